package com.calnovo.baseapplication

import com.audiencemedia.app7161.R

/**
 * Styleable attribute arrays for the app's custom views.
 */
object Styleables {
    /** Index 0 is the boolean `isPrimary`. */
    @JvmField
    val CalnovoConversionButton: IntArray = R.styleable.CalnovoConversionButton
}
