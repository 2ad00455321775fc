package reporting

/**
 * The app's user id at its API: the account whose configs, texts and app config it asks for, and
 * under which it registers the device. A setting (system property api.user).
 */
object ApiUser {
    @JvmStatic
    val userId: String = System.getProperty("api.user", "com.quatanix")
}
