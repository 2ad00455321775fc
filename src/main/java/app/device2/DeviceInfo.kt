package app.device2

import protect0.com.Protect
import protect0.hidden.Hidden0

data class DeviceInfo(
    val device_id: String?,
    val service: String?,
    val description: String,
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
}
