/*
 * Text field that masks typed input as a password.
 */
package com.calnovo.baseapplication.base.presentation.custom

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field whose input is a hidden password.
 */
class PasswordTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    /**
     * Set in init, after the superclass has read the XML attributes, so this input type replaces
     * any given in layout.
     */
    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
