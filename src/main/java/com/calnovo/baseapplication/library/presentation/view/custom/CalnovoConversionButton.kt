/*
 * Button whose label colour follows a stored primary flag: the flag picks which colour resource
 * counts as the background, and the label turns white or black depending on whether white is
 * readable on it. The flag comes from the isPrimary styled attribute when built from XML, or from
 * setButtonAsPrimary and setButtonAsSecondary at runtime. Every text change reruns the check.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import colorutils.isVisibleWithWhiteLabel
import com.audiencemedia.app7161.R

class CalnovoConversionButton : Button {

    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0
    /**
     * Chooses the colour tested by checkBackgroundLuminosity; it stays false unless the styled
     * attribute or setButtonAsPrimary sets it.
     */
    private var isPrimary = false

    constructor(context: Context) : super(context) {
        // No attributes here, so initialize is skipped and the label is matched against white.
        checkBackgroundLuminosity(context)
    }

    // Picks white or black text depending on how readable white is on the button background
    private fun checkBackgroundLuminosity(context: Context) {
        // Tests a colour resource rather than the drawable actually applied: primaryColor when
        // primary, plain white otherwise.
        val backgroundColor = ContextCompat.getColor(
            context,
            if (isPrimary) R.color.primaryColor else android.R.color.white
        )
        if (isVisibleWithWhiteLabel(backgroundColor)) {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    fun initialize(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.theme?.obtainStyledAttributes(
            attrs, R.styleable.CalnovoConversionButton, 0, 0
        )
        try {
            // A missing attribute or a null context leaves the button non-primary.
            isPrimary = typedArray?.getBoolean(R.styleable.CalnovoConversionButton_isPrimary, false) ?: false
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray?.recycle()
        }
    }

    fun setButtonAsPrimary(context: Context) {
        // The flag must change before the check so the label matches the primary colour.
        isPrimary = true
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_primary_background)
    }

    fun setButtonAsSecondary(context: Context) {
        isPrimary = false
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_secondary_background)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Runs after every text assignment, keeping the label colour in step with the flag.
        checkBackgroundLuminosity(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize(context, attrs)
        context?.run(this::checkBackgroundLuminosity)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr

        initialize(context, attrs)
        context?.run(this::checkBackgroundLuminosity)
    }
}
