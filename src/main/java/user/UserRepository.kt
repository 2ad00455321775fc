/*
 * Keeps the user's credentials as one JSON value in MMKV and reads them back.
 */
package user

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/** The user's credentials, kept as JSON under "credentials". */
class UserRepository(private val mmkv: MMKV = MMKV.defaultMMKV()) {
    fun loadCredentials(): Credentials {
        // With nothing stored, this gives a Credentials of three empty strings.
        val json = mmkv.decodeString("credentials") ?: return Credentials()
        return Gson().fromJson(json, Credentials::class.java)
    }

    fun saveCredentials(credentials: Credentials) {
        mmkv.encode("credentials", Gson().toJson(credentials))
    }

    /**
     * Reads the store again on each call.
     */
    fun getCached(): Credentials = loadCredentials()
}
