package app.dialog

/** The assistant dialog's name for its observer of the app config and pushed messages. */
typealias MessageObserver = MessageConfigHandler
