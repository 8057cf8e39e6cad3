// Stand-in for the reader SDK: the initialized SDK instance returned by CalnovoPro.sdk().
package com.calnovo.sdk

import android.app.Application

class CalnovoSdk internal constructor(
    val application: Application,
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration,
    val callbacks: ReaderCallbacks
) {
    val engine: Engine = Engine()

    val preferences: CalnovoProPreferences = CalnovoProPreferences()
}
