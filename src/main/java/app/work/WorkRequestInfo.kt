/*
 * Holds a work request's id, spec and tags; tags is the passed set itself, not a copy.
 */
package app.work

import java.util.UUID

class WorkRequestInfo(
    val id: UUID, val workSpec: androidx.work.impl.model.WorkSpec, tags: LinkedHashSet<String>
) {
    val tags: Set<String> = tags
}
