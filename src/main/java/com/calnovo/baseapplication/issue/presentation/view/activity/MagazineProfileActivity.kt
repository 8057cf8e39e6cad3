/*
 * Builds an issue profile screen in code, as a vertical list of text views and buttons inside a
 * scroll view. onCreate loads the issue by the id in its params and tracks the open. Then, in a
 * lifecycle coroutine, it loads the contents preview and the recommendations before drawing. show
 * clears and redraws every section; it runs again on restart and after the user comes to own the
 * issue. Buttons start other screens through go, call the interactor, or, for purchases, update
 * the user's record in the newsstand service and open the thank-you screen.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.binding.DialogAddIssueBinding
import cf.OrderResultView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import com.calnovo.core.presentation.presenter.Presenter
import com.calnovo.sdk.CalnovoPro
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.SubscriptionDto
import currency.CurrencyUtils
import ei.NewsstandsService
import javax.inject.Inject
import kotlinx.coroutines.launch
import magazine.MagazineProfileParams
import tocmodel.IssueTocInformationList
import uh.GoogleInAppPurchaseInteractor
import user.UserManagerRepository
import utils.buildImageUrl
import utils.loadImage
import utils.sanitize

/**
 * The profile of an issue and its publication.
 */
class MagazineProfileActivity : BaseActivity() {

    override val presenter: Presenter? = null

    @Inject lateinit var interactor: MagazineProfileInteractor
    @Inject lateinit var service: NewsstandsService
    @Inject lateinit var user: UserManagerRepository
    @Inject lateinit var billing: GoogleInAppPurchaseInteractor
    /**
     * Every section is added to this layout, and show empties it first so a redraw doesn't
     * duplicate sections.
     */
    val content by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    /**
     * Set in onCreate before anything reads it. When the issue isn't found, the activity finishes
     * without setting it.
     */
    private lateinit var issue: IssueItemDto
    /**
     * toc and recommendations stay null until loadContents finishes. A show before that, for
     * example from onRestart, leaves out the contents and recommendations sections.
     */
    private var toc: IssueTocInformationList? = null
    private var recommendations: List<IssueItemDto>? = null
    /**
     * Read from the intent on every use; a missing extra gives an empty source.
     */
    private val source get() = intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ScrollView(this).apply { addView(content) })
        // Callers must put the params extra, as getCallingIntent does; the !! throws when it is
        // missing.
        val params = intent.getParcelableExtra<MagazineProfileParams>(EXTRA_PROFILE_PARAMS)!!
        // An unknown issue id finishes the screen at once, and nothing else in onCreate runs.
        issue = service.getIssue(params.issueId) ?: return finish()
        interactor.trackOpenIssueProfileEvent(issue.id, issue.publicationId, issue.publicationName, source)
        lifecycleScope.launch {
            loadContents()
            show()
            // savedInstanceState is null only on the first creation, so a recreated screen, for
            // example after rotation, doesn't open the reader a second time.
            if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_OPEN_READER, false)) {
                interactor.openReader(issue.id, issue.publicationId, true)
            }
        }
    }

    /** Redraws the actions when the screen comes back, e.g. after signing in. */
    override fun onRestart() {
        super.onRestart()
        // show reads the current ownership and sign-in state, so coming back after signing in
        // shows the matching actions.
        show()
    }

    /** Loads the contents preview and the recommendations, tracking the recommendations shown. */
    private suspend fun loadContents() {
        toc = interactor.getIssueTocInformationList(issue.publicationId)
        // A null answer leaves recommendations null and tracks nothing. A list is tracked as
        // shown, with each issue's id and publication id.
        recommendations = interactor.getRecommendations(issue.publicationId)?.also { list ->
            interactor.trackShowRecommendActionEventYusp(list.map { MagazineProfileParams(it.id, it.publicationId) })
        }
    }

    /** Draws the whole profile: cover, titles, actions, contents, issue lists and recommendations. */
    private fun show() {
        content.removeAllViews()
        showCover()
        add("${issue.publicationName}\n${issue.name}")
        showAccessActions()
        showIssueActions()
        showContents()
        showIssueLists()
        showRecommendations()
    }

    /** The cover, which opens full screen. */
    private fun showCover() {
        // The same sanitized URL feeds both this image and the full-screen cover screen, so both
        // show the same picture.
        val cover = buildImageUrl(issue.coverImage).sanitize()
        content.addView(ImageView(this).apply {
            loadImage(this, cover)
            setOnClickListener { go(IssueCoverActivity.getCallingIntent(context, issue.publicationName, cover)) }
        })
    }

    /** Read when owned, else sign in, add to library when free, or the price and each subscription. */
    private fun showAccessActions() {
        // The cases are checked in order. Ownership, looked up by the user's email, comes first,
        // so an owned free issue shows Read. A signed-out user sees sign-in before any free or
        // paid option. For example, a signed-in user looking at an unowned paid issue with two
        // subscriptions gets a price button plus two subscribe buttons.
        when {
            service.ownsIssue(user.userEmail, issue.id) -> add(R.string.read_issue) {
                interactor.trackClickStartReadingReaderAppEvent()
                lifecycleScope.launch { interactor.openReader(issue.id, issue.publicationId, false) }
            }
            !user.isUserLogged() -> add(R.string.sign_in_title) {
                interactor.trackClickSignInReaderAppEvent()
                // Signing in goes through the home screen's read tab rather than a dedicated
                // sign-in screen.
                go(HomeActivity.getCallingIntent(it.context, R.id.menu_read))
            }
            issue.isFree -> add(R.string.add_to_library) { showAddToLibraryDialog() }
            else -> {
                add(CurrencyUtils.formatPrice(issue.currency, issue.price)) { buy(null) }
                // Subscriptions are fetched again on every redraw, and each one gets its own
                // button.
                service.getSubscriptions(issue.publicationId).forEach { subscription ->
                    add(getString(R.string.mp_subscribe, subscription.product.name)) { buy(subscription) }
                }
            }
        }
    }

    /** The free issue's add-to-library dialog; its positive button adds the issue. */
    private fun showAddToLibraryDialog() {
        val dialog = DialogAddIssueBinding.inflate(layoutInflater)
        // The dialog is shown right away, and both of its buttons dismiss it explicitly.
        val shown = AlertDialog.Builder(this).setView(dialog.root).show()
        dialog.btnCancel.setOnClickListener { shown.dismiss() }
        dialog.btnPositive.setOnClickListener {
            shown.dismiss()
            interactor.trackClickCheckout(issue.publicationId, issue.id, issue.publicationName)
            own()
        }
    }

    /** Buys the issue, or the [subscription] when given; a completed purchase opens the thank-you screen. */
    private fun buy(subscription: SubscriptionDto?) {
        val mode = if (subscription == null) PurchaseMode.SINGLE_ISSUE else PurchaseMode.SUBSCRIPTION
        // A single issue is tracked with product type 1. A subscription uses its product's type,
        // or 1 when that type is null.
        val type = subscription?.product?.type ?: 1
        interactor.trackClickPurchase(
            issue.id, issue.publicationId, type, issue.publicationName, subscription, "", mode, null, source
        )
        interactor.trackStartPurchase()
        // Google billing, else the user's payment method: the backend stand-in charges nothing
        if (interactor.shouldHandleGooglePurchase() && billing.purchase("${subscription?.product?.id ?: issue.id}")) {
            // A bought subscription's product id is added to the user's subscriptions, and the
            // issue also goes into the library.
            subscription?.let { service.getUser(user.userEmail)?.subscriptions?.add(it.product.id) }
            own()
            openThankYou(subscription)
        } else {
            Toast.makeText(this, R.string.mp_not_paid, Toast.LENGTH_SHORT).show()
        }
    }

    /** Opens the thank-you screen with the order of the issue, or of the subscription at its first price. */
    private fun openThankYou(subscription: SubscriptionDto?) {
        // For example, an issue bought alone at 2.99 gives amount 2.99 and 1 issue. A subscription
        // with no prices and null credits gives 0.0 and 0.
        val amount = if (subscription == null) issue.price else subscription.prices?.firstOrNull()?.amount ?: 0.0
        val issues = if (subscription == null) 1 else subscription.product.credits ?: 0
        val order = OrderResultView(
            issue.id, issue.publicationId, issue.name, issue.publicationName, issue.currency, amount, issues,
            issue.coverImage, subscription == null
        )
        val intent = ThankYouActivity.getCallingIntent(this, order, null, subscription?.promotionType)
        // Started for a result with the thank-you screen's request code.
        startActivityForResult(intent, ThankYouActivity.REQUEST_CODE_THANK_YOU)
    }

    /** Adds the issue to the user's library and redraws. */
    private fun own() {
        // Adds the issue to the user's library held by the newsstand service. When the user is
        // null nothing is added, but the screen still redraws.
        service.getUser(user.userEmail)?.library?.add(issue.id)
        show()
    }

    /** Cancel download when downloaded, share, more info and category. */
    private fun showIssueActions() {
        val id = issue.id
        val publicationId = issue.publicationId
        // Cancel download is offered only while the engine reports the issue as downloaded,
        // checked again on every redraw.
        if (CalnovoPro.sdk().engine.isDownloaded(id)) add(R.string.mp_cancel_download) { interactor.cancelDownload(id) }
        add(R.string.share_chooser_title) {
            interactor.shareMagazine(id, issue.name, publicationId, issue.publicationName)
        }
        add(R.string.mp_more_info) {
            (it as Button).text = issue.publishDate
            interactor.trackOpenIssueMoreInfoEvent(id, publicationId)
        }
        add(R.string.mp_category) {
            interactor.trackOnOpenCategoryClick("$id", "$publicationId")
            // The category action opens the home screen's search tab.
            go(HomeActivity.getCallingIntent(it.context, R.id.menu_search))
        }
    }

    /** The contents preview, whose "view all" opens the table of contents. */
    private fun showContents() {
        // Without a loaded contents list, neither the preview nor its view-all is shown.
        val list = toc ?: return
        // Each item's title goes on its own line after the heading; for example, titles A and B
        // give the heading followed by "\nA\nB".
        add(getString(R.string.in_this_issue_title) + list.items.joinToString("") { "\n" + it.title })
        add(R.string.view_all) {
            interactor.trackOpenTocListClickEvent(list.issueId, issue.publicationId)
            go(TocListActivity.getCallingIntent(it.context, list.issueId, issue.publicationId))
        }
    }

    /** The publication's back issues and special issues lists. */
    private fun showIssueLists() {
        val lists = listOf(getString(R.string.mp_back_issues), getString(R.string.mp_special_issues))
        // The index serves as the classification: 0 for back issues, 1 for special issues. Both
        // labels are passed to every list intent along with the chosen classification.
        lists.forEachIndexed { classification, label ->
            add(label) {
                go(PublicationIssueListActivity.getCallingIntent(
                    it.context, lists[0], lists[1], classification, issue.publicationId
                ))
            }
        }
    }

    /** Recommended issues, each opening its profile, and "view all". */
    private fun showRecommendations() {
        // A missing or empty list hides the whole section, heading included.
        val list = recommendations?.takeIf { it.isNotEmpty() } ?: return
        val listName = getString(R.string.mp_recommended)
        add(listName)
        list.forEachIndexed { position, rec ->
            add("${rec.publicationName}: ${rec.name}") {
                // position is the recommendation's index in this list, and listName is the section
                // title.
                interactor.trackClickIssueProfileCard(rec.publicationId, rec.id, null, position, listName, source)
                val sourceScreen = getString(R.string.zsdk_an_value_sourcescreen_issue_profile)
                // A recommendation opens another profile of this same activity, with openReader
                // false and the issue-profile source.
                go(getCallingIntent(it.context, MagazineProfileParams(rec.id, rec.publicationId), false, sourceScreen))
            }
        }
        add(R.string.view_all) {
            // View all opens the recommended list for this issue's publication, passing the
            // publication id as a string.
            go(RecommendedIssuesListActivity.getCallingIntent(it.context, listName, "${issue.publicationId}"))
        }
    }

    private fun go(intent: Intent) = startActivity(intent)

    /**
     * A click listener makes the entry a Button; without one it is a plain TextView. An Int label
     * is read as a string resource and anything else is shown by its string form, so
     * add(R.string.view_all) shows that string and add("x") shows x.
     */
    private fun add(label: Any, click: View.OnClickListener? = null) =
        (if (click == null) TextView(this) else Button(this)).apply {
            text = if (label is Int) getString(label) else "$label"
            setOnClickListener(click)
            content.addView(this)
        }

    companion object {
        const val EXTRA_PROFILE_PARAMS = "PROFILE_PARAMS"
        const val EXTRA_OPEN_READER = "OPEN_READER"
        const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"

        /**
         * openReader defaults to false and the source to empty; all three extras are put every
         * time.
         */
        fun getCallingIntent(
            context: Context,
            profileParams: MagazineProfileParams,
            openReader: Boolean = false,
            sourceScreenValue: String = ""
        ): Intent = Intent(context, MagazineProfileActivity::class.java).apply {
            putExtra(EXTRA_PROFILE_PARAMS, profileParams)
            putExtra(EXTRA_OPEN_READER, openReader)
            putExtra(EXTRA_SOURCE_SCREEN, sourceScreenValue)
        }
    }
}
