/*
 * Holds an announcement's title and content as read-only properties fixed at construction.
 */
package app.content

class Announcement(title: String, content: String,) {
    val title: String = title
    val content: String = content
}
