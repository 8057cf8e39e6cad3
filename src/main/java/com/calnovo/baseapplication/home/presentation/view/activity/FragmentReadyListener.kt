/*
 * Told when a home tab's fragment has its view ready.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import tabs.HomeTabs.FragmentKey

interface FragmentReadyListener {
    fun onFragmentReady(tab: FragmentKey)
}
