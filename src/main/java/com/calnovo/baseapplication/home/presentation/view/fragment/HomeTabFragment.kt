/*
 * Base of the home tabs. It inflates a shared tab layout, sets the tab's title in it, and gives
 * subclasses showPage, which fills a list from a loader and switches between the list, an empty
 * view and an error view. Dependencies are injected in onAttach, so newsstandsService can be used
 * from onCreateView onward. showPage runs the loader on the calling thread and keeps the loaded
 * items inside the adapter it builds. The error button calls showPage again with the same
 * arguments, which replaces that adapter.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ErrorViewBinding
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.CalnovoApplication
import ei.NewsstandsService
import java.io.IOException
import javax.inject.Inject

/**
 * A home tab: its title over the lines of what it lists.
 */
abstract class HomeTabFragment(@StringRes private val titleId: Int) : Fragment() {

    @Inject
    lateinit var newsstandsService: NewsstandsService

    protected var label: TextView? = null

    /**
     * Injection needs the activity's application. It runs on every attach, before any view is
     * created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CalnovoApplication).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        // Subclasses reach and change the title view through label.
        label = view.findViewById<TextView>(R.id.home_tab_label).apply { setText(titleId) }
        return view
    }


    /**
     * Lists what [load] answers in [list], a tap opening the item; none shows [empty], a failure [error], whose button retries.
     */
    protected fun <T> showPage(list: RecyclerView, empty: ViewStub, error: ErrorViewBinding, load: () -> List<T>, line: (T) -> String, open: (T) -> Unit) {
        // Only an IOException counts as a failure and becomes null; any other exception from load
        // reaches the caller. A null result shows the error view, and an empty list shows the
        // empty stub: for example, load returning emptyList() hides the error view and shows the
        // stub with no lines.
        val items = try { load() } catch (e: IOException) { null }
        error.errorView.visibility = if (items == null) View.VISIBLE else View.GONE
        error.emptyStateViewCtaB.setOnClickListener { showPage(list, empty, error, load, line, open) }
        empty.visibility = if (items?.isEmpty() == true) View.VISIBLE else View.GONE
        // An existing layout manager is kept, so a retry doesn't replace it.
        list.layoutManager = list.layoutManager ?: LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.orEmpty().size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // items is non-null whenever a line is bound, because getItemCount is 0 when it is
                // null.
                val item = items!![position]
                (holder.itemView as TextView).text = line(item)
                holder.itemView.setOnClickListener { open(item) }
            }
        }
    }
}
