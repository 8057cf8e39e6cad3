package com.calnovo.baseapplication.home.presentation.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.CalnovoApplication
import ei.NewsstandsService
import javax.inject.Inject

/**
 * A home tab: its title over the lines of what it lists.
 */
abstract class HomeTabFragment(@StringRes private val titleId: Int) : Fragment() {

    @Inject
    lateinit var newsstandsService: NewsstandsService

    protected var label: TextView? = null
    protected var content: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as CalnovoApplication).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        label = view.findViewById<TextView>(R.id.home_tab_label).apply { setText(titleId) }
        content = view.findViewById(R.id.home_tab_content)
        return view
    }

    protected fun showLines(lines: List<String>) {
        content?.text = lines.joinToString("\n")
    }
}
