package app.util

/** The dialogs' name for the localized texts. */
typealias LocalizedStrings = config.LocalizedStrings
