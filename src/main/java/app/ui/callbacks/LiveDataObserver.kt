package app.ui.callbacks

/** The dialogs' and web screen's name for the function observer. */
typealias LiveDataObserver = FunctionObserverAdapter
