package app.device2

import app.device.Registry
import app.proxy2.ClientInterceptor
import A0.ProcessOutputTask
import app.work.LazyFactory
import G5.LazyValue
import t5.ChannelConfig
import com.bumptech.glide.c_2
import protect0.com.Protect
import protect0.hidden.Hidden0

class ChannelBuilder(
    val config: ChannelConfig?,
    val clientInterceptor: ClientInterceptor,
) : c_2(0) {

    /**
     * The registry is built lazily and is handed this builder, so it is not created during
     * construction.
     */
    val registry: LazyValue = LazyFactory.create(ProcessOutputTask(this, 12))

    external fun A(name: String, millis: Double, bytes: Double)
    external fun v(): Registry
    external fun w(info: DeviceInfo)
    external fun x(first: String, second: String, third: String)
    external fun y(eventType: String, duration: String)
    external fun z(message: String)

    companion object {

        // The external methods work only after native registration in this class initializer has
        // run.
        init {
            Protect.registerNativesForClass(37, ChannelBuilder::class.java)
            Hidden0.special_clinit_37_70(ChannelBuilder::class.java)
        }
    }
}
