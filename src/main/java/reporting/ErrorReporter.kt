package reporting

/** The user id that error reports, analytics events and the update check carry. */
object ErrorReporter {
    @JvmStatic
    var userId: String = ""
}
