// Stand-in for the reader SDK: the bus of download error events, shown as toasts by the screen collecting them.
package com.calnovo.sdk.presentation.events

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class EventManager @Inject constructor() {

    /**
     * Suspends until cancelled, showing each error emitted meanwhile as a toast on [activity].
     */
    suspend fun collectErrorEvents(activity: FragmentActivity) {
        errorEvents.collect { event ->
            Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private val errorEvents = MutableSharedFlow<ReaderErrorEvent>(extraBufferCapacity = 16)

        /** The download engine reports each failed download here. */
        fun emitError(event: ReaderErrorEvent) {
            errorEvents.tryEmit(event)
        }
    }
}
