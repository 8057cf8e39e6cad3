package com.calnovo.baseapplication.home.presentation.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.profile.presentation.view.MoreFragment
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.baseapplication.story.presentation.view.fragment.StoryFragment
import tabs.HomeTabs.FragmentKey

/**
 * The home tabs, one fragment per key, in the keys' order.
 *
 * [getCount] is the number of tabs rendered so far. It starts at the first tab and grows, with
 * notifyDataSetChanged, each time the fragment of the last rendered tab is ready, until every key
 * has its fragment ([isCompleted]). A tab fragment is ready once its view exists: the adapter
 * watches view creation through the fragment manager's lifecycle callbacks (the fragments need no
 * code for it), and on the main thread, outside the pager's transaction, tells [listener] and then
 * grows. Fragments the fragment manager re-creates after a restore report the same way, and
 * [restore] re-reads them; a tab's fragment is recognized by its class.
 */
class HomePagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragmentKeys: List<FragmentKey>,
    private val listener: FragmentReadyListener
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = arrayOfNulls<Fragment>(fragmentKeys.size)
    private val readyPositions = mutableSetOf<Int>()
    private var renderedCount = minOf(1, fragmentKeys.size)
    private val mainHandler = Handler(Looper.getMainLooper())

    val isCompleted: Boolean
        get() = renderedCount == fragmentKeys.size

    init {
        fragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    val position = positionOf(f) ?: return
                    fragments[position] = f
                    mainHandler.post { onFragmentRendered(position, f) }
                }
            },
            false
        )
    }

    override fun getCount(): Int = renderedCount

    override fun getItem(position: Int): Fragment {
        return when (val fragmentKey = fragmentKeys[position]) {
            is FragmentKey.Shop -> StorefrontFragment()
            is FragmentKey.Read -> LibraryFragment()
            is FragmentKey.Search -> SearchFragment()
            is FragmentKey.Explore -> StoryFragment.newInstance(fragmentKey.isLatestNewsIncluded)
            is FragmentKey.Account -> MoreFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        fragments[position] = fragment as Fragment
        return fragment
    }

    fun instantiateAll(container: ViewGroup) {
        startUpdate(container)
        fragmentKeys.indices.forEach { instantiateItem(container, it) }
        finishUpdate(container)
    }

    fun getFragment(fragmentKey: FragmentKey): Fragment? = getPosition(fragmentKey)?.let { getFragment(it) }

    fun getFragment(position: Int): Fragment? {
        if (position !in fragments.indices) return null
        return fragments[position]
            ?: fragmentManager.fragments.firstOrNull { fragmentKeys[position].isTabOf(it) }
                ?.also { fragments[position] = it }
    }

    /**
     * The key's position among the tabs, or null for a key the adapter does not hold.
     */
    fun getPosition(fragmentKey: FragmentKey): Int? = fragmentKeys.indexOf(fragmentKey).takeIf { it >= 0 }

    fun restore() {
        fragmentManager.fragments.forEach { fragment ->
            positionOf(fragment)?.let { fragments[it] = fragment }
        }
    }

    private fun onFragmentRendered(position: Int, fragment: Fragment) {
        if (fragment.view == null || fragments[position] !== fragment) return
        readyPositions.add(position)
        listener.onFragmentReady(fragmentKeys[position])
        var count = renderedCount
        while (count < fragmentKeys.size && (count - 1) in readyPositions) {
            count++
        }
        if (count != renderedCount) {
            renderedCount = count
            notifyDataSetChanged()
        }
    }

    private fun positionOf(fragment: Fragment): Int? =
        fragmentKeys.indexOfFirst { it.isTabOf(fragment) }.takeIf { it >= 0 }

    private fun FragmentKey.isTabOf(fragment: Fragment): Boolean = when (this) {
        is FragmentKey.Shop -> fragment is StorefrontFragment
        is FragmentKey.Read -> fragment is LibraryFragment
        is FragmentKey.Search -> fragment is SearchFragment
        is FragmentKey.Explore -> fragment is StoryFragment
        is FragmentKey.Account -> fragment is MoreFragment
    }
}
