package app.input

/** Ties an input field to the binding that takes its text, and the field's key there. */
class InputLink(val receiver: Any?, val key: Int)
