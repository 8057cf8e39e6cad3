/*
 * Hands out the recent-search provider's authority and storage mode, read from its constants.
 */
package com.calnovo.baseapplication.search.domain

import javax.inject.Inject

class RecentSearchRepository @Inject constructor() {

    fun getRecentSearchAuthority(): String = RecentSearchProvider.AUTHORITY

    fun getRecentSearchMode(): Int = RecentSearchProvider.MODE
}
