@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.config2

import android.content.ContentResolver
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.work.Logger
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.LibraryVersionComponent
import futures.QueueNode
import futures.QueueState
import futures.WaitNode
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import platforminfo.LibraryVersion
import sqlite.DBRefHolder
import sqlite.FrameworkSQLiteDatabase
import io.grpc.MethodDescriptor
import workdb.WorkMigrationConstants
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared helper functions; subclasses supply the atomic update operations.
 */
abstract class WorkHelpers {

    // Atomic update operations supplied by the concrete implementation.
    abstract fun compareAndSetFirst(state: QueueState, expect: QueueNode?, update: QueueNode?): Boolean
    abstract fun compareAndSetValue(state: QueueState, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetHead(state: QueueState, expect: WaitNode?, update: WaitNode?): Boolean
    abstract fun setNextWaiter(waiter: WaitNode, next: WaitNode?)
    abstract fun setWaiterThread(waiter: WaitNode, thread: Thread?)

    /**
     * Only enters and leaves this object's monitor; [value] is not used.
     */
    open fun synchronizedNoOp(value: Int) {
        synchronized(this) {}
    }

    companion object {

        /**
         * Creates a channel with the specified capacity and overflow behavior.
         */
        @JvmStatic
        fun <E> createChannel(
            capacity: Int = Channel.RENDEZVOUS,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): BufferedChannel<E> =
            when (capacity) {
                // Only BUFFERED with SUSPEND gets the default capacity; any other overflow policy
                // turns it into a one-slot conflated buffer.
                Channel.BUFFERED ->
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                    } else {
                        ConflatedBufferedChannel(1, onBufferOverflow)
                    }
                Channel.CONFLATED -> {
                    // CONFLATED already means drop-oldest, so any other requested policy is
                    // refused with IllegalArgumentException.
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                }
                Channel.RENDEZVOUS -> {
                    // A rendezvous has no buffer to drop from, so a non-suspending policy needs
                    // one slot to act on.
                    when (onBufferOverflow) {
                        BufferOverflow.SUSPEND -> BufferedChannel(Channel.RENDEZVOUS)
                        else -> ConflatedBufferedChannel(1, onBufferOverflow)
                    }
                }
                Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED)
                else -> when (onBufferOverflow) {
                    // Any other positive capacity keeps its size; only the overflow policy picks
                    // the channel type.
                    BufferOverflow.SUSPEND -> BufferedChannel(capacity)
                    else -> ConflatedBufferedChannel(capacity, onBufferOverflow)
                }
            }

        @JvmStatic
        fun appendValueTo(appendable: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence?)?) {
            // A non-null transform wins even for null or text values.
            if (transform != null) appendable.append(transform(value))
            else if (value == null || value is CharSequence) appendable.append(value as CharSequence?)
            else if (value is Char) appendable.append(value)
            else appendable.append(value.toString())
        }

        @JvmStatic
        fun equalsSafe(first: Any?, second: Any?): Boolean {
            // Identity check first, so two nulls compare equal without calling equals.
            return first === second || first != null && first == second
        }

        @JvmStatic
        fun getOrCreateWrapper(refHolder: DBRefHolder, database: SQLiteDatabase): FrameworkSQLiteDatabase {
            val existing = refHolder.db
            // Reuses the wrapper only while it wraps this same database; otherwise the holder is
            // repointed at a new wrapper.
            if (existing != null && existing.delegate == database) return existing
            val w = FrameworkSQLiteDatabase(database)
            refHolder.db = w
            return w
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null &&
                ContentResolver.SCHEME_CONTENT == uri.scheme &&
                "media" == uri.authority
        }

        /**
         * Moves the work database and its extra files into the no-backup directory.
         */
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Nothing moves unless the main database file exists, even if extra files are left
            // behind.
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            if (!databasePath.exists()) return

            Logger.get().debug(
                WorkMigrationConstants.TAG,
                "Migrating WorkDatabase to the no-backup directory"
            )
            val oldDb = context.getDatabasePath("androidx.work.workdb")
            val newDb = File(context.noBackupFilesDir, "androidx.work.workdb")
            // The main file is added last, so its extra files are renamed before it.
            val databasePairs = WorkMigrationConstants.EXTRA_FILE_SUFFIXES.associate { suffix ->
                File("${oldDb.path}$suffix") to File("${newDb.path}$suffix")
            } + (oldDb to newDb)

            for ((oldFile, newFile) in databasePairs) {
                if (oldFile.exists()) {
                    // The existing target is not deleted; renameTo decides whether it is replaced,
                    // and only the outcome is logged.
                    if (newFile.exists()) {
                        Logger.get().warning(WorkMigrationConstants.TAG, "Over-writing contents of $newFile")
                    }
                    val message = if (oldFile.renameTo(newFile)) {
                        "Migrated $oldFile" + "to $newFile"
                    } else {
                        "Renaming $oldFile to $newFile failed"
                    }
                    Logger.get().debug(WorkMigrationConstants.TAG, message)
                }
            }
        }

        @JvmStatic
        fun elementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun minusKeyOf(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Removing the element's own key leaves an empty context; any other key leaves it
            // unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * Adds every element of [context] to [element], later elements replacing ones with the same key.
         */
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // Skips the fold when there is nothing to add.
            if (context === EmptyCoroutineContext) return element
            // Each later element replaces an earlier one with the same key, including the starting
            // element.
            return context.fold<CoroutineContext>(element) { acc, item -> acc + item }
        }

        @Volatile
        @JvmField
        var getConfigsV2Method: MethodDescriptor<*, *>? = null

        @Volatile
        @JvmField
        var cachedComponentB: MethodDescriptor<*, *>? = null

        @Volatile
        @JvmField
        var getVersionMethod: MethodDescriptor<*, *>? = null

        @Volatile
        @JvmField
        var getCdnsMethod: MethodDescriptor<*, *>? = null

        /**
         * Creates a set component that always provides the given library version.
         */
        @JvmStatic
        fun createDataComponent(dataKey: String, stringValue: String): Component<LibraryVersion> {
            // Built once here, so every call of the factory returns this same instance.
            val configValue = LibraryVersion(dataKey, stringValue)
            return Component.intoSetBuilder(LibraryVersion::class.java)
                .factory { configValue }
                .build()
        }

        /**
         * Creates a set component whose version is read from the Context by [keyExtractor].
         */
        @JvmStatic
        fun createContextComponent(
            dataKey: String,
            keyExtractor: LibraryVersionComponent.VersionExtractor<Context>
        ): Component<LibraryVersion> {
            // Declaring Context as required makes the container supply it before the factory runs,
            // so the version is read at creation time, not here.
            return Component.intoSetBuilder(LibraryVersion::class.java)
                .add(Dependency.required(Context::class.java))
                .factory { container ->
                    LibraryVersion(dataKey, keyExtractor.extract(container.get(Context::class.java)))
                }
                .build()
        }
    }
}
