package app.bindings

/** The dialogs' name for the dialog card's binding. */
typealias CardBinding = CardBindingBase
