/*
 * Lets callers drive a NotificationCompat.Builder through plain properties and a template
 * Notification, then folds both into one compat notification. Property setters forward to the
 * builder at once. The template's icon, time and flag bits reach the builder only in build, so
 * they must be set before it runs. NotificationAction adds ordinary and data-only remote inputs
 * through the same addRemoteInput call.
 */
package com.velrifen.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat

/**
 * The tunnel notification's builder, with its fields as VpnServiceManager sets them: each goes to
 * NotificationCompat.Builder's setter; icon, time and flags set on notification are applied by build().
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    @get:JvmName("notificationTemplate")
    val notification = Notification()
    val actions: ArrayList<NotificationCompat.Action> get() = mActions

    var contentTitle: CharSequence? = null
        set(value) { field = value; setContentTitle(value) }
    var contentText: CharSequence? = null
        set(value) { field = value; setContentText(value) }
    var contentIntent: PendingIntent? = null
        set(value) { field = value; setContentIntent(value) }
    @get:JvmName("priorityValue")
    @set:JvmName("priorityValue")
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) { field = value; setPriority(value) }
    var usesChronometer: Boolean = false
        set(value) { field = value; setUsesChronometer(value) }

    /**
     * Sets or clears the mask's bits on the template. For example, flags 2 (ongoing) with mask 8
     * (only alert once) set to true gives 10, and clearing 8 again leaves 2.
     */
    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    override fun build(): Notification {
        setSmallIcon(notification.icon)
        setWhen(notification.`when`)
        // Only the ongoing and alert-once bits are carried over; other bits set through setFlag do
        // not reach the built notification.
        setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        setOnlyAlertOnce(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        return super.build()
    }

    companion object {
        /**
         * Cuts text to its first 5120 characters, so a 6000-character text comes back with 5120;
         * null or shorter text is returned unchanged.
         */
        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}

/** A notification action as NotificationCompat.Action's full constructor takes it. */
fun NotificationAction(
    icon: IconCompat?,
    title: CharSequence?,
    intent: PendingIntent?,
    extras: Bundle,
    remoteInputs: Array<RemoteInput>?,
    dataOnlyRemoteInputs: Array<RemoteInput>?,
    allowGeneratedReplies: Boolean,
    showsUserInterface: Boolean,
): NotificationCompat.Action = NotificationCompat.Action.Builder(icon, title, intent)
    .addExtras(extras)
    .apply { listOf(remoteInputs, dataOnlyRemoteInputs).forEach { inputs -> inputs?.forEach { addRemoteInput(it) } } }
    .setAllowGeneratedReplies(allowGeneratedReplies)
    .setShowsUserInterface(showsUserInterface)
    .build()
