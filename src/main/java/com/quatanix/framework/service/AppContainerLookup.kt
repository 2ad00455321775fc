package com.quatanix.framework.service

import android.content.Context
import app.vpn.AppContainer
import org.koin.core.context.GlobalContext

/** The app's container for pushed work, as the app's Koin modules define it. */
fun Context.getAppContainer(): AppContainer = GlobalContext.get().get()
