package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Receiver registration with the export flags that API 33+ requires. */
object StorageHelper {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int) =
        ContextCompat.registerReceiver(context, receiver, filter, flags)
}
