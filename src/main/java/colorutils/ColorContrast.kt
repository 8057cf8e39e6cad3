package colorutils

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

private const val MIN_CONTRAST_FOR_WHITE_LABEL = 3.0

/**
 * True when white text is readable on [color] (contrast ratio of at least 3:1, the colour taken
 * as opaque).
 */
fun isVisibleWithWhiteLabel(@ColorInt color: Int): Boolean =
    ColorUtils.calculateContrast(Color.WHITE, ColorUtils.setAlphaComponent(color, 255)) >=
        MIN_CONTRAST_FOR_WHITE_LABEL
