/*
 * Shows one storefront row as a titled list of issue cover images. The private CoverAdapter is
 * created in initAdapter and attached to the recycler. show then copies the row's title, issues
 * and tap callback into that adapter and rebinds every item. Each bound cover loads its image from
 * the issue's cover path and passes its own issue to the callback when tapped.
 */
package com.calnovo.baseapplication.home.presentation.view.custom

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.home.presentation.presenter.StorefrontRow
import com.calnovo.services.model.response.IssueItemDto
import utils.buildImageUrl
import utils.loadImage

/** A storefront row of issue covers. */
class IssueCoversView(context: Context) : BaseTitledRecyclerView(context) {

    // No initializer: initAdapter() runs from the base constructor, before this class's initializers.
    private lateinit var covers: CoverAdapter

    override fun initAdapter() {
        covers = CoverAdapter()
        binding.recyclerView.adapter = covers
    }

    /**
     * The row goes to updateDataset first, then the adapter's fields are replaced wholesale.
     * Because of that, notifyDataSetChanged rebinds every cover, so even an unchanged row reloads
     * its images.
     */
    fun show(row: StorefrontRow, onIssueClicked: (IssueItemDto) -> Unit) {
        updateDataset(row)
        title = row.title
        covers.issues = row.issues
        covers.onIssueClicked = onIssueClicked
        covers.notifyDataSetChanged()
    }

    /**
     * Holds the row's issues and the tap callback as plain mutable fields. Both start empty, so
     * the adapter shows no covers until show fills it.
     */
    private class CoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var issues = emptyList<IssueItemDto>()
        var onIssueClicked: (IssueItemDto) -> Unit = {}

        override fun getItemCount() = issues.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cover = ImageView(parent.context)
            val res = parent.resources
            // Every cover gets a fixed width and height from the shop cover dimensions, whatever
            // the image's own proportions.
            cover.layoutParams = RecyclerView.LayoutParams(
                res.getDimensionPixelSize(R.dimen.shop_cover_width), res.getDimensionPixelSize(R.dimen.shop_cover_height)
            )
            return object : RecyclerView.ViewHolder(cover) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val issue = issues[position]
            val cover = holder.itemView as ImageView
            // The listener captures this binding's issue. Rebinding a recycled view replaces the
            // listener, so a tap always reports the issue the view currently shows.
            cover.setOnClickListener { onIssueClicked(issue) }
            loadImage(cover, cover.context.buildImageUrl(issue.coverImage))
        }
    }
}
