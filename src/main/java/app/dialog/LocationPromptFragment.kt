package app.dialog

import androidx.fragment.app.Fragment

/** One of the headless fragments the main screen adds by tag; the callers give it no work of its own. */
class LocationPromptFragment : Fragment()
