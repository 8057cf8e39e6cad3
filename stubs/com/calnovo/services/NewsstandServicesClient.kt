// Stand-in for the maker's backend client: answers from the catalogue shipped in stubs/res/raw,
// computing each answer from its inputs; what a user changes is kept in memory.
package com.calnovo.services

import android.app.Application
import cg.PaymentProfile
import com.audiencemedia.app7161.R
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.response.CouponDto
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.IssueTocItemDto
import com.calnovo.services.model.response.PriceDto
import com.calnovo.services.model.response.ProductDto
import com.calnovo.services.model.response.SubscriptionDto
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewsstandServicesClient @Inject constructor(application: Application) {

    data class PublicationDto(val id: Int, val name: String, val categoryId: Int)

    data class CampaignDto(val code: String, val name: String, val issueIds: List<Int>)

    class UserDto(val email: String, val name: String, json: JSONObject) {
        val library: MutableList<Int> = json.getJSONArray("library").ints().toMutableList()
        val archived: MutableSet<Int> = json.getJSONArray("archived").ints().toMutableSet()
        val bookmarks: MutableSet<Int> = json.getJSONArray("bookmarks").ints().toMutableSet()
        val subscriptions: MutableSet<Long> = json.getJSONArray("subscriptions").ints().map { it.toLong() }.toMutableSet()
    }

    val catalogue: JSONObject = application.resources.openRawResource(R.raw.catalogue)
        .bufferedReader().use { JSONObject(it.readText()) }

    val newsstandId: Int = catalogue.getInt("newsstandId")

    val publications: List<PublicationDto> = catalogue.getJSONArray("publications").objects().map {
        PublicationDto(it.getInt("id"), it.getString("name"), it.getInt("categoryId"))
    }

    private val issues: List<IssueItemDto> = catalogue.getJSONArray("issues").objects().map {
        val publication = publication(it.getInt("publicationId"))!!
        IssueItemDto(
            it.getInt("id"), publication.id, it.getString("name"), publication.name, it.getString("cover"),
            it.getDouble("price"), it.getString("currency"), it.getString("date"), publication.categoryId,
            it.getBoolean("free"), it.getInt("classification")
        )
    }.sortedByDescending { it.publishDate }

    private val toc: List<IssueTocItemDto> = catalogue.getJSONArray("toc").objects().map {
        val issueId = it.getInt("issueId")
        IssueTocItemDto(
            it.getInt("id"), issueId, issue(issueId)!!.publicationId, it.getString("title"),
            it.optString("summary").takeIf { s -> s.isNotEmpty() }, it.getInt("page"), null
        )
    }

    val campaigns: List<CampaignDto> = catalogue.getJSONArray("campaigns").objects().map {
        CampaignDto(it.getString("code"), it.getString("name"), it.getJSONArray("issueIds").ints())
    }

    private val users: Map<String, UserDto> = catalogue.getJSONArray("users").objects().associate {
        it.getString("email").lowercase() to UserDto(it.getString("email"), it.getString("name"), it)
    }

    fun publication(id: Int): PublicationDto? = publications.firstOrNull { it.id == id }

    fun issue(id: Int): IssueItemDto? = issues.firstOrNull { it.id == id }

    /**
     * Newest first, optionally of one publication and one classification (0 regular, 1 special).
     */
    fun issues(publicationId: Int? = null, classification: Int? = null, page: Int = 1, limit: Int = 20) =
        issues.filter {
            (publicationId == null || it.publicationId == publicationId) &&
                (classification == null || it.classification == classification)
        }.page(page, limit)

    fun search(query: String, page: Int = 1, limit: Int = 20): List<IssueItemDto> {
        online()
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return issues.filter { issue ->
            val text = "${issue.name} ${issue.publicationName}".lowercase()
            words.all { it in text }
        }.page(page, limit)
    }

    /**
     * The latest issue of each other publication of the same category.
     */
    fun recommendations(publicationId: Int, page: Int = 1, limit: Int = 20): List<IssueItemDto> {
        val categoryId = publication(publicationId)?.categoryId ?: return emptyList()
        return issues.filter { it.categoryId == categoryId && it.publicationId != publicationId }
            .distinctBy { it.publicationId }.page(page, limit)
    }

    fun toc(issueId: Int, limit: Int = Int.MAX_VALUE): List<IssueTocItemDto> =
        toc.also { online() }.filter { it.issueId == issueId }.sortedBy { it.pageIndex }.take(limit)

    fun article(articleId: Int): IssueTocItemDto? = toc.firstOrNull { it.id == articleId }

    fun featuredArticles(exploreTab: String): List<IssueTocItemDto> {
        online()
        return catalogue.getJSONObject("explore").optJSONArray(exploreTab)?.ints()?.mapNotNull { article(it) }.orEmpty()
    }

    fun exploreTabs(): List<String> = catalogue.getJSONObject("explore").keys().asSequence().toList()

    /** Test hook of the stand-in: while set, search, featured articles and tables of contents fail as without a network. */
    var offline = false

    private fun online() {
        if (offline) throw java.io.IOException("offline")
    }

    fun campaignIssues(code: String, page: Int = 1, limit: Int = 20): List<IssueItemDto> =
        campaigns.firstOrNull { it.code.equals(code, true) }?.issueIds?.mapNotNull { issue(it) }.orEmpty()
            .page(page, limit)

    fun user(email: String?): UserDto? = email?.let { users[it.trim().lowercase()] }

    /**
     * The issues the user owns, newest first.
     */
    fun library(email: String?): List<IssueItemDto> =
        user(email)?.library?.mapNotNull { issue(it) }?.sortedByDescending { it.publishDate }.orEmpty()

    fun ownsIssue(email: String?, issueId: Int): Boolean = user(email)?.library?.contains(issueId) == true

    /**
     * Moves the issue to the user's archive; false when there is no such user or it was archived already.
     */
    fun archive(email: String?, issueId: Int): Boolean = user(email)?.archived?.add(issueId) == true

    /**
     * The publication's product that comes with a free trial, as the catalogue lists it.
     */
    fun trialOffer(publicationId: Int): JSONObject? = catalogue.getJSONArray("products").objects()
        .firstOrNull { it.getInt("publicationId") == publicationId && it.optString("promotion") == "FreeTrialOffer" }

    /**
     * The publication's subscriptions as the backend offers them: each product at its catalogue price with its
     * coupon's campaign code, and its promotion (none when the catalogue gives none).
     */
    fun subscriptions(publicationId: Int): List<SubscriptionDto> = catalogue.getJSONArray("products").objects()
        .filter { it.getInt("publicationId") == publicationId }
        .map {
            val coupon = CouponDto(it.optString("campaignCode").takeUnless { _ -> it.isNull("campaignCode") })
            SubscriptionDto(
                listOf(PriceDto(it.getDouble("price"), it.getString("currency"), coupon)),
                ProductDto(it.getLong("id"), it.getString("name"), it.getInt("type"), it.getInt("credits")),
                when (it.optString("promotion")) {
                    "FreeTrialOffer" -> PromotionType.FreeTrialOffer
                    "SinglePaymentIntroductoryOffer" -> PromotionType.SinglePaymentIntroductoryOffer
                    "RecurrentPaymentIntroductoryOffer" -> PromotionType.RecurrentPaymentIntroductoryOffer
                    else -> null
                }
            )
        }

    private fun <T> List<T>.page(page: Int, limit: Int): List<T> =
        drop((page - 1).coerceAtLeast(0) * limit).take(limit.coerceAtLeast(0))

    data class NotificationSettingsDto(val delivery: Boolean, val marketing: Boolean)

    private val notificationSettings: MutableMap<String, NotificationSettingsDto> =
        catalogue.getJSONArray("users").objects().associateTo(mutableMapOf()) {
            val settings = it.getJSONObject("notifications")
            it.getString("email").lowercase() to
                NotificationSettingsDto(settings.getBoolean("delivery"), settings.getBoolean("marketing"))
        }

    /**
     * The user's notification settings; null for no or an unknown user.
     */
    fun notificationSettings(email: String?): NotificationSettingsDto? =
        user(email)?.let { notificationSettings[it.email.lowercase()] }

    fun saveNotificationSettings(email: String?, settings: NotificationSettingsDto) {
        val user = user(email) ?: throw IllegalStateException("Sign in to change your notification settings")
        notificationSettings[user.email.lowercase()] = settings
    }

    fun product(id: Long): JSONObject? = catalogue.getJSONArray("products").objects().firstOrNull { it.getLong("id") == id }

    private val paymentProfiles: MutableMap<String?, PaymentProfile> = catalogue.getJSONArray("users").objects().mapNotNull { u ->
        u.optJSONObject("paymentProfile")?.run {
            fun s(name: String) = optString(name).takeUnless { isNull(name) }
            u.getString("email").lowercase() to PaymentProfile(getLong("id"), getString("provider"), s("firstName"), s("lastName"),
                s("last4"), s("emailPaypal"), s("address"), s("city"), s("provinceCode"), s("countryCode"))
        }
    }.toMap(mutableMapOf())

    /** Fails like a network call while offline. */
    fun paymentProfile(email: String?): PaymentProfile? {
        online()
        return paymentProfiles[email?.lowercase()]
    }

    /** The payment processor's stand-in: keeps a user's method under a new id, charges nothing. */
    fun savePaymentProfile(email: String?, profile: PaymentProfile) {
        user(email)?.let { paymentProfiles[it.email.lowercase()] = profile.copy(id = System.nanoTime()) }
    }

    fun deletePaymentProfile(email: String?, id: Long) {
        check(paymentProfile(email)?.id == id)
        paymentProfiles.remove(email?.lowercase())
    }
}

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

internal fun JSONArray.ints(): List<Int> = (0 until length()).map { getInt(it) }
