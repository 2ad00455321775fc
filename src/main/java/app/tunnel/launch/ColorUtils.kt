package app.tunnel.launch

import android.graphics.Color

/**
 * Supports colors in the form `"#RRGGBB"` or `"#RRGGBBAA"`; falls back to the default
 * when the input is missing or malformed.
 */
object ColorUtils {

    /**
     * Exactly six or eight hex digits after '#'; three-digit shorthand is rejected.
     */
    val HEX_COLOR_PATTERN = Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})\$")

    @JvmStatic
    fun parseColor(input: String?, default: String): Int {
        // A default that does not itself match the pattern is still passed on to Color.parseColor
        // as it is.
        var colorStr = input ?: default
        if (!HEX_COLOR_PATTERN.matches(colorStr))
            colorStr = default
        // Move the trailing alpha to the front for Color.parseColor
        if (9 == colorStr.length)
            colorStr = "#" + colorStr.substring(7, 9) + colorStr.substring(1, 7)
        return Color.parseColor(colorStr)
    }
}
