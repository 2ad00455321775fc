package app.device2

import protect0.com.Protect
import protect0.hidden.Hidden0

class DeviceInfo(
    val manufacturer: String?,
    val model: String?,
    val device: String,
) {
    companion object {
        /**
         * Native methods must be registered in the class initializer, before equals, hashCode or
         * toString can be called.
         */
        init {
            Protect.registerNativesForClass(36, DeviceInfo::class.java)
            Hidden0.special_clinit_36_40(DeviceInfo::class.java)
        }
    }

    external override fun equals(other: Any?): Boolean
    external override fun hashCode(): Int
    external override fun toString(): String
}
