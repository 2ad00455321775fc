package databinding

import android.view.View

/** The landscape log (layout-land/layout_logger), with the same views. */
class LayoutLoggerLandBinding(root: View) : LayoutLoggerBinding(root)
