// Stand-in for the reader SDK: the initialized SDK instance returned by CalnovoPro.sdk().
package com.calnovo.sdk

import android.app.Application
import com.calnovo.services.NewsstandServicesClient

class CalnovoSdk internal constructor(
    val application: Application,
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration,
    val callbacks: ReaderCallbacks
) {
    val engine: Engine = Engine(this)

    /** The stand-in reader's own view of the catalogue, for what it has to look up. */
    internal val services by lazy { NewsstandServicesClient(application) }

    val preferences: CalnovoProPreferences = CalnovoProPreferences()
}
