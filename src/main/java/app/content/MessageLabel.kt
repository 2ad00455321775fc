package app.content

import logging.Logger

/** Shows a service message by its text key: the key goes to the log, which translates it. */
class MessageLabel(private val logger: Logger) {
    fun show(key: String) = logger.log(key)
}
