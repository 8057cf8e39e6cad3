/*
 * Shows the user's library as a ListView under a row of tab buttons and rebuilds the rows through
 * reload when the tab, the connection or the stored data changes. A long click or the toolbar's
 * select item starts an action mode whose callback is built for the current tab. While that mode
 * runs, the list is in multiple-choice mode and each change in the checked rows enables or
 * disables the bulk actions. Every bulk action runs on the checked rows, ends the mode and
 * reloads.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.presentation.view.fragment.HomeTabFragment
import com.calnovo.baseapplication.library.presentation.view.custom.LibraryActionModeCallback
import de.CalnovoSdkRepository
import javax.inject.Inject
import user.UserManagerRepository

/**
 * The read tab: the user's library under four tabs, with bulk actions.
 */
class LibraryFragment : HomeTabFragment(R.string.my_library_title), ConnectionListener {

    @Inject
    lateinit var userManagerRepository: UserManagerRepository

    @Inject
    lateinit var reader: CalnovoSdkRepository

    var isToolbarMenuVisible: Boolean = false
        private set

    var actionMode: ActionMode? = null
        private set

    /**
     * For a bookmark, articleId is set and the ids are the article's issue and publication; for an
     * issue, articleId is null.
     */
    private class Item(val issueId: Int, val publicationId: Int, val articleId: Int?, val label: String)

    private var tab = LibraryTabId.MagazineTab
    private var callback: LibraryActionModeCallback? = null
    private var items = emptyList<Item>()
    private var list: ListView? = null
    /**
     * Matches checked rows to items by index, so it holds only while items and the adapter come
     * from the same reload; it is empty once the list is gone.
     */
    private val selection get() = items.filterIndexed { i, _ -> list?.isItemChecked(i) == true }
    private val user get() = newsstandsService.getUser(userManagerRepository.userEmail)
    private val archived get() = user?.archived.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = LinearLayout(context)
        // Tab i maps to LibraryTabId.values()[i], so the array must list its titles in the enum's
        // order and hold at most four.
        resources.getStringArray(R.array.library_tabs).forEachIndexed { i, title ->
            tabs.addView(Button(context).apply {
                text = title
                setOnClickListener {
                    // The running mode's callback was built for the old tab, so the mode is ended
                    // before switching.
                    actionMode?.finish()
                    tab = LibraryTabId.values()[i]
                    reload()
                }
                textSize = 11f
                // Keeps the vertical padding but drops the horizontal padding so the small text
                // fits in an equal quarter of the width.
                setPadding(0, paddingTop, 0, paddingBottom)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        list = ListView(context).apply {
            id = R.id.home_tab_content
            // In selection mode the ListView has already toggled the tapped row before this
            // listener runs, so only the menu needs updating. Otherwise the row opens in the
            // reader, at the bookmarked article if there is one.
            setOnItemClickListener { _, _, i, _ ->
                if (actionMode != null) onSelectionChanged() else items[i].run { openReader(publicationId, issueId, null, articleId) }
            }
            // Returning true consumes the long click so no click follows, and the pressed row
            // becomes the first checked one.
            setOnItemLongClickListener { _, _, i, _ -> startSelection(); setItemChecked(i, true); onSelectionChanged(); true }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    /** Magazines: the owned issues not archived. */
    private fun reload() {
        // The bookmarks tab lists saved articles and skips ids that getArticle cannot resolve. The
        // other tabs filter the library; for example, the archived tab keeps only ids in archived
        // and the magazine tab keeps the rest, labelled like "Publication: Issue".
        items = user?.run {
            if (tab == LibraryTabId.BookmarksTab) {
                bookmarks.mapNotNull { newsstandsService.getArticle(it) }.map { Item(it.issueId, it.publicationId, it.id, it.title) }
            } else {
                newsstandsService.getUserLibrary(email).filter {
                    when (tab) {
                        LibraryTabId.DownloadedTab -> reader.isDownloaded(it.id)
                        LibraryTabId.ArchivedTab -> it.id in archived
                        else -> it.id !in archived
                    }
                }.map { Item(it.id, it.publicationId, null, "${it.publicationName}: ${it.name}") }
            }
        }.orEmpty()
        list?.run { adapter = ArrayAdapter(context, android.R.layout.simple_list_item_activated_1, items.map { it.label }) }
    }

    override fun onConnectionAvailable() = reload()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) reload()
    }

    private fun startSelection() {
        // Only one action mode runs at a time, so a second long click just checks more rows.
        if (actionMode != null) return
        list?.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        callback = LibraryActionModeCallback(context, tab, listener)
        actionMode = requireActivity().startActionMode(callback)
    }

    private fun onSelectionChanged() {
        val selected = selection
        callback?.run {
            // Each action is enabled if at least one selected row qualifies, so a mix of archived
            // and unarchived rows enables both archive and unarchive.
            setDownloadMenuItemEnabled(selected.any { !reader.isDownloaded(it.issueId) })
            setArchiveMenuItemEnabled(selected.any { it.issueId !in archived })
            setUnarchiveMenuItemEnabled(selected.any { it.issueId in archived })
            setDeleteMenuItemEnabled(selected.isNotEmpty())
            actionMode?.let { onSelectedItemsChanged(it.menu) }
        }
    }

    private fun act(action: (Item) -> Unit) {
        // The selection is read before finish() because ending the mode clears the checked rows.
        selection.forEach(action)
        actionMode?.finish()
        reload()
    }

    /** Delete drops a bookmark, or an issue's download and, but on the downloaded tab, the issue. */
    private val listener = object : LibraryActionModeCallback.LibraryActionModeListener {
        override fun onBulkDownloadClicked() = act { reader.download(it.issueId) }
        override fun onBulkArchivedClicked() = act { user?.archived?.add(it.issueId) }
        override fun onBulkUnArchivedClicked() = act { user?.archived?.remove(it.issueId) }
        override fun onBulkDeleteClicked() = act {
            if (it.articleId != null) user?.bookmarks?.remove(it.articleId) else reader.deleteDownload(it.issueId)
            if (it.articleId == null && tab != LibraryTabId.DownloadedTab) onDeleteEntitlementViewClicked(it.issueId)
        }

        override fun onDestroyActionMode() {
            // Runs however the mode ends; leaving multiple-choice mode makes row clicks open the
            // reader again.
            actionMode = null
            list?.run { clearChoices(); choiceMode = ListView.CHOICE_MODE_NONE }
        }
    }

    /**
     * The library's toolbar menu is offered only while the user may use the library.
     */
    @Suppress("DEPRECATION")
    fun setToolbarMenuVisibility(visible: Boolean) {
        isToolbarMenuVisible = visible
        // With false the fragment no longer receives onCreateOptionsMenu, so the select item goes
        // away.
        setHasOptionsMenu(visible)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.library_select, Menu.NONE, R.string.library_select)
            .setOnMenuItemClickListener { startSelection(); true }
    }

    fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, featuredArticleId: Int?) {
        // The reader takes the issue id first, then the publication, article and page, unlike this
        // method's parameter order.
        reader.openReader(issueId, publicationId, featuredArticleId, pageIndex)
    }

    fun onDeleteEntitlementViewClicked(issueId: Int) {
        newsstandsService.removeFromUserLibrary(userManagerRepository.userEmail, issueId)
        reload()
    }
}
