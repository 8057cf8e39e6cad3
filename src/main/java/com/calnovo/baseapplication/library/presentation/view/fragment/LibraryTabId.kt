/*
 * The order matters, because the library's tab buttons map to these values by index.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

enum class LibraryTabId {
    MagazineTab,
    BookmarksTab,
    DownloadedTab,
    ArchivedTab
}
