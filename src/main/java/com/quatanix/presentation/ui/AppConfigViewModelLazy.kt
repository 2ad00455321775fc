package com.quatanix.presentation.ui

import androidx.activity.ComponentActivity
import app.content.AppConfigViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Lazy view-model lookup for an activity; kind 15 gives its AppConfigViewModel. */
class AppConfigViewModelLazy(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = activity.getViewModel<AppConfigViewModel>()
}
