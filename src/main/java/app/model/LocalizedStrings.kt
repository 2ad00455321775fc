package app.model

/** The check-user dialog's name for the localized texts. */
typealias LocalizedStrings = config.LocalizedStrings
