package app.ui.callbacks

import androidx.appcompat.app.AppCompatActivity

/** The base of the main screen. */
open class EdgeToEdgeActivity : AppCompatActivity()
