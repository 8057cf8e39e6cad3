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
import com.calnovo.services.NewsstandServicesClient
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.SubscriptionDto
import currency.CurrencyUtils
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
    @Inject lateinit var client: NewsstandServicesClient
    @Inject lateinit var user: UserManagerRepository
    @Inject lateinit var billing: GoogleInAppPurchaseInteractor
    val content by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    private lateinit var issue: IssueItemDto
    private var toc: IssueTocInformationList? = null
    private var recommendations: List<IssueItemDto>? = null
    private val source get() = intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ScrollView(this).apply { addView(content) })
        issue = client.issue(intent.getParcelableExtra<MagazineProfileParams>(EXTRA_PROFILE_PARAMS)!!.issueId) ?: return finish()
        with(interactor) { with(issue) {
            trackOpenIssueProfileEvent(id, publicationId, publicationName, source)
            lifecycleScope.launch {
                toc = getIssueTocInformationList(publicationId)
                recommendations = getRecommendations(publicationId)?.also { list ->
                    trackShowRecommendActionEventYusp(list.map { MagazineProfileParams(it.id, it.publicationId) })
                }
                show()
                if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_OPEN_READER, false)) openReader(id, publicationId, true)
            }
        } }
    }

    private fun show(): Unit = with(issue) { with(interactor) {
        val cover = buildImageUrl(coverImage).sanitize()
        fun own() {
            client.user(user.userEmail)?.library?.add(id)
            show()
        }
        fun buy(subscription: SubscriptionDto?) {
            val mode = if (subscription == null) PurchaseMode.SINGLE_ISSUE else PurchaseMode.SUBSCRIPTION
            val type = subscription?.product?.type ?: 1
            trackClickPurchase(id, publicationId, type, publicationName, subscription, "", mode, null, source)
            trackStartPurchase()
            // Google billing, else the user's payment method: the backend stand-in charges nothing
            if (shouldHandleGooglePurchase() && billing.purchase("${subscription?.product?.id ?: id}")) {
                own()
                val amount = subscription?.run { prices?.firstOrNull()?.amount ?: 0.0 } ?: price
                val issues = subscription?.run { product.credits ?: 0 } ?: 1
                val order = OrderResultView(id, publicationId, name, publicationName, currency, amount, issues, coverImage, subscription == null)
                startActivityForResult(ThankYouActivity.getCallingIntent(content.context, order, null, subscription?.promotionType), ThankYouActivity.REQUEST_CODE_THANK_YOU)
            }
            else Toast.makeText(content.context, R.string.mp_not_paid, Toast.LENGTH_SHORT).show()
        }
        content.removeAllViews()
        content.addView(ImageView(content.context).apply {
            loadImage(this, cover)
            setOnClickListener { go(IssueCoverActivity.getCallingIntent(context, publicationName, cover)) }
        })
        add("$publicationName\n$name")
        when {
            client.ownsIssue(user.userEmail, id) -> add(R.string.read_issue) {
                trackClickStartReadingReaderAppEvent()
                lifecycleScope.launch { openReader(id, publicationId, false) }
            }
            !user.isUserLogged() -> add(R.string.sign_in_title) {
                trackClickSignInReaderAppEvent()
                go(HomeActivity.getCallingIntent(it.context, R.id.menu_read))
            }
            isFree -> add(R.string.add_to_library) {
                val dialog = DialogAddIssueBinding.inflate(layoutInflater)
                val shown = AlertDialog.Builder(it.context).setView(dialog.root).show()
                dialog.btnCancel.setOnClickListener { shown.dismiss() }
                dialog.btnPositive.setOnClickListener {
                    shown.dismiss()
                    trackClickCheckout(publicationId, id, publicationName)
                    own()
                }
            }
            else -> {
                add(CurrencyUtils.formatPrice(currency, price)) { buy(null) }
                client.trialOffer(publicationId)?.run {
                    val product = ProductDto(getLong("id"), getString("name"), getInt("type"), getInt("credits"))
                    add(getString(R.string.mp_subscribe, product.name)) { buy(SubscriptionDto(null, product, PromotionType.FreeTrialOffer)) }
                }
            }
        }
        if (CalnovoPro.sdk().engine.isDownloaded(id)) add(R.string.mp_cancel_download) { cancelDownload(id) }
        add(R.string.share_chooser_title) { shareMagazine(id, name, publicationId, publicationName) }
        add(R.string.mp_more_info) { (it as Button).text = publishDate; trackOpenIssueMoreInfoEvent(id, publicationId) }
        add(R.string.mp_category) {
            trackOnOpenCategoryClick("$id", "$publicationId")
            go(HomeActivity.getCallingIntent(it.context, R.id.menu_search))
        }
        toc?.let { list ->
            add(getString(R.string.in_this_issue_title) + list.items.joinToString("") { "\n" + it.title })
            add(R.string.view_all) {
                trackOpenTocListClickEvent(list.issueId, publicationId)
                go(TocListActivity.getCallingIntent(it.context, list.issueId, publicationId))
            }
        }
        val lists = listOf(getString(R.string.mp_back_issues), getString(R.string.mp_special_issues))
        lists.forEachIndexed { classification, label ->
            add(label) { go(PublicationIssueListActivity.getCallingIntent(it.context, lists[0], lists[1], classification, publicationId)) }
        }
        val listName = getString(R.string.mp_recommended)
        recommendations?.takeIf { it.isNotEmpty() }?.let { list ->
            add(listName)
            list.forEachIndexed { position, rec ->
                add("${rec.publicationName}: ${rec.name}") {
                    trackClickIssueProfileCard(rec.publicationId, rec.id, null, position, listName, source)
                    val profile = MagazineProfileParams(rec.id, rec.publicationId)
                    go(getCallingIntent(it.context, profile, false, getString(R.string.zsdk_an_value_sourcescreen_issue_profile)))
                }
            }
            add(R.string.view_all) { go(RecommendedIssuesListActivity.getCallingIntent(it.context, listName, "$publicationId")) }
        }
    } }

    private fun go(intent: Intent) = startActivity(intent)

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
