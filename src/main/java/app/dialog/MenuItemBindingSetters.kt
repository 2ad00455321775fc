package app.dialog

import app.bindings.MenuItemBinding
import app.content.AppConfigViewModel
import app.content.TextViewModel

// The tools menu's binding variables, set as the binding's other variables are: the field, its
// dirty bit (0x8 the app config's colours, 0x4 the texts) and a rebind.

fun MenuItemBinding.setScreenState(model: AppConfigViewModel) {
    screenState = model
    synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
    requestRebind()
}

fun MenuItemBinding.setMenuState(model: TextViewModel) {
    menuState = model
    synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
    requestRebind()
}
