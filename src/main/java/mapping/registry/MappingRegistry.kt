package mapping.registry

import I6.b_2

class MappingRegistry {
    @JvmField
    val uniqueNames = HashSet<String>()
    @JvmField
    val mappings = HashMap<String, b_2>()
    @JvmField
    val reserved = HashSet<String>()

    fun addMapping(mapping: String, value: b_2, replace: Boolean = false) {
        // Without replace, an existing key triggers the j call before the value is overwritten
        // anyway.
        if (!replace && mappings.containsKey(mapping)) V2.b_2.j(value, mapping)
        mappings[mapping] = value
    }
}
