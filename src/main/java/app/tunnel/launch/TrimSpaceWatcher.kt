package app.tunnel.launch

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.databinding.InputFieldBinding
import app.input.InputLink

class TrimSpaceWatcher(
    val etUrl: EditText,
    val binding: InputLink
) :
    TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) { }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Setting the text re-enters this watcher, but the new text holds no spaces, so the
        // recursion stops after one level; that nested call reports the trimmed text.
        if(charSequence.contains(" ")){
            // Split on spaces, drop trailing empty parts and join the rest without spaces
            val newInput = charSequence.toString().split(" ".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val newInputString = StringBuilder()
            newInput.forEach {
                newInputString.append(it)
            }
            etUrl.setText(newInputString.toString())
            etUrl.setSelection(newInputString.toString().length)
            return
        }
        (binding.receiver as InputFieldBinding).onInput(binding.key, charSequence.toString())
    }

}
