/*
 * Holds a list of string tokens plus a mode. The list comes from splitting a string on a regex,
 * from a supplied list, or starts empty with a given mode. toString prints the list only when mode
 * is 2; every other mode falls back to the default object text.
 */
package config.tokens

open class TokenList {
    @JvmField
    val tokens: ArrayList<String>

    @JvmField
    var mode = 0
    constructor(input: String, delimiters: String) {
        // A leading "rotate=" is dropped before splitting
        val text = if (input.startsWith("rotate=")) input.removePrefix("rotate=") else input
        // delimiters is compiled as a regex, and limit 0 means no limit with trailing empties
        // kept, so "a# b#" split on "#" gives [a, b, ""] after each piece is trimmed.
        tokens = ArrayList(Regex(delimiters).split(text, 0).map { it.trim() })
        mode = 1
    }

    constructor(value: String, flags: Int) : this(value, when {
        // Flag bit 4 widens the delimiters to comma, semicolon or hash; e.g. flags 5 splits "x,y"
        // into [x, y], while flags 1 leaves it as one token.
        flags and 4 != 0 -> "[,;#]"
        else -> "#"
    })

    constructor(initialMode: Int) {
        tokens = ArrayList()
        mode = initialMode
    }

    constructor(tokens: ArrayList<String>) {
        this.tokens = tokens
        mode = 0
    }

    /** The asset loader's rules, matched in their order. */
    @JvmField
    var rules: List<PathRule> = emptyList()

    constructor(rules: List<PathRule>) : this(0) {
        this.rules = rules
    }

    fun addKeyValue(value: Any?, attrName: String) {
        // String concatenation turns a null value into "name=null".
        tokens.add(attrName + '=' + value)
    }

    override fun toString(): String {
        return when (mode) {
            0 -> super.toString()
            2 -> tokens.toString()
            else -> super.toString()
        }
    }
}
