package app.content

/** A message for the user that has a title, such as the reason a connection failed. */
class ErrorMessage(val title: String?, val content: String?)
