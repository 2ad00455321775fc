@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mapping.registry

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.overrideError

class MappingRegistry {
    @JvmField
    val uniqueNames = HashSet<String>()
    @JvmField
    val mappings = HashMap<String, InstanceFactory<*>>()
    @JvmField
    val reserved = HashSet<String>()

    fun addMapping(mapping: String, value: InstanceFactory<*>, replace: Boolean = false) {
        // Without replace, an existing key fails with overrideError (Koin's
        // DefinitionOverrideException) before the value is overwritten.
        if (!replace && mappings.containsKey(mapping)) overrideError(value, mapping)
        mappings[mapping] = value
    }
}
