/*
 * Binds a fixed list of IssueToc entries to rows inflated from item_toc. Each row shows a title,
 * an optional summary and an optional thumbnail. Because RecyclerView recycles rows, binding sets
 * every view's visibility each time. A click goes to the listener with the entry found at the
 * moment of the click.
 */
package com.calnovo.baseapplication.issue.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app7161.R
import tocmodel.IssueToc
import utils.buildImageUrl
import utils.loadImage

/**
 * The articles of an issue's table of contents: thumbnail, title and summary; a click is handed to
 * the listener.
 */
class TocAdapter(
    private val context: Context,
    private val items: List<IssueToc>,
    private val listener: OnTocIssueClickListener
) : RecyclerView.Adapter<TocAdapter.TocViewHolder>() {

    interface OnTocIssueClickListener {
        fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int)
    }

    class TocViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.toc_item_thumbnail)
        val title: TextView = view.findViewById(R.id.toc_item_title)
        val summary: TextView = view.findViewById(R.id.toc_item_summary)
    }

    /**
     * Inflates against the parent to get its layout params but does not attach the row, because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocViewHolder =
        TocViewHolder(LayoutInflater.from(context).inflate(R.layout.item_toc, parent, false))

    override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.summary.text = item.summary.orEmpty()
        holder.summary.visibility = if (item.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Both branches set visibility because a recycled row may still carry the state of the
        // entry it showed before.
        if (item.thumbnail.isNullOrEmpty()) {
            holder.thumbnail.visibility = View.GONE
        } else {
            holder.thumbnail.visibility = View.VISIBLE
            loadImage(holder.thumbnail, context.buildImageUrl(item.thumbnail))
        }
        holder.itemView.setOnClickListener {
            // The position is read when the click happens rather than captured at bind time, so a
            // row that has moved reports its current place and a row already removed (NO_POSITION)
            // is ignored.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                listener.onTocIssueClicked(it, items[clicked], clicked)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
