/*
 * Returns an icon tinted with a colour resource, or null when the context is null or the icon
 * cannot be loaded.
 */
package com.calnovo.baseapplication.base.presentation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A tinted copy of the drawable; the shared drawable state is left untouched.
 */
fun tintIcon(context: Context?, @DrawableRes iconId: Int, @ColorRes colorId: Int): Drawable? {
    context ?: return null
    val drawable = ContextCompat.getDrawable(context, iconId)?.mutate() ?: return null
    // Wrapping lets DrawableCompat apply the tint on older API levels as well.
    val tinted = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorId))
    return tinted
}
