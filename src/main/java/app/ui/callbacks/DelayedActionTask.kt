package app.ui.callbacks

import android.os.Handler
import android.os.Looper
import app.content.MainViewModel
import java.util.TimerTask

/** Runs once on a Timer; kind 1 ends the airplane-mode toggle by resetting the refresh event. */
class DelayedActionTask(private val viewModel: MainViewModel, private val kind: Int) : TimerTask() {
    override fun run() {
        // The LiveData value setter needs the main thread.
        if (kind == 1) Handler(Looper.getMainLooper()).post { viewModel.resetRefreshEvent() }
    }
}
