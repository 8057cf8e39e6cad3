package com.calnovo.baseapplication.home.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.audiencemedia.app7161.R

/**
 * The shop tab.
 */
class StorefrontFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        view.findViewById<TextView>(R.id.home_tab_label).setText(R.string.tab_title_shop)
        return view
    }

    fun refresh() {
        TODO("issue #6: reload the storefront rows")
    }

    fun onSubscriptionDeeplinkOpened(publicationId: Int) {
        TODO("issue #6: offer the subscription of publication $publicationId")
    }
}
