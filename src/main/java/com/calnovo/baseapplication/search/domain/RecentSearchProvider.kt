package com.calnovo.baseapplication.search.domain

import android.content.SearchRecentSuggestionsProvider

/**
 * Keeps the recent search queries and offers them as suggestions.
 */
class RecentSearchProvider : SearchRecentSuggestionsProvider() {

    companion object {
        const val AUTHORITY = "com.audiencemedia.app7161.RecentSearchProvider"
        const val MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
    }

    init {
        setupSuggestions(AUTHORITY, MODE)
    }
}
