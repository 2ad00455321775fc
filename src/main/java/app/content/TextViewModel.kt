package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.LocalizedStrings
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

    init {
        // Loaded synchronously at construction, so texts has a value before any remote update.
        texts.value = localTextRepository.load()
    }

}
