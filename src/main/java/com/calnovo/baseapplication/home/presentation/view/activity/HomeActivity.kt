/*
 * Hosts the home screen's bottom-bar tabs in a view pager and sends incoming intents (deep links,
 * search actions and activity results) to the tab fragments and the presenter. The companion's
 * factory methods pack extras into an intent. The lifecycle callbacks read those extras back
 * through the private getters, act on them, and remove the consumed ones so a later onResume does
 * not repeat the action. selectedTab is the shared state: a resource sets its default, saved state
 * or an intent can override it, and setBottomBar falls back to the shop tab when the bar does not
 * show it. A sign-in fragment covers the library tab while no user is logged in, and a tab click
 * waits on a data-set observer until the pager adapter holds a fragment for every tab.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import analytics.Analytics
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Parcelable
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import auth.AuthenticationCallback
import com.audiencemedia.app7161.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calnovo.baseapplication.base.presentation.extension.add
import com.calnovo.baseapplication.base.presentation.extension.hide
import com.calnovo.baseapplication.base.presentation.extension.remove
import com.calnovo.baseapplication.base.presentation.extension.show
import com.calnovo.baseapplication.home.domain.service.ConnectionListener
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.search.domain.RecentSearchRepository
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.baseapplication.story.presentation.view.fragment.StoryFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragment.AuthOption
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInFragmentFactory
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.calnovo.sdk.article.domain.model.ArticleInformation
import app.binding.ActivityHomeBinding
import utils.hideProgressBar
import utils.showProgressBar
import javax.inject.Inject
import navigation.HomeNavigator
import progress.BlockingProgressView
import tabs.HomeTabs.FragmentKey

/**
 * The bottom bar's selection listener plus the view, progress, authentication and navigation
 * callbacks, through which the presenter and the sign-in flow call back into this activity.
 */
class HomeActivity : BaseHomeActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    HomeView,
    BlockingProgressView,
    AuthenticationCallback,
    HomeNavigator {

    companion object {

        /**
         * getRequestCode returns this when an intent has no request code; checkToRefreshFragments
         * compares against it, and onActivityResult falls back to it for a non-int login code.
         */
        private const val INVALID_REQUEST_CODE = -1

        private const val EXTRA_REQUEST_CODE = "REQUEST_CODE"
        /**
         * Used both as an intent extra and as the saved-state key written in onSaveInstanceState,
         * so getSelectedTab can read either bundle.
         */
        private const val EXTRA_SELECTED_TAB = "SELECTED_TAB"
        private const val EXTRA_ISSUE_ID = "ISSUE_ID"
        private const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"
        private const val EXTRA_PAGE_INDEX = "PAGE_INDEX"
        /**
         * setActionMenu writes this into saved state and checkRestoringState reads it back; none
         * of the factories below put it in an intent.
         */
        private const val EXTRA_ACTION_MENU = "ACTION_MENU"
        /**
         * Key of the parcelable article that showFeaturedArticle reads from a returned result
         * intent.
         */
        private const val EXTRA_FEATURED_ARTICLE_BUNDLE_KEY = "FEATURED_ARTICLE_BUNDLE_KEY"
        private const val EXTRA_FEATURED_ARTICLE_ID = "FEATURED_ARTICLE_ID"
        /**
         * None of the factories below set this, and getAnimateTransition defaults to true, so
         * intents built here get the fade transition in onCreate.
         */
        private const val EXTRA_ANIMATE_TRANSITION = "ANIMATE_TRANSITION"
        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"
        private const val EXTRA_EXPLORE_TAB = "EXPLORE_TAB"
        private const val EXTRA_LATEST_NEWS = "LATEST_NEWS"
        /**
         * onActivityResult reads this boolean from a result intent under request code 1004.
         */
        private const val EXTRA_IS_DISCOVER_NEW_MAGAZINES = "EXTRA_IS_DISCOVER_NEW_MAGAZINES"

        /**
         * selectedTab is a bottom-bar menu id. A null requestCode or publicationId leaves that
         * extra out entirely, and this matters because checkToRefreshFragments only acts on a
         * request code when no publication id key is present.
         */
        fun getCallingIntent(
            context: Context,
            selectedTab: Int,
            requestCode: Int? = null,
            publicationId: Int? = null
        ): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_TAB, selectedTab)
            requestCode?.let {
                intent.putExtra(EXTRA_REQUEST_CODE, it)
            }
            publicationId?.let {
                intent.putExtra(EXTRA_PUBLICATION_ID, it)
            }
            return intent
        }

        /**
         * Selects the search tab and sets the intent action. When the action is ACTION_SEARCH,
         * onNewIntent or onSearchFragmentLoaded saves the optional query and runs it on the search
         * fragment.
         */
        fun getCallingIntentSearch(context: Context, action: String, query: String?): Intent {
            Intent(context, HomeActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_TAB, R.id.menu_search)
                this.action = action
                query?.let {
                    putExtra(SearchManager.QUERY, it)
                }
                return this
            }
        }

        /**
         * EXTRA_LATEST_NEWS is always written, even as false, because
         * refreshFragmentOrNavigateToFeaturedArticle compares it with the presenter's latest-news
         * flag. If both issueId and featuredArticleId are given, onResume also opens that featured
         * article.
         */
        fun getCallingIntentExplore(
            context: Context,
            issueId: Int? = null,
            featuredArticleId: Int? = null,
            exploreTab: String? = null,
            latestNews: Boolean = false
        ): Intent {
            Intent(context, HomeActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_TAB, R.id.menu_explore)
                issueId?.let { putExtra(EXTRA_ISSUE_ID, it) }
                exploreTab?.let { putExtra(EXTRA_EXPLORE_TAB, it) }
                featuredArticleId?.let { putExtra(EXTRA_FEATURED_ARTICLE_ID, it) }
                putExtra(EXTRA_LATEST_NEWS, latestNews)
                return this
            }
        }

        /**
         * There is no selected-tab extra, so checkDeepLinkNavigation returns early. Only the
         * issue/article pair is set, and onResume's checkToOpenFeaturedArticle is what acts on it.
         */
        fun getCallingIntentFeaturedArticle(
            context: Context,
            issueId: Int,
            featuredArticleId: Int
        ): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_ISSUE_ID, issueId)
            intent.putExtra(EXTRA_FEATURED_ARTICLE_ID, featuredArticleId)
            return intent
        }

        /**
         * The issue and publication ids together trigger checkToOpenMagazineProfileOrReader in
         * onResume. However, when featuredArticleId is also given, checkToOpenFeaturedArticle runs
         * first and removes the issue and article extras, so the intent opens the featured article
         * instead.
         */
        fun getCallingIntentMagazineProfile(
            context: Context,
            issueId: Int,
            publicationId: Int,
            pageIndex: Int? = null,
            featuredArticleId: Int? = null,
            sourceScreen: String
        ): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_ISSUE_ID, issueId)
            intent.putExtra(EXTRA_PUBLICATION_ID, publicationId)
            intent.putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
            pageIndex?.let { intent.putExtra(EXTRA_PAGE_INDEX, it) }
            featuredArticleId?.let { intent.putExtra(EXTRA_FEATURED_ARTICLE_ID, it) }
            return intent
        }

        /**
         * Returns INVALID_REQUEST_CODE when the extra is absent.
         */
        private fun getRequestCode(extras: Bundle): Int {
            return extras.getInt(EXTRA_REQUEST_CODE, INVALID_REQUEST_CODE)
        }

        /**
         * The Int getters here turn the -1 default into null, so an extra that is absent and one
         * explicitly set to -1 both read as null.
         */
        private fun getSelectedTab(bundle: Bundle): Int? {
            return bundle.getInt(EXTRA_SELECTED_TAB, -1).takeIf { it != -1 }
        }

        private fun getIssueId(bundle: Bundle): Int? {
            return bundle.getInt(EXTRA_ISSUE_ID, -1).takeIf { it != -1 }
        }

        private fun getFeaturedArticleId(bundle: Bundle): Int? {
            return bundle.getInt(EXTRA_FEATURED_ARTICLE_ID, -1).takeIf { it != -1 }
        }

        private fun getAnimateTransition(bundle: Bundle): Boolean {
            return bundle.getBoolean(EXTRA_ANIMATE_TRANSITION, true)
        }

        private fun getPublicationId(bundle: Bundle): Int? {
            return bundle.getInt(EXTRA_PUBLICATION_ID, -1).takeIf { it != -1 }
        }

        /**
         * Tests only whether the key is present: an intent carrying a publication id of -1 still
         * returns true here, even though getPublicationId returns null for it.
         */
        private fun getHasPublicationId(bundle: Bundle): Boolean {
            return bundle.containsKey(EXTRA_PUBLICATION_ID)
        }

        private fun getLatestNews(bundle: Bundle): Boolean {
            return bundle.getBoolean(EXTRA_LATEST_NEWS, false)
        }

        private fun getPageIndex(bundle: Bundle): Int? {
            return bundle.getInt(EXTRA_PAGE_INDEX, -1).takeIf { it != -1 }
        }

        private fun getActionMenu(bundle: Bundle): Boolean {
            return bundle.getBoolean(EXTRA_ACTION_MENU, false)
        }

        private fun setActionMenu(bundle: Bundle, enableMenu: Boolean) {
            bundle.putBoolean(EXTRA_ACTION_MENU, enableMenu)
        }

        private fun getSourceScreen(bundle: Bundle): String? {
            return bundle.getString(EXTRA_SOURCE_SCREEN)
        }

        /**
         * Returns "" when the extra is missing or null, and callers test it with isNotBlank.
         */
        private fun getExploreTab(bundle: Bundle): String {
            return bundle.getString(EXTRA_EXPLORE_TAB, "")
        }
    }

    @Inject
    override lateinit var presenter: HomePresenter

    @Inject
    lateinit var recentSearchRepository: RecentSearchRepository

    /**
     * After construction, initDefaults in onCreate overwrites this initial value. It is the tab
     * that onBackPressed returns to, and tab clicks do not change it; only deep links, restored
     * state and openStorefront/goToLibrary do.
     */
    private var selectedTab: Int = R.id.menu_shop
    private lateinit var binding: ActivityHomeBinding
    private lateinit var toolbar: CalnovoToolbar
    /**
     * onCreateOptionsMenu reads this flag. showOptionsMenu and hideOptionsMenu toggle it, and it
     * survives recreation through EXTRA_ACTION_MENU.
     */
    private var enableOptionsMenu: Boolean = false

    /**
     * Stays null until addSignInFragment runs, and removeSignInFragment sets it back to null after
     * a login.
     */
    private var signInFragment: SignInFragment? = null

    /**
     * setViewPager sets this and onDestroy clears it. Several helpers read the pager's adapter
     * through binding instead of this field.
     */
    private var adapter: HomePagerAdapter? = null

    private var currentItem: Int = 0

    /**
     * Holds at most one observer: each deferred tab click unregisters the previous observer before
     * registering a new one.
     */
    private var adapterDataSetObserver: DataSetObserver? = null

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return binding.coordinatorLayout
    }

    /**
     * Built from the bottom bar's tab ids in the bar's order, and the pager adapter receives this
     * same list. The first access (in setViewPager) therefore needs binding inflated and the
     * presenter injected, because the Explore key asks the presenter for its flag.
     */
    private val fragmentKeys by lazy {
        binding.bottomBar.tabIds.map {
            getFragmentKeyForMenuItem(it)
        }
    }

    /**
     * The order is load-bearing. initDefaults runs before checkRestoringState so a saved tab
     * overrides the resource default, and getViews inflates binding before anything touches it.
     * The intent's selected tab is not read here; checkDeepLinkNavigation picks it up once the
     * adapter reports a tab fragment ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDefaults()
        checkRestoringState(savedInstanceState)
        getViews()
        trackEventAppStart()
        selectActionOnBottomBar(selectedTab)
        refreshToolbar(selectedTab)
        presenter.registerSessionStart()
        // Missing extras make the comparison false, so no transition is overridden.
        if (intent?.extras?.let { getAnimateTransition(it) } == true) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        adapter?.restore()
    }

    /**
     * Each check re-reads intent.extras after the previous one has removed what it consumed. For
     * that reason the order decides which single action an intent with overlapping ids triggers.
     */
    override fun onResume() {
        super.onResume()
        adapter?.restore()
        checkToOpenFeaturedArticle(intent)
        checkToOpenSubscriptionDialog(intent)
        checkToOpenMagazineProfileOrReader(intent)
        shouldShowSignIn()
        presenter.registerServices()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the tab the bar is showing, not selectedTab, so recreation reopens the visible
        // tab.
        outState.putInt(EXTRA_SELECTED_TAB, binding.bottomBar.currentTabMenuId)
        setActionMenu(outState, enableOptionsMenu)
    }

    /**
     * onResume follows onNewIntent, and setIntent runs last so that onResume's checks see the new
     * intent's extras. Here checkDeepLinkNavigation is called without a fragment key, so it
     * refreshes based on the selected tab alone.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent?.getStringExtra(SearchManager.QUERY)
            SearchRecentSuggestions(
                this,
                recentSearchRepository.getRecentSearchAuthority(),
                recentSearchRepository.getRecentSearchMode()
            ).saveRecentQuery(query, null)
            (getFragment(FragmentKey.Search()) as? SearchFragment)?.performSearch(query)
        }
        checkDeepLinkNavigation(intent)
        intent?.run { checkToRefreshFragments(this) }
        setIntent(intent)
    }

    /**
     * There are two callers: onNewIntent with no key, and the adapter's ready listener with the
     * key of the tab that just became ready. With a key, a refresh happens only when that key
     * matches the intent's tab. For example, a ready Read key with the read tab selected
     * refreshes, while a ready Shop key does nothing. The branches compare the local value from
     * the extra, whereas refreshFragment reads the field, which setBottomBar may have reset to
     * shop.
     */
    private fun checkDeepLinkNavigation(intent: Intent?, fragment: FragmentKey? = null) {
        intent?.extras?.run {
            val selectedTab = getSelectedTab(this) ?: return
            this@HomeActivity.selectedTab = selectedTab
            setBottomBar()
            when {
                fragment != null -> {
                    when {
                        selectedTab == R.id.menu_shop && fragment is FragmentKey.Shop ||
                            selectedTab == R.id.menu_read && fragment is FragmentKey.Read ||
                            selectedTab == R.id.menu_search && fragment is FragmentKey.Search ||
                            selectedTab == R.id.menu_account && fragment is FragmentKey.Account -> refreshFragment(
                            intent
                        )
                        selectedTab == R.id.menu_explore && fragment is FragmentKey.Explore ->
                            refreshFragmentOrNavigateToFeaturedArticle(intent)
                    }
                }
                selectedTab == R.id.menu_explore ->
                    refreshFragmentOrNavigateToFeaturedArticle(intent)
                else -> refreshFragment(intent)
            }
        }
    }

    /**
     * When the intent's flag equals the presenter's (false and false, say), the tab is refreshed.
     * If they differ and a non-blank explore tab is given, the featured articles list for that tab
     * opens. If they differ and the tab is blank, nothing happens.
     */
    private fun refreshFragmentOrNavigateToFeaturedArticle(intent: Intent?) {
        intent?.extras?.run {
            if (getLatestNews(this) == presenter.isLatestNewsIncluded()) {
                refreshFragment(intent)
            } else if (getExploreTab(this).isNotBlank()) {
                presenter.openFeaturedArticlesList(getExploreTab(this))
            }
        }
    }

    /**
     * Both ids are required. The explore tab is passed as "" when absent, and removing the two
     * extras stops the article from reopening on the next onResume.
     */
    private fun checkToOpenFeaturedArticle(intent: Intent?) {
        intent?.extras?.apply {
            val issueId = getIssueId(this)
            val articleId = getFeaturedArticleId(this)
            if (issueId != null && articleId != null) {
                presenter.openFeaturedArticle(issueId, articleId, getExploreTab(this))
                intent.removeExtra(EXTRA_ISSUE_ID)
                intent.removeExtra(EXTRA_FEATURED_ARTICLE_ID)
            }
        }
    }

    /**
     * Runs only for a bare publication id, with no issue, page or featured article. The extra is
     * removed even when the shop fragment is missing or not a StorefrontFragment, so the dialog is
     * not retried.
     */
    private fun checkToOpenSubscriptionDialog(intent: Intent?) {
        intent?.extras?.apply {
            val publicationId = getPublicationId(this)
            val issueId = getIssueId(this)
            val pageIndex = getPageIndex(this)
            val featuredArticleId = getFeaturedArticleId(this)
            if (publicationId != null && issueId == null && pageIndex == null && featuredArticleId == null) {
                (getFragment(FragmentKey.Shop()) as? StorefrontFragment)?.onSubscriptionDeeplinkOpened(
                    publicationId
                )
                intent.removeExtra(EXTRA_PUBLICATION_ID)
            }
        }
    }

    /**
     * The page index and featured article id are optional and passed as null when absent. All four
     * extras are removed so the reader does not open again on a later resume.
     */
    private fun checkToOpenMagazineProfileOrReader(intent: Intent?) {
        intent?.extras?.apply {
            val issueId = getIssueId(this)
            val publicationId = getPublicationId(this)
            if (issueId != null && publicationId != null) {
                presenter.openMagazineProfileOrReader(
                    publicationId,
                    issueId,
                    getPageIndex(this),
                    getFeaturedArticleId(this),
                    getSourceScreen(this)
                )
                intent.removeExtra(EXTRA_ISSUE_ID)
                intent.removeExtra(EXTRA_PUBLICATION_ID)
                intent.removeExtra(EXTRA_PAGE_INDEX)
                intent.removeExtra(EXTRA_FEATURED_ARTICLE_ID)
            }
        }
    }

    /**
     * Delivers RESULT_OK with null data under the intent's request code to every tab fragment.
     * Intents that carry a publication id key are skipped, because those go to the subscription or
     * profile checks instead.
     */
    private fun checkToRefreshFragments(intent: Intent) {
        intent.extras?.run {
            val requestCode = getRequestCode(this)
            if (requestCode != INVALID_REQUEST_CODE && !getHasPublicationId(this)) {
                getFragments().forEach {
                    it?.onActivityResult(requestCode, RESULT_OK, null)
                }
            }
        }
    }

    /**
     * Returning true lets the bottom bar show the item as selected. selectedTab is deliberately
     * left unchanged so that back navigation can return to it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onTabClicked(item)
        refreshToolbar(item)
        return true
    }

    /**
     * Suppose selectedTab is read and the user is on search: the first back press reselects read,
     * and only the next one leaves the activity.
     */
    override fun onBackPressed() {
        if (binding.bottomBar.currentTabMenuId != selectedTab) {
            selectActionOnBottomBar(selectedTab)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clearing the adapter first turns the later adapter?. calls (tab clicks, restore,
        // position lookups) into no-ops.
        adapter = null
        super.onDestroy()
    }

    override fun showBlockingProgress() {
        showProgressBar(false)
    }

    override fun hideBlockingProgress() {
        hideProgressBar()
    }

    /**
     * Walks every pager position and tells each tab fragment that implements ConnectionListener
     * that a connection is available. This only happens while the lifecycle is at least CREATED.
     */
    override fun reloadAllTabs() {
        val adapter = (binding.viewpager.adapter as? HomePagerAdapter) ?: return
        for (index in 0 until adapter.count) {
            val fragment = adapter.getFragment(index)
            if (fragment is ConnectionListener && isActivityInForeground()) {
                fragment.onConnectionAvailable()
            }
        }
    }

    /**
     * If the storefront is already current this does nothing. Otherwise it makes shop the selected
     * tab, and refreshFragment reselects the bar and updates the toolbar.
     */
    override fun openStorefront() {
        if (getCurrentFragment() !is StorefrontFragment) {
            selectedTab = R.id.menu_shop
            refreshFragment()
        }
    }

    override fun goToLibrary() {
        if (getCurrentFragment() !is LibraryFragment) {
            selectedTab = R.id.menu_read
            refreshFragment()
        }
    }

    /**
     * Removing the sign-in fragment before shouldShowSignIn means the library tab is re-evaluated
     * with the user now logged in. onActivityResult calls this for all four sign-in request codes.
     */
    override fun onLoginDone() {
        removeSignInFragment()
        shouldShowSignIn()
        // Read and Shop receive the e-mail sign-in's request code as a successful result, a code
        // onActivityResult treats as a finished login.
        getFragment(FragmentKey.Read())?.onActivityResult(
            AuthOption.EMAIL.requestCode,
            RESULT_OK,
            null
        )
        getFragment(FragmentKey.Shop())?.onActivityResult(
            AuthOption.EMAIL.requestCode,
            RESULT_OK,
            null
        )
        goToLibrary()
        (getFragment(FragmentKey.Account) as? ProfileActivity)?.refresh()
    }

    private fun addSignInFragment() {
        // After recreation, the fragment manager may already hold the sign-in fragment under this
        // tag; it is reused so that a second copy is not added.
        val fragment = supportFragmentManager.findFragmentByTag("SIGN_IN_TAG")
        if (fragment != null) {
            signInFragment = fragment as SignInFragment
        } else {
            signInFragment = SignInFragmentFactory.newInstanceOfSignInFragment(
                getString(R.string.start_reading),
                getString(R.string.zsdk_an_value_sourcescreen_library),
                true
            )
            supportFragmentManager.add(
                R.id.fragment_container,
                signInFragment,
                "SIGN_IN_TAG",
                false
            )
        }
    }

    /**
     * If the toolbar has no app_bar view, this does nothing. The same holds for showBars, which
     * every refreshToolbar call uses to expand the bars again.
     */
    override fun hideBars() {
        val appBarLayout = toolbar.findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout?.setExpanded(false)
    }

    override fun showBars() {
        val appBarLayout = toolbar.findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout?.setExpanded(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result first goes to all tab fragments and to the sign-in fragment, whatever its
        // code. Only after that does the RESULT_OK handling below add activity-level actions.
        super.onActivityResult(requestCode, resultCode, data)
        getFragments().forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
        signInFragment?.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            var validRequestCode = requestCode
            data?.apply {
                // A result may carry the request code of the login that actually took place
                if (hasExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE")) {
                    // getIntExtra yields INVALID_REQUEST_CODE when the extra is not an int, which
                    // then matches no branch below.
                    validRequestCode = getIntExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE", INVALID_REQUEST_CODE)
                }

                if (hasExtra("EXTRA_ACTION_DELETE_ISSUE")) {
                    val issueId = getIntExtra("EXTRA_ACTION_DELETE_ISSUE", -1)
                    // The check is > -1, so an issue id of 0 still triggers the delete, while a
                    // missing extra (which reads as -1) does not.
                    if (issueId > -1) {
                        getLibraryFragment()?.onDeleteEntitlementViewClicked(issueId)
                    }
                }
            }

            // validRequestCode picks the branch. For example, a result with the Google sign-in
            // code finishes the login. Under code 1004, the selected tab is reselected only when
            // the result carries EXTRA_IS_DISCOVER_NEW_MAGAZINES as true.
            when (validRequestCode) {
                HomePresenter.REQUEST_FEATURED_ARTICLE -> showFeaturedArticle(data)
                AuthOption.EMAIL.requestCode, AuthOption.FACEBOOK.requestCode,
                AuthOption.GOOGLE.requestCode, AuthOption.ACCOUNT_ID.requestCode -> onLoginDone()
                1004 -> if (data?.getBooleanExtra(
                        EXTRA_IS_DISCOVER_NEW_MAGAZINES,
                        false
                    ) == true
                ) {
                    selectActionOnBottomBar(selectedTab)
                }
            }
        }
    }

    private fun showFeaturedArticle(data: Intent?) {
        data?.run {
            // The result must carry an ArticleInformation.Full under this key; a missing value or
            // another type makes the cast throw.
            val article = getParcelableExtra<Parcelable>(EXTRA_FEATURED_ARTICLE_BUNDLE_KEY) as ArticleInformation.Full
            presenter.openIssueDetail(
                article,
                sourceScreen = getString(R.string.an_value_open_issue_profile_source_screen_conversion_box)
            )
        }
    }

    /**
     * The options menu defaults to disabled when the key is absent, and selectedTab keeps the
     * resource default when no tab was saved.
     */
    private fun checkRestoringState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            enableOptionsMenu = getActionMenu(savedInstanceState)
            getSelectedTab(savedInstanceState)?.run {
                selectedTab = this
            }
        }
    }

    private fun initDefaults() {
        // Resolves the default tab's id from its name in a string resource. getIdentifier returns
        // 0 when no id has that name, and setBottomBar then decides whether the bar shows it.
        selectedTab = resources.getIdentifier(
            getString(R.string.defaultHomeTab),
            "id",
            applicationContext.packageName
        )
    }

    /**
     * The binding must exist before the toolbar and bar are wired. The pager comes last because
     * fragmentKeys reads the bottom bar's tab ids.
     */
    private fun getViews() {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        setBottomBar()
        setViewPager()
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar
            .withActivity(this)
            .showLogo(true)
            .logo(R.drawable.ic_toolbar_logo)
    }

    /**
     * Called from getViews and from every deep link. A tab id that the bar does not show, such as
     * a hidden explore tab, is replaced by shop.
     */
    private fun setBottomBar() {
        binding.bottomBar.setOnNavigationItemSelectedListener(this)
        if (!binding.bottomBar.actionIsShownInBottomBar(selectedTab)) {
            selectedTab = R.id.menu_shop
        }
    }

    private fun setViewPager() {
        // Each time the adapter reports a tab fragment as ready, the current intent's deep link is
        // re-checked against that tab. This is how a deep link reaches fragments that did not
        // exist yet during onCreate.
        adapter = HomePagerAdapter(
            supportFragmentManager,
            fragmentKeys,
            object : FragmentReadyListener {
                override fun onFragmentReady(tab: FragmentKey) {
                    checkDeepLinkNavigation(intent, tab)
                }
            }
        )

        // The limit equals the number of tabs, so every tab page stays alive and getFragment can
        // return any of them, not just the visible one.
        binding.viewpager.offscreenPageLimit = fragmentKeys.count()
        binding.viewpager.adapter = adapter
    }

    /**
     * Handles a search intent that arrived before the search fragment existed, such as a launch
     * built by getCallingIntentSearch. It does the same save-then-search work that onNewIntent
     * does.
     */
    override fun onSearchFragmentLoaded() {
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            SearchRecentSuggestions(
                applicationContext,
                recentSearchRepository.getRecentSearchAuthority(),
                recentSearchRepository.getRecentSearchMode()
            ).saveRecentQuery(query, null)
            (getFragment(FragmentKey.Search()) as? SearchFragment)?.performSearch(query)
        }
    }

    /**
     * The analytics event is sent right away, while the page switch waits until the adapter has
     * created every tab fragment. Nothing happens after onDestroy has cleared the adapter.
     */
    private fun onTabClicked(item: MenuItem) {
        trackEventOnTabClicked(item)
        adapter?.let {
            val fragmentKey = getFragmentKeyForMenuItem(item.itemId)
            doOnAdapterCompletedRenderingFragments { showFragment(fragmentKey) }
        }
    }

    /**
     * The presenter is told about the tab even when the adapter has no position for the key; in
     * that case the page does not change and sign-in is not re-checked.
     */
    private fun showFragment(fragmentKey: FragmentKey) {
        presenter.onFragmentShown(fragmentKey)

        getPosition(fragmentKey)?.let {
            setCurrentItem(it)
            shouldShowSignIn()
        }
    }

    private fun setCurrentItem(item: Int) {
        // Passing false jumps straight to the page without the smooth-scroll animation.
        binding.viewpager.setCurrentItem(item, false)
        currentItem = item
    }

    private fun getPosition(fragmentKey: FragmentKey) = adapter?.getPosition(fragmentKey)

    private fun getFragment(fragmentKey: FragmentKey): Fragment? {
        val adapter = binding.viewpager.adapter as? HomePagerAdapter
        return adapter?.getFragment(fragmentKey)
    }

    private fun getFragments(): List<Fragment?> {
        return fragmentKeys.map { key ->
            getFragment(key)
        }
    }

    /**
     * Looks the fragment up by the pager's current position, not by selectedTab, so it reflects
     * whatever page is on screen.
     */
    private fun getCurrentFragment(): Fragment? {
        val item = binding.viewpager.currentItem
        val adapter = binding.viewpager.adapter as? HomePagerAdapter
        return adapter?.getFragment(item)
    }

    private fun getLibraryFragment(): LibraryFragment? {
        return getFragment(FragmentKey.Read()) as? LibraryFragment
    }

    /**
     * Any unknown menu id maps to Shop. The Explore key carries the presenter's latest-news flag
     * as it is at the moment the key is built.
     */
    private fun getFragmentKeyForMenuItem(itemId: Int): FragmentKey {
        return when (itemId) {
            R.id.menu_shop -> FragmentKey.Shop()
            R.id.menu_read -> FragmentKey.Read()
            R.id.menu_search -> FragmentKey.Search()
            R.id.menu_explore -> FragmentKey.Explore(
                isLatestNewsIncluded = presenter.isLatestNewsIncluded()
            )
            R.id.menu_account -> FragmentKey.Account
            else -> FragmentKey.Shop()
        }
    }

    private fun getToolbarTitle(item: MenuItem): Int? {
        return when (item.itemId) {
            R.id.menu_shop -> null
            R.id.menu_read -> R.string.my_library_title
            R.id.menu_search -> R.string.search
            // The explore item is titled either as explore or as latest news. The title text
            // decides which toolbar title is used: any text other than the explore string gets the
            // latest-news title.
            R.id.menu_explore -> if (item.title == getString(R.string.tab_title_explore)) R.string.tab_title_explore else R.string.tab_title_latest_news
            R.id.menu_account -> R.string.tab_title_profile
            else -> null
        }
    }

    private fun getTabClickEventTitle(item: MenuItem): Int? {
        return when (item.itemId) {
            R.id.menu_shop -> R.string.an_click_menu_shop
            R.id.menu_read -> R.string.an_click_menu_read
            R.id.menu_search -> R.string.an_click_search
            // Uses the same title comparison as getToolbarTitle, so the analytics event follows
            // whichever label the explore item currently shows.
            R.id.menu_explore -> if (item.title == getString(R.string.tab_title_explore)) R.string.an_click_menu_explore else R.string.an_click_latest_news_icon
            R.id.menu_account -> R.string.an_click_menu_more
            else -> null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // invalidateOptionsMenu in showOptionsMenu and hideOptionsMenu re-runs this method. When
        // the flag is off, the menu is left empty but true is still returned.
        if (enableOptionsMenu) {
            menuInflater.inflate(R.menu.menu_home, menu)
            toolbar.setSearchMode(true)
        }
        return true
    }

    /**
     * The intent is only consulted for the explore tab, to pick its inner tab. For read, search
     * and account this just reselects the bar and updates the toolbar.
     */
    private fun refreshFragment(intent: Intent? = null) {
        when (selectedTab) {
            R.id.menu_shop -> (getFragment(FragmentKey.Shop()) as? StorefrontFragment)?.refresh()
            R.id.menu_explore -> getFragment(
                FragmentKey.Explore(
                    isLatestNewsIncluded = presenter.isLatestNewsIncluded()
                )
            )?.run {
                val tabTransferred = intent?.extras?.let { getExploreTab(it) }
                if (tabTransferred != null && tabTransferred.isNotBlank()) {
                    (this as? StoryFragment)?.selectTabFromDeeplink(tabTransferred)
                } else {
                    // Without a requested tab the explore screen opens on its free tab
                    (this as? StoryFragment)?.selectTabFromDeeplink("free")
                }
            }
        }
        selectActionOnBottomBar(selectedTab)
        refreshToolbar(binding.bottomBar.menu.findItem(selectedTab))
    }

    /**
     * A hidden tab falls back to shop, which matches setBottomBar's rule for selectedTab.
     */
    private fun selectActionOnBottomBar(tab: Int) {
        if (binding.bottomBar.actionIsShownInBottomBar(tab)) {
            binding.bottomBar.selectTabByMenuId(tab)
        } else {
            binding.bottomBar.selectTabByMenuId(R.id.menu_shop)
        }
    }

    private fun refreshToolbar(tab: Int) {
        refreshToolbar(binding.bottomBar.menu.findItem(tab))
    }

    /**
     * Only the search tab turns on the toolbar's search mode and options menu. A null title, as
     * for shop, hides the toolbar title instead of setting one.
     */
    private fun refreshToolbar(item: MenuItem) {
        if (item.itemId == R.id.menu_search) {
            showOptionsMenu()
        } else {
            hideOptionsMenu()
        }
        showBars()
        when (val titleId = getToolbarTitle(item)) {
            null -> hideToolbarTitle()
            else -> setToolbarTitle(titleId)
        }
    }

    private fun trackEventAppStart() {
        Analytics.trackEvent(getString(R.string.an_event_app_start))
    }

    private fun trackEventOnTabClicked(item: MenuItem) {
        getTabClickEventTitle(item)?.run {
            Analytics.trackEvent(getString(this))
        }
    }

    private fun showOptionsMenu() {
        toolbar.setSearchMode(true)
        enableOptionsMenu = true
        invalidateOptionsMenu()
    }

    private fun hideOptionsMenu() {
        toolbar.setSearchMode(false)
        enableOptionsMenu = false
        invalidateOptionsMenu()
    }

    private fun showLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(true)
    }

    private fun hideLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(false)
    }

    private fun setToolbarTitle(@StringRes titleId: Int) {
        toolbar.withTitle(getString(titleId))
    }

    private fun hideToolbarTitle() {
        toolbar.withTitleVisible(false)
    }

    /**
     * On the library page, a logged-in user gets the library's toolbar menu and no sign-in
     * overlay, while a logged-out user gets the overlay and loses that menu. On any other page the
     * overlay is hidden.
     */
    private fun shouldShowSignIn() {
        presenter.run {
            if (getCurrentFragment() is LibraryFragment) {
                if (isUserLogged()) {
                    hideSignInFragment()
                    showLibraryMenuOptions()
                } else {
                    showSignInFragment()
                    hideLibraryMenuOptions()
                }
            } else {
                hideSignInFragment()
            }
        }
    }

    private fun showSignInFragment() {
        // Adds the fragment when it was never created or is no longer attached, as happens after
        // removeSignInFragment or recreation. It is then shown.
        if (signInFragment == null || !signInFragment!!.isAdded) {
            addSignInFragment()
        }
        supportFragmentManager.show(signInFragment)
    }

    private fun hideSignInFragment() {
        // Hides by tag rather than through the field, so a fragment the manager restored is found
        // even while signInFragment is null.
        supportFragmentManager.hide("SIGN_IN_TAG")
    }

    private fun removeSignInFragment() {
        supportFragmentManager.remove(signInFragment)
        // Clearing the field makes the next showSignInFragment add a fresh sign-in fragment.
        signInFragment = null
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun onPause() {
        super.onPause()
        // This is paired with registerServices in onResume, so services are registered only
        // between resume and pause.
        presenter.unregisterServices()
    }

    override fun openReader(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        featuredArticleId: Int?
    ) {
        // Nothing opens when the read tab's fragment is not present or is not a LibraryFragment.
        getLibraryFragment()?.openReader(publicationId, issueId, pageIndex, featuredArticleId)
    }

    /**
     * If the adapter is already complete, the action runs right away. Otherwise any earlier
     * waiting click is dropped, and the new action runs once the adapter's count equals the number
     * of tab keys.
     */
    private fun doOnAdapterCompletedRenderingFragments(onCompleted: () -> Unit) {
        adapter?.let {
            if (!it.isCompleted) {
                adapterDataSetObserver?.let { adapter?.unregisterDataSetObserver(it) }
                // Waits until the adapter holds a fragment for every tab
                adapterDataSetObserver = object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        adapter?.count?.run {
                            if (this == fragmentKeys.size) {
                                onCompleted()
                            }
                        }
                    }
                }
                adapterDataSetObserver?.let { adapter?.registerDataSetObserver(it) }
            } else {
                onCompleted()
            }
        }
    }

    private fun isActivityInForeground(): Boolean {
        // Returns true in the CREATED, STARTED and RESUMED states.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }
}
