package content

import com.tencent.mmkv.MMKV

/** The local cache of what the API sent: JSON text by key, kept in MMKV. */
open class ContentCache(val mmkv: MMKV = MMKV.defaultMMKV()) {
    fun get(key: String): String? = mmkv.decodeString(key)

    fun put(key: String, value: String) {
        mmkv.encode(key, value)
    }
}
