package com.calnovo.core.presentation.view

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.audiencemedia.app7161.R

/**
 * The app's top bar: an AppBarLayout (id app_bar) holding a Toolbar with an optional logo and a
 * title. The builder calls return the toolbar itself so they can be chained.
 */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val toolbar: Toolbar
    private val logoView: ImageView
    private val titleView: TextView

    private var activity: AppCompatActivity? = null
    private var isLogoShown = false
    private var isTitleShown = false
    private var isSearchMode = false

    init {
        LayoutInflater.from(context).inflate(R.layout.calnovo_toolbar, this, true)
        toolbar = findViewById(R.id.toolbar_content)
        logoView = findViewById(R.id.toolbar_logo)
        titleView = findViewById(R.id.toolbar_title)
        refreshViews()
    }

    fun withActivity(activity: AppCompatActivity): CalnovoToolbar {
        this.activity = activity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        return this
    }

    /**
     * Must follow withActivity: the up arrow belongs to the activity's action bar, and a click on
     * it goes to the activity's onBackPressed.
     */
    @Suppress("DEPRECATION")
    fun withBackButton(enabled: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        if (enabled) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        }
        return this
    }

    fun withTitleVisible(visible: Boolean): CalnovoToolbar {
        isTitleShown = visible
        refreshViews()
        return this
    }

    fun withTitle(title: String): CalnovoToolbar {
        titleView.text = title
        return withTitleVisible(true)
    }

    fun showLogo(show: Boolean): CalnovoToolbar {
        isLogoShown = show
        refreshViews()
        return this
    }

    fun logo(@DrawableRes logoRes: Int): CalnovoToolbar {
        logoView.setImageResource(logoRes)
        return this
    }

    /**
     * In search mode the logo and title step aside so the search action view has the room;
     * leaving it shows them again as they were set. A query submitted in the menu's search field
     * is sent to the activity as ACTION_SEARCH.
     */
    fun setSearchMode(enabled: Boolean) {
        isSearchMode = enabled
        refreshViews()
        val activity = activity ?: return
        (0 until toolbar.menu.size()).mapNotNull { toolbar.menu.getItem(it).actionView as? SearchView }
            .forEach { searchView ->
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        activity.startActivity(
                            Intent(Intent.ACTION_SEARCH).setComponent(activity.componentName)
                                .putExtra(SearchManager.QUERY, query)
                        )
                        return true
                    }

                    override fun onQueryTextChange(newText: String) = false
                })
            }
    }

    private fun refreshViews() {
        logoView.visibility = if (isLogoShown && !isSearchMode) View.VISIBLE else View.GONE
        titleView.visibility = if (isTitleShown && !isSearchMode) View.VISIBLE else View.GONE
    }
}
