package window

import android.content.res.Configuration

/**
 * Width classes of the window: below 600dp, below 840dp, and wider.
 */
enum class WindowSize {
    COMPACT,
    MEDIUM,
    EXPANDED;

    companion object {
        fun fromWidthDp(widthDp: Int): WindowSize = when {
            widthDp < 600 -> COMPACT
            widthDp < 840 -> MEDIUM
            else -> EXPANDED
        }

        fun of(configuration: Configuration): WindowSize = fromWidthDp(configuration.screenWidthDp)
    }
}
