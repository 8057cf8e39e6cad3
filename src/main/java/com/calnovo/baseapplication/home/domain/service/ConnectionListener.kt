/*
 * Listener told when a network connection returns after a loss.
 */
package com.calnovo.baseapplication.home.domain.service

interface ConnectionListener {
    fun onConnectionAvailable()
}
