package app.okhttp

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import app.device.DeviceCallback
import app.network.SchedulerConfig
import libs.merged.Event
import libs.merged.FragmentHost
import com.bumptech.glide.load.Key
import libs.merged.Registry
import libs.appcompat.MenuBuilderWrapper
import libs.appcompat.MenuPresenter
import com.bumptech.glide.load.Options
import libs.glide.LoaderCallback
import priorities.Priority
import libs.glide.ModelClass
import libs.glide.ModelLoader
import libs.glide.WrappingModelLoader
import libs.glide.ModelRegistry
import libs.glide.ModelLoaderFactory
import libs.glide.ByteBufferSource
import libs.glide.DataSource
import libs.glide.FileSource
import libs.merged.Provider
import libs.glide.Cache
import libs.grpc.Resource
import libs.grpc.ThreadFactories
import libs.okio.ByteString
import libs.okio.FileEntry
import libs.datatransport.ExecutorWrapper
import libs.datatransport.Config
import libs.datatransport.Flag
import libs.datatransport.Scheduler
import libs.merged.Config as WebConfig
import libs.merged.WebViewBinding
import libs.okio.HexDigits
import libs.merged.Callbacks
import libs.merged.Handler
import libs.merged.Listener
import libs.merged.Session
import libs.merged.Clock
import libs.merged.Sink
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ServiceFactory(val kind: Int) :
    DeviceCallback,
    MenuPresenter, LoaderCallback, ModelLoaderFactory, Provider,
    DataSource, FileSource, Cache, Resource, Handler,
    Listener, Callbacks, Clock, Sink {

    companion object {
        var instance: ServiceFactory? = null
        var registry: Registry? = null

        fun isNotClassFile(entry: FileEntry): Boolean {
            return !entry.name().endsWith(".class", true)
        }

        /**
         * Each output byte takes two hex characters, so an odd length cannot be decoded; for
         * example "0aff" gives two bytes, 0x0A and 0xFF.
         */
        fun decodeHex(str: String): ByteString {
            if (str.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $str")
            }
            val bytes = ByteArray(str.length / 2)
            for (i in bytes.indices) {
                val c1 = HexDigits.digit(str[i * 2])
                val c2 = HexDigits.digit(str[i * 2 + 1])
                // The first character is the high nibble: with c1 = 0xA and c2 = 0x5 the byte is
                // (10 shl 4) + 5 = 165, which toByte stores as -91.
                bytes[i] = ((c1 shl 4) + c2).toByte()
            }
            return ByteString(bytes)
        }

        fun of(vararg data: Byte): ByteString {
            // The vararg array is copied before it is wrapped, so the ByteString does not share
            // its array with the caller.
            val copy = Arrays.copyOf(data, data.size)
            return ByteString(copy)
        }

        fun encodeUtf8(str: String): ByteString {
            val bytes = str.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(bytes)
            // The source string is stored on the result, so reading it back as UTF-8 can return it
            // without decoding the bytes again.
            byteString.utf8 = str
            return byteString
        }
    }

    /**
     * Kind 0 returns a SharedResource; every other kind returns a cached thread pool whose threads
     * are named "grpc-okhttp-%d".
     */
    override fun create(): Any {
        return when (kind) {
            0 -> SharedResource()
            else -> Executors.newCachedThreadPool(ThreadFactories.create("grpc-okhttp-%d"))
        }
    }

    /**
     * Kind 6 returns a single-thread executor wrapper; every other kind builds a Scheduler with a
     * config for each priority.
     */
    override fun get(): Any {
        return when (kind) {
            6 -> ExecutorWrapper(Executors.newSingleThreadExecutor(), 3)
            else -> {
                val clock = SchedulerConfig()
                val configs = HashMap<Priority, Config>()
                val flags = Collections.emptySet<Flag>()
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // Times are in milliseconds: 30000 is 30 seconds and 86400000 is 24 hours.
                val defaultConfig = Config(30000L, 86400000L, flags)
                configs[Priority.DEFAULT] = defaultConfig
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // Priority HIGHEST uses a 1 second value with the same 24 hour limit as DEFAULT.
                val highestConfig = Config(1000L, 86400000L, flags)
                configs[Priority.HIGHEST] = highestConfig
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(Flag.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // Priority VERY_LOW uses 24 hours for both values and only applies with the
                // DEVICE_IDLE flag.
                val veryLowConfig = Config(86400000L, 86400000L, idleFlags)
                configs[Priority.VERY_LOW] = veryLowConfig
                // The check throws if any value of Priority was left without a config, so a new
                // priority needs an entry above.
                if (configs.keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                Scheduler(clock, configs)
            }
        }
    }

    override fun isEnabled(menu: MenuBuilderWrapper): Boolean {
        return false
    }

    override fun onUpdate(menu: MenuBuilderWrapper, allowToggle: Boolean) {
    }

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun onSessionStart(session: Session) {
    }

    override fun releaseSession(session: Session) {
        session.stop()
    }

    override fun onResult(key: Key, binding: WebViewBinding) {
    }

    override fun onChanged(index: Int, value: Any?) {
    }

    /**
     * Kind 9 expects data to be a ByteBuffer and every other kind expects a ParcelFileDescriptor;
     * any other type throws ClassCastException.
     */
    override fun setDataSource(retriever: MediaMetadataRetriever, data: Any?) {
        when (kind) {
            9 -> {
                val byteBuffer = data as ByteBuffer
                retriever.setDataSource(ByteBufferSource(byteBuffer))
            }

            else -> {
                val fileDescriptor = (data as ParcelFileDescriptor).fileDescriptor
                retriever.setDataSource(fileDescriptor)
            }
        }
    }

    /**
     * The extractor takes the same data types as setDataSource: a ByteBuffer for kind 9, otherwise
     * a ParcelFileDescriptor.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, data: Any?) {
        when (kind) {
            9 -> {
                val byteBuffer = data as ByteBuffer
                extractor.setDataSource(ByteBufferSource(byteBuffer))
            }

            else -> {
                val fileDescriptor = (data as ParcelFileDescriptor).fileDescriptor
                extractor.setDataSource(fileDescriptor)
            }
        }
    }

    override fun getFile(key: Key): File? {
        return null
    }

    override fun onEvent(event: Event) {
    }

    override fun close(o: Any?) {
        (o as ExecutorService).shutdown()
    }

    override fun onBitmapReady(bitmap: Bitmap, options: Options) {
    }

    override fun onDestroy() {
    }

    /**
     * Whatever is passed, this constructor always creates kind 20.
     */
    constructor(config: WebConfig, host: FragmentHost) : this(20)

    override fun createLoader(registry: ModelRegistry): ModelLoader {
        return WrappingModelLoader(
            registry.getLoader(
                ModelClass::class.java, InputStream::class.java
            ), 1
        )
    }

    override fun onStop() {
    }
}
