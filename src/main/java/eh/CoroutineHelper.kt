package eh

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fire-and-forget work: each block runs on the io dispatcher in a supervisor scope, so one failing
 * block (logged) does not cancel the others.
 */
object CoroutineHelper {

    private const val TAG = "CoroutineHelper"

    private val scope = CoroutineScope(
        SupervisorJob() + CoroutineExceptionHandler { _, error ->
            Log.e(TAG, "Background work failed", error)
        }
    )

    fun launch(block: suspend CoroutineScope.() -> Unit, dispatchers: CoroutineDispatchers): Job =
        scope.launch(dispatchers.io, block = block)
}
