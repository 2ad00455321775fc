/*
 * Groups static helpers with an abstract callback type. The companion object hex-encodes bytes,
 * widens arrays, copies and reads streams, and connects a SocketLogger over a local socket with
 * backoff. It also finds a ZIP end-of-central-directory record, asks an ordered list of
 * ImageHeaderParser objects for an image's orientation or type, turns credentials into zzait
 * objects and sends a proxy-retention request. readAllBytes builds on copyStream, and
 * setProxyRetention builds on getMessagingPreferences. The two volatile MethodDescriptor fields
 * are its only mutable state.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Build
import android.os.Bundle
import app.auth.AuthCredential
import app.auth.EmailCredential
import app.auth.FacebookCredential
import app.auth.GenericAuthCredential
import app.auth.GithubCredential
import app.auth.PlayGamesCredential
import app.auth.TwitterCredential
import app.client.ClientHolder
import app.client.RequestManager
import app.client.RetentionRequest
import app.client.ListenerExecutor
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.log.SocketLogger
import io.grpc.MethodDescriptor
import app.view.LifecycleCallback
import app.zip.ZipEndRecord
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.firebase_auth_api.zzait
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.zip.ZipException

abstract class AppUtils : LifecycleCallback {

    companion object {

        @Volatile
        @JvmField
        var getConfigsMethod: MethodDescriptor<*, *>? = null

        @Volatile
        @JvmField
        var getVersionMethod: MethodDescriptor<*, *>? = null

        @JvmStatic
        fun bytesToHexString(bytes: ByteArray): String {
            val hexString = StringBuilder(2 * bytes.size)
            for (i in bytes.indices) {
                hexString.append(String.format("%02x", bytes[i]))
            }
            return hexString.toString()
        }

        @JvmStatic
        fun toLongArray(value: Serializable): LongArray? {
            return when (value) {
                is IntArray -> {
                    val array = LongArray(value.size)
                    for (i in value.indices) array[i] = value[i].toLong()
                    array
                }

                is LongArray -> value
                else -> null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream, os: ByteArrayOutputStream) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                os.write(buffer, 0, bytesRead)
            }
        }

        @JvmStatic
        @Throws(IOException::class, InterruptedException::class)
        fun createSocketLogger(context: Context): SocketLogger {
            var attempt = 0
            while (attempt < 5) {
                try {
                    val socketFile = File(context.filesDir, "log.sock")
                    LocalSocket().let { socket ->
                        // A failed connect closes its socket before the next attempt.
                        try {
                            // In the ABSTRACT namespace the absolute path string serves only as a
                            // name, so no file needs to exist under filesDir.
                            socket.connect(
                                LocalSocketAddress(
                                    socketFile.absolutePath,
                                    LocalSocketAddress.Namespace.ABSTRACT
                                )
                            )
                        } catch (e: IOException) {
                            socket.close()
                            throw e
                        }
                        return SocketLogger(socket)
                    }
                } catch (e: IOException) {
                    // The wait doubles each time: 50, 100, 200, 400 and 800 ms for attempts 0 to
                    // 4, or 1550 ms in all before giving up.
                    val sleepTime = 50L shl attempt
                    Thread.sleep(sleepTime)
                    ++attempt
                }
            }
            throw IOException("Failed to create LocalSocketLogger")
        }


        @JvmStatic
        @Throws(IOException::class)
        fun readZipEndRecord(raf: RandomAccessFile): ZipEndRecord {
            // Scans backwards one byte at a time, starting at the last offset where a minimal end
            // record fits. On the first signature match it reads the central directory's size and
            // offset into a new ZipEndRecord. Files shorter than 22 bytes, or with no match in
            // range, throw ZipException.
            val end = ZipEndRecord()
            val length = raf.length()
            var tailStart = length - 22
            if (tailStart < 0) {
                throw ZipException("File too short to be a zip file: " + raf.length())
            }
            // the search goes back no further than 65536 bytes before the minimal end record
            var stopSearching = 0L
            // Example: a 100-byte file is tested from offset 78 down to 0, while a 70000-byte file
            // is tested from 69978 down to 4442.
            if (length - 65558 >= 0) {
                stopSearching = length - 65558
            }

            // readInt reads big-endian while ZIP stores its fields little-endian, so the signature
            // and both values read below are byte-reversed.
            val endsig = Integer.reverseBytes(101010256)


            do {
                raf.seek(tailStart)
                if (raf.readInt() == endsig) {
                    raf.skipBytes(2) // Skip the number of this disk
                    raf.skipBytes(2) // Skip disk with central dir start
                    raf.skipBytes(2) // number of entries on this disk
                    raf.skipBytes(2) // Skip number of entries
                    // Masking with 0xFFFFFFFF keeps these 32-bit fields unsigned, so a value at or
                    // above 2^31 does not turn negative.
                    end.size =
                        Integer.reverseBytes(raf.readInt())
                            .toLong() and 0xFFFFFFFFL // size of the central directory
                    end.offset =
                        Integer.reverseBytes(raf.readInt())
                            .toLong() and 0xFFFFFFFFL // offset of central directory
                    return end // success
                }
                --tailStart
            } while (tailStart >= stopSearching)
            throw ZipException("End Of Central Directory signature not found")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageOrientation(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): Int {
            @Suppress("NAME_SHADOWING") val `is` = `is` ?: return ImageHeaderParser.UNKNOWN_ORIENTATION
            return if (!`is`.markSupported()) {
                getImageOrientation(parsers, RecyclableBufferedInputStream(`is`, byteArrayPool), byteArrayPool)
            } else {
                `is`.mark(5242880)
                var o = ImageHeaderParser.UNKNOWN_ORIENTATION
                for (parser in parsers) {
                    val orientation = try {
                        parser.getOrientation(`is`, byteArrayPool)
                    } finally {
                        // Resetting in finally rewinds after every parser, including one that
                        // throws, so each parser starts at the mark. This holds only while a
                        // parser reads less than the mark limit.
                        `is`.reset()
                    }
                    if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                        o = orientation
                        break
                    }
                }
                o
            }
        }

        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            return (applicationContext ?: context)
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): ImageType {
            @Suppress("NAME_SHADOWING") val `is` = `is` ?: return ImageType.UNKNOWN
            return if (!`is`.markSupported()) {
                getImageType(parsers, RecyclableBufferedInputStream(`is`, byteArrayPool), byteArrayPool)
            } else {
                `is`.mark(5242880)
                for (parser in parsers) {
                    val type = try {
                        parser.getType(`is`)
                    } finally {
                        `is`.reset()
                    }
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                }
                ImageType.UNKNOWN
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(
            parsers: List<ImageHeaderParser>,
            buffer: ByteBuffer?
        ): ImageType {
            @Suppress("NAME_SHADOWING") val buffer = buffer ?: return ImageType.UNKNOWN
            for (parser in parsers) {
                val type = try {
                    parser.getType(buffer)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            // The initial capacity is the larger of DEFAULT_BUFFER_SIZE and available(), which is
            // only a size hint; copyStream then reads to end of stream.
            val bytes = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, stream.available()))
            copyStream(stream, bytes)
            return bytes.toByteArray()
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun toAuthCredential(
            credential: AuthCredential,
            tenantId: String?,
        ): zzait {
            // Takes the first branch whose class the credential's runtime class is assignable to,
            // so a type matching several branches uses the earliest one listed. Each zzait built
            // here gets tenantId as its seventh argument, and an unmatched type throws
            // IllegalArgumentException.
            return when {

                EmailCredential::class.java.isAssignableFrom(credential::class.java) -> {
                    with(credential as EmailCredential) {
                        zzait(
                            idToken,
                            accessToken,
                            "google.com",
                            null,
                            null,
                            null, tenantId, null, null
                        )
                    }
                }


                FacebookCredential::class.java.isAssignableFrom(credential::class.java) -> {
                    with(credential as FacebookCredential) {
                        zzait(
                            null, accessToken,
                            "facebook.com",
                            null, null, null, tenantId, null, null
                        )
                    }
                }


                TwitterCredential::class.java.isAssignableFrom(credential::class.java) -> {
                    with(credential as TwitterCredential) {
                        zzait(
                            null, accessToken,
                            "twitter.com",
                            null, secret,
                            null, tenantId, null, null
                        )
                    }
                }


                GithubCredential::class.java.isAssignableFrom(credential::class.java) -> {
                    with(credential as GithubCredential) {
                        zzait(
                            null, accessToken,
                            "github.com",
                            null, null, null, tenantId, null, null
                        )
                    }
                }

                PlayGamesCredential::class.java.isAssignableFrom(credential::class.java) -> {
                    with(credential as PlayGamesCredential) {
                        zzait(
                            null, null,
                            "playgames.google.com",
                            null, null, serverId, tenantId, null, null
                        )
                    }
                }


                GenericAuthCredential::class.java.isAssignableFrom(credential::class.java) -> {
                    with(credential as GenericAuthCredential) {
                        // A ready signInRequest is returned as is, and the remaining fields are used
                        // only when it is null.
                        return signInRequest
                            ?: zzait(
                                idToken,
                                accessToken,
                                provider,
                                null,
                                oauth1secret,
                                null,
                                tenantId, pendingToken, signInMethod)
                    }
                }


                else -> throw IllegalArgumentException("Unsupported credential type.")
            }
        }

        @JvmStatic
        fun setProxyRetention(context: Context, clientHolder: ClientHolder, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val preferences = getMessagingPreferences(context)
                // An absent key does not return. With enabled true, a stored true returns, while a
                // stored false or no key at all goes on.
                if (preferences.contains("proxy_retention") && preferences.getBoolean(
                        "proxy_retention",
                        false
                    ) == enabled
                ) return

                val rpcClient = clientHolder.client
                val task: Task<*>
                if (rpcClient.versionInfo.getVersionCode() >= 241100000) {
                    val bundle = Bundle()
                    bundle.putBoolean("proxy_retention", enabled)
                    val requestManager = RequestManager.getInstance(rpcClient.context)
                    // Locking on the shared RequestManager gives concurrent callers distinct ids.
                    // The postfix ++ hands out the current value before incrementing it.
                    val requestId = synchronized(requestManager) {
                        requestManager.nextRequestId++
                    }
                    task = requestManager.sendRequest(RetentionRequest(requestId, 4, bundle, 0))
                } else {
                    // A task that has already failed does not call success listeners, so on this
                    // path ProxyRetentionListener does not run.
                    task = Tasks.forException<Any>(IOException("SERVICE_NOT_AVAILABLE"))
                }
                task.addOnSuccessListener(
                    ListenerExecutor(1),
                    ProxyRetentionListener(context, enabled)
                )
            }
        }

        @JvmStatic
        fun fromOrdinal(ordinal: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                // values are one-based, so a value's ordinal is value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

    }

    /**
     * Subclasses must implement both callbacks. onStart and onStop are empty, so they need
     * overriding only when lifecycle work is wanted.
     */
    abstract fun onFailure(throwable: Throwable)

    abstract fun onTaskResult(result: TaskResult)

    override fun onStart() {

    }

    override fun onStop() {

    }
}
