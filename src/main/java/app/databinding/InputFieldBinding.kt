package app.databinding

/** A binding that takes the text typed into one of its fields. */
interface InputFieldBinding {
    fun onInput(key: Int, value: String)
}
