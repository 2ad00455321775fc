package ipc

/** Receives one message and its parameters, as read from the "log.sock" log socket. */
fun interface MessageHandler {
    fun handle(message: String, vararg parameters: Any?)
}
