/*
 * Keeps a weak reference to the most recently created or resumed activity and builds AlertDialogs
 * on it. It registers itself for lifecycle callbacks when constructed, so an activity created
 * before that is only seen once it resumes. When no activity is held, or the held one has been
 * collected, both show methods do nothing and their listeners never run.
 */
package hh

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows dialogs on the activity that is currently in front, which it follows through the
 * application's activity lifecycle callbacks.
 */
@Singleton
class DialogNavigator @Inject constructor(application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * The reference is weak so this singleton does not keep an activity from being garbage
     * collected.
     */
    private var currentActivity: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun showAlertDialog(
        title: String? = null,
        body: String,
        onClickListener: (DialogInterface, Int) -> Unit
    ) {
        val activity = currentActivity?.get() ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(body)
            .setPositiveButton(android.R.string.ok) { dialog, which -> onClickListener(dialog, which) }
            .show()
    }

    fun showConfirmationDialog(
        titleResId: Int? = null,
        messageResId: Int,
        clickPositiveResId: Int,
        onClickPositiveListener: (DialogInterface, Int) -> Unit,
        onClickNegativeListener: (DialogInterface, Int) -> Unit
    ) {
        val activity = currentActivity?.get() ?: return
        AlertDialog.Builder(activity).apply {
            titleResId?.let { setTitle(it) }
            setMessage(messageResId)
            setPositiveButton(clickPositiveResId) { dialog, which -> onClickPositiveListener(dialog, which) }
            // The negative button always uses the system cancel label; only the positive label is
            // chosen by the caller.
            setNegativeButton(android.R.string.cancel) { dialog, which -> onClickNegativeListener(dialog, which) }
        }.show()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // This clears the reference only when the destroyed activity is the held one. For example,
        // if B resumes and A below it is then destroyed, B stays held.
        if (currentActivity?.get() === activity) currentActivity = null
    }
}
