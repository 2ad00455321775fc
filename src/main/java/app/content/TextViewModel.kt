package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.LocalizedStrings
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import texts.LocalTextRepository
import texts.RemoteTextRepository

class TextViewModel(
    @JvmField
    val remoteTextRepository: RemoteTextRepository,
    @JvmField
    val localTextRepository: LocalTextRepository
) : ViewModel() {
    @JvmField
    val texts = MutableLiveData<LocalizedStrings>()
    val updateEvent = MutableLiveData<UiEvent>()
    val loadingState = MutableLiveData<Boolean>()

    /** The texts, under the name the dialogs observe. */
    val store get() = texts

    val strings get() = texts

    init {
        // Loaded synchronously at construction, so texts has a value before any remote update.
        texts.value = localTextRepository.load()
    }

    /** The update check of the main screen: the texts again when the API's version is newer. */
    fun fetchTexts(userId: String) {
        viewModelScope.launch { updateTexts(userId) }
    }

}
