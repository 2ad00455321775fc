package app.tunnel

import java.util.Locale

/** The account that the check-user endpoint reports: who it is, its connections and its expiry. */
data class CheckUserResult(
    val username: String,
    val countConnections: Int,
    val limitConnections: Int,
    val expirationDate: String,
    val expirationDays: Int,
) {
    /**
     * Fills [template]'s placeholders, named as the endpoint's fields ({username}, {count_connections},
     * {limit_connections}, {expiration_date}, {expiration_days}); numbers get two digits at least.
     */
    fun formatMessage(template: String): String = template
        .replace("{username}", username)
        .replace("{count_connections}", twoDigits(countConnections))
        .replace("{limit_connections}", twoDigits(limitConnections))
        .replace("{expiration_date}", expirationDate)
        .replace("{expiration_days}", twoDigits(expirationDays))

    private fun twoDigits(value: Int) = String.format(Locale.ENGLISH, "%02d", value)
}
