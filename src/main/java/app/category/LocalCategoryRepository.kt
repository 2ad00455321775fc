package app.category

import config.ConfigDefaults
import content.ContentCache

/** The stored categories ("categories"), and the configs document they fall back to. */
class LocalCategoryRepository(val store: ContentCache, val source: ConfigDefaults) {
    /** The store under it, where a pushed update writes the categories. */
    val mmkv get() = store.mmkv
}
