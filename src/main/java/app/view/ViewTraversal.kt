/*
 * Yields a view, then, when it is a ViewGroup, all its descendants, inside a sequence builder.
 */
package app.view

import android.view.View
import android.view.ViewGroup

import androidx.core.view.descendants

import kotlin.sequences.SequenceScope

class ViewTraversal(private val view: View) {
    suspend fun SequenceScope<View>.traverse() {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
