/*
 * Callback for an AssistantDialogFragment whose behaviour depends on index. With index 0 it reads
 * a message and its type from an AppConfig and filters them against flags in the owner's shared
 * preferences; when a localized title exists, it calls owner.showDialog. Any other index treats
 * the input as a UiEvent and calls owner.showPendingMessage.
 */
package app.dialog

import app.config.AppConfig
import app.content.UiEvent

class MessageConfigHandler(
    val owner: AssistantDialogFragment,
    val index: Int
) : (Any?) -> Unit {
    override operator fun invoke(input: Any?) {
        when (index) {
            0 -> {
                // Any input other than an AppConfig makes this cast throw.
                val config = input as AppConfig
                val message = config.getEntry("APP_MESSAGE")?.get() as String?
                if (message != null) {
                    val type = config.getEntry("APP_MESSAGE_TYPE")?.get() as String?
                    if (type != null && type.isNotEmpty() && type != "NONE") {
                        when (type) {
                            "ALERT", "INFO", "WELCOME" -> {
                                when (type) {
                                    "WELCOME" -> {
                                        val prefs = owner.sharedPreferences
                                        // WELCOME is shown once per preferences store. The first
                                        // call flips KEY_FIRST_TIME from its default true to
                                        // false, and later calls return early. The flag is written
                                        // before the title lookup, so it is spent even when no
                                        // title is found.
                                        if (prefs.getBoolean("KEY_FIRST_TIME", true)) {
                                            prefs.edit().putBoolean("KEY_FIRST_TIME", false).apply()
                                        } else {
                                            return Unit
                                        }
                                    }
                                    "INFO" -> {
                                        val prefs = owner.sharedPreferences
                                        val lastMessage = prefs.getString("KEY_LAST_INFO_MESSAGE", "")
                                        // INFO is skipped only when its text equals the last one
                                        // stored. For example, messages A, A, B, A give show,
                                        // skip, show, show.
                                        if (lastMessage == message) {
                                            return Unit
                                        } else {
                                            prefs.edit().putString("KEY_LAST_INFO_MESSAGE", message)
                                                .apply()
                                        }
                                    }
                                }
                                val strings = owner.textViewModel.strings.value
                                if (strings != null) {
                                    // ALERT has no preference check and is shown on every call.
                                    // Missing strings or a null label skips the dialog for all
                                    // three types.
                                    val title = when (type) {
                                        "WELCOME" -> strings.getLabel(
                                            "LBL_WELCOME",
                                            ""
                                        )
                                        "ALERT" -> strings.getLabel(
                                            "LBL_ALERT",
                                            ""
                                        )
                                        "INFO" -> strings.getLabel(
                                            "LBL_INFO",
                                            ""
                                        )
                                        else -> null
                                    }?.get()
                                    if (title != null) owner.showDialog(title, message, null)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                input as UiEvent
                owner.showPendingMessage()
            }
        }
        return Unit
    }
}
