package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.content.MainViewModel
import app.content.RefreshTextsTask
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A Timer's task; kind 1 ends the airplane-mode toggle by resetting the refresh event (RefreshTextsTask, on the main thread). */
class DelayedActionTask(private val target: Any, private val kind: Int) : TimerTask() {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 1) {
            val viewModel = target as MainViewModel
            viewModel.viewModelScope.launch(Dispatchers.Main, block = RefreshTextsTask(viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
