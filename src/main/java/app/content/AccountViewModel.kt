/*
 * Keeps the saved username, password and uuid as observable values and writes edits back to the
 * store. Each setter loads the whole credentials record from userRepository, strips spaces from
 * the new value, saves the record, and only then pushes the stripped value to the matching
 * MutableLiveData. If the load or save throws, the exception is printed and swallowed and the
 * observable keeps its old value. The three public LiveData fields read their holder's value while
 * the view model is being built.
 */
package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.work.LazyFactory
import user.UserRepository

class AccountViewModel(@JvmField val userRepository: UserRepository) : ViewModel() {
    val usernameLazy = LazyFactory.create { MutableLiveData(userRepository.loadCredentials().username) }
    val passwordLazy = LazyFactory.create { MutableLiveData(userRepository.loadCredentials().password) }
    val uuidLazy = LazyFactory.create { MutableLiveData(userRepository.loadCredentials().uuid) }
    val username: LiveData<String> = usernameLazy.value as LiveData<String>
    val password: LiveData<String> = passwordLazy.value as LiveData<String>
    val uuid: LiveData<String> = uuidLazy.value as LiveData<String>

    fun setPassword(password: String) {
        try {
            val credentials = userRepository.loadCredentials()
            // Only the space character is removed, so "a b c" is stored as "abc", while tabs or
            // newlines are kept.
            credentials.password = password.replace(" ", "")
            userRepository.saveCredentials(credentials)
            // The observable is set only after a successful save, so the UI never shows a value
            // that was not stored; assigning value requires the main thread.
            passwordLazy.value.value = credentials.password
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setUsername(username: String) {
        try {
            val credentials = userRepository.loadCredentials()
            credentials.username = username.replace(" ", "")
            userRepository.saveCredentials(credentials)
            usernameLazy.value.value = credentials.username
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setUuid(uuid: String) {
        try {
            val credentials = userRepository.loadCredentials()
            credentials.uuid = uuid.replace(" ", "")
            userRepository.saveCredentials(credentials)
            uuidLazy.value.value = credentials.uuid
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
