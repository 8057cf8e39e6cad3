package utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar

object DialogUtils {

    /**
     * Builds a snackbar on the activity's content view without showing it; the caller shows it.
     * [action] adds a button that runs [onAction] (if any) and dismisses the snackbar.
     */
    fun showSnackbar(
        activity: Activity,
        message: String,
        duration: Int,
        action: String? = null,
        onAction: (() -> Unit)? = null
    ): Snackbar? {
        val content = activity.findViewById<View>(android.R.id.content) ?: return null
        val snackbar = Snackbar.make(content, message, duration)
        if (action != null) {
            snackbar.setAction(action) { onAction?.invoke() }
        }
        return snackbar
    }

    fun showProgressDialog(activity: Activity) {
        activity.showProgressBar(false)
    }

    fun hideProgressDialog(activity: Activity) {
        activity.hideProgressBar()
    }
}

private const val PROGRESS_OVERLAY_TAG = "utils.PROGRESS_OVERLAY"

/**
 * Covers the activity's content with a progress overlay that takes every touch. A cancelable one
 * goes away when it is tapped. Showing it again while it is up does nothing.
 */
fun Activity.showProgressBar(cancelable: Boolean) {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.findViewWithTag<View>(PROGRESS_OVERLAY_TAG) != null) return
    val overlay = FrameLayout(this).apply {
        tag = PROGRESS_OVERLAY_TAG
        setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        isClickable = true
        isFocusable = true
        addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        if (cancelable) setOnClickListener { content.removeView(this) }
    }
    content.addView(
        overlay,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
}

fun Activity.hideProgressBar() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    content.findViewWithTag<View>(PROGRESS_OVERLAY_TAG)?.let { content.removeView(it) }
}
