package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BindingBase

/** The log (layout_logger): the list that holds its item_logger lines. It binds no variables. */
open class LayoutLoggerBinding(root: View) : BindingBase(root, 0) {
    val recyclerView: RecyclerView

    init {
        val views = mapBindings(root, 2, null)
        recyclerView = views[1] as RecyclerView
        (views[0] as View).tag = null
        recyclerView.tag = null
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false
}
