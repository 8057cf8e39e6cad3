/*
 * Hands out the injected SharingRepository unchanged, so callers reach sharing through this
 * interactor.
 */
package com.calnovo.baseapplication.issue.domain

import javax.inject.Inject
import oi.SharingRepository

class SharingRepositoryInteractor @Inject constructor(
    private val sharingRepository: SharingRepository
) {

    fun getSharingRepository(): SharingRepository = sharingRepository
}
