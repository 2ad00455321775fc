package user

/** What the user typed to sign in to a server. */
class Credentials(
    @JvmField var username: String? = "",
    @JvmField var password: String? = "",
    @JvmField var uuid: String? = "",
)
