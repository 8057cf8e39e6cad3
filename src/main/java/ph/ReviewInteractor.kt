package ph

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stand-in for the Play in-app review: a request is logged and counted, nothing is shown.
 */
@Singleton
class ReviewInteractor @Inject constructor() {

    suspend fun requestReview() {
        Log.i(TAG, "In-app review requested (stand-in, nothing shown)")
    }

    companion object {
        private const val TAG = "ReviewInteractor"
    }
}
