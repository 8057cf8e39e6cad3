/*
 * Drives the contextual action bar used for bulk actions on selected library items, with a
 * different set of actions per library tab. The menu is inflated once on creation. Each prepare
 * pass, and each onSelectedItemsChanged call, hides the actions the tab does not offer. The same
 * pass enables and tints the rest from flags kept in enabledIconsMap and rebinds the click lambdas
 * to the matching LibraryActionModeListener method. The host must call the set...MenuItemEnabled
 * setters before that pass for new flags to show, since the pass only reads them.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.base.presentation.extension.tintIcon
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTabId

internal class LibraryActionModeCallback(
    private val context: Context?,
    private val libraryTabId: LibraryTabId,
    private val libraryActionModeListener: LibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Click handlers are rebound on every setup pass and are null until the first one, so a click
     * before then does nothing but is still reported as handled.
     */
    private var downloadActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null
    private var deleteActionListener: (() -> Unit)? = null

    /**
     * Enable flags keyed by the companion constants; a key never set reads as disabled.
     */
    private val enabledIconsMap = mutableMapOf<Int, Boolean>()

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Inflates the full bulk menu; tab-specific hiding happens later in setupActionMode.
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Returns true for the four bulk action ids after invoking whatever lambda the last setup
        // pass bound, and false for any other item.
        return when (item.itemId) {
            R.id.action_download -> {
                downloadActionListener?.invoke()
                true
            }
            R.id.action_archive -> {
                archiveActionListener?.invoke()
                true
            }
            R.id.action_unarchive -> {
                unArchiveActionListener?.invoke()
                true
            }
            // The delete id and its icon come from the sdk R class, unlike the other three
            // actions.
            com.calnovo.sdk.R.id.action_delete -> {
                deleteActionListener?.invoke()
                true
            }
            else -> false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Forwards the end of the action mode to the host; enabledIconsMap is not reset, so its
        // flags stay set on this callback.
        libraryActionModeListener.onDestroyActionMode()
    }

    private fun setupActionMode(menu: Menu) {
        // The tab is fixed at construction, so every pass applies the same layout and only the
        // enabled states and tints change.
        when (libraryTabId) {
            LibraryTabId.MagazineTab -> setUpMagazineActionMode(menu)
            LibraryTabId.BookmarksTab -> setUpBookmarksActionMode(menu)
            LibraryTabId.DownloadedTab -> setUpDownloadedActionMode(menu)
            LibraryTabId.ArchivedTab -> setUpArchivedActionMode(menu)
        }
    }

    /**
     * Magazine tab: download, archive and delete are offered, and unarchive is hidden.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        val downloadMenuItem = menu.findItem(R.id.action_download)
        setupMenuItem(
            menuItem = downloadMenuItem,
            iconId = R.drawable.ic_action_download,
            isEnabled = isDownloadMenuItemEnabled()
        )
        downloadActionListener = {
            libraryActionModeListener.onBulkDownloadClicked()
        }

        val archivedMenuItem = menu.findItem(R.id.action_archive)
        setupMenuItem(
            menuItem = archivedMenuItem,
            iconId = R.drawable.ic_action_archive,
            isEnabled = isArchiveMenuItemEnabled()
        )
        archiveActionListener = {
            libraryActionModeListener.onBulkArchivedClicked()
        }

        // setupMenuItem never touches visibility, so items that are not hidden keep the visibility
        // they had in the inflated menu.
        val unArchivedMenuItem = menu.findItem(R.id.action_unarchive)
        unArchivedMenuItem.isVisible = false
        unArchiveActionListener = {
            // Not used
        }

        val deleteMenuItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        setupMenuItem(
            menuItem = deleteMenuItem,
            iconId = com.calnovo.sdk.R.drawable.ic_action_delete,
            isEnabled = isDeleteMenuItemEnabled()
        )
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Bookmarks tab offers only delete; it is the one layout that sets visibility back to true
     * explicitly.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        val downloadMenuItem = menu.findItem(R.id.action_download)
        downloadMenuItem.isVisible = false
        downloadActionListener = {
            // Not used because the download action is hidden
        }

        val archiveMenuItem = menu.findItem(R.id.action_archive)
        archiveMenuItem.isVisible = false
        archiveActionListener = {
            // Not used because the archive action is hidden
        }

        val unArchiveMenuItem = menu.findItem(R.id.action_unarchive)
        unArchiveMenuItem.isVisible = false
        unArchiveActionListener = {
            // Not used because the unarchive action is hidden
        }

        val deleteMenuItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        deleteMenuItem.isVisible = true
        setupMenuItem(
            menuItem = deleteMenuItem,
            iconId = com.calnovo.sdk.R.drawable.ic_action_delete,
            isEnabled = isDeleteMenuItemEnabled()
        )
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Downloaded tab: archive, unarchive and delete are offered, and download is hidden.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        val downloadMenuItem = menu.findItem(R.id.action_download)
        downloadMenuItem.isVisible = false
        downloadActionListener = {
            // Not used
        }

        val archivedMenuItem = menu.findItem(R.id.action_archive)
        setupMenuItem(
            menuItem = archivedMenuItem,
            iconId = R.drawable.ic_action_archive,
            isEnabled = isArchiveMenuItemEnabled()
        )
        archiveActionListener = {
            libraryActionModeListener.onBulkArchivedClicked()
        }

        val unArchivedMenuItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(
            menuItem = unArchivedMenuItem,
            iconId = R.drawable.ic_action_unarchive,
            isEnabled = isUnarchiveMenuItemEnabled()
        )
        unArchiveActionListener = {
            libraryActionModeListener.onBulkUnArchivedClicked()
        }

        val deleteMenuItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        setupMenuItem(
            menuItem = deleteMenuItem,
            iconId = com.calnovo.sdk.R.drawable.ic_action_delete,
            isEnabled = isDeleteMenuItemEnabled()
        )
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Archived tab: download, unarchive and delete are offered, and archive is hidden.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        val downloadMenuItem = menu.findItem(R.id.action_download)
        setupMenuItem(
            menuItem = downloadMenuItem,
            iconId = R.drawable.ic_action_download,
            isEnabled = isDownloadMenuItemEnabled()
        )
        downloadActionListener = {
            libraryActionModeListener.onBulkDownloadClicked()
        }

        val archivedMenuItem = menu.findItem(R.id.action_archive)
        archivedMenuItem.isVisible = false
        archiveActionListener = {
            // Not used
        }

        val unArchivedMenuItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(
            menuItem = unArchivedMenuItem,
            iconId = R.drawable.ic_action_unarchive,
            isEnabled = isUnarchiveMenuItemEnabled()
        )
        unArchiveActionListener = {
            libraryActionModeListener.onBulkUnArchivedClicked()
        }

        val deleteMenuItem = menu.findItem(com.calnovo.sdk.R.id.action_delete)
        setupMenuItem(
            menuItem = deleteMenuItem,
            iconId = com.calnovo.sdk.R.drawable.ic_action_delete,
            isEnabled = isDeleteMenuItemEnabled()
        )
        deleteActionListener = {
            libraryActionModeListener.onBulkDeleteClicked()
        }
    }

    /**
     * Example: isEnabled false gives a disabled item tinted tertiaryTextColor, and true gives an
     * enabled item tinted secondaryTextColor. With a null context the enabled state still applies
     * but the icon stays as inflated.
     */
    private fun setupMenuItem(menuItem: MenuItem, @DrawableRes iconId: Int, isEnabled: Boolean) {
        @ColorRes val iconColor =
            if (isEnabled) {
                com.calnovo.sdk.R.color.secondaryTextColor
            } else {
                com.calnovo.sdk.R.color.tertiaryTextColor
            }

        menuItem.isEnabled = isEnabled
        context?.let { tintIcon(context, iconId, iconColor) }?.let { menuItem.icon = it }
    }

    /**
     * Call after changing the enable flags so the visible menu reflects them; it reruns the same
     * per-tab setup as onPrepareActionMode.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * Only stores the flag, so nothing on screen changes until the next setup pass. Example:
     * setDeleteMenuItemEnabled(true) then onSelectedItemsChanged(menu) on the bookmarks tab shows
     * an enabled delete tinted secondaryTextColor.
     */
    fun setDownloadMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[DOWNLOAD_ICON_KEY] = isEnabled
    }

    fun setArchiveMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[ARCHIVE_ICON_KEY] = isEnabled
    }

    fun setUnarchiveMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[UNARCHIVE_ICON_KEY] = isEnabled
    }

    fun setDeleteMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[DELETE_ICON_KEY] = isEnabled
    }

    /**
     * Defaults to false when the matching setter has never been called.
     */
    fun isDownloadMenuItemEnabled(): Boolean = enabledIconsMap[DOWNLOAD_ICON_KEY] ?: false

    fun isArchiveMenuItemEnabled(): Boolean = enabledIconsMap[ARCHIVE_ICON_KEY] ?: false

    fun isUnarchiveMenuItemEnabled(): Boolean = enabledIconsMap[UNARCHIVE_ICON_KEY] ?: false

    fun isDeleteMenuItemEnabled(): Boolean = enabledIconsMap[DELETE_ICON_KEY] ?: false

    companion object {
        /**
         * Distinct map keys only; their values carry no other meaning.
         */
        private const val DOWNLOAD_ICON_KEY = 0
        private const val DELETE_ICON_KEY = 1
        private const val ARCHIVE_ICON_KEY = 2
        private const val UNARCHIVE_ICON_KEY = 3
    }

    /**
     * Implemented by the host to carry out the bulk actions and to react when the action mode
     * ends.
     */
    internal interface LibraryActionModeListener {
        fun onBulkDownloadClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onBulkDeleteClicked()
        fun onDestroyActionMode()
    }
}
