/*
 * FragmentManager shortcuts that all commit while allowing state loss, so they do not throw after
 * the host has saved its state. show and remove ignore fragments that are not added, and hide
 * ignores unknown tags.
 */
package com.calnovo.baseapplication.base.presentation.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds the fragment at once, or through the back stack when asked. A null fragment is ignored.
 */
fun FragmentManager.add(containerViewId: Int, fragment: Fragment?, tag: String, addToBackStack: Boolean) {
    fragment ?: return
    val transaction = beginTransaction().add(containerViewId, fragment, tag)
    if (addToBackStack) {
        // commitNow cannot be used with a back-stack entry, so this branch commits asynchronously
        // while the other commits at once.
        transaction.addToBackStack(tag).commitAllowingStateLoss()
    } else {
        transaction.commitNowAllowingStateLoss()
    }
}

fun FragmentManager.show(fragment: Fragment?) {
    if (fragment == null || !fragment.isAdded) return
    beginTransaction().show(fragment).commitNowAllowingStateLoss()
}

fun FragmentManager.hide(tag: String) {
    val fragment = findFragmentByTag(tag) ?: return
    beginTransaction().hide(fragment).commitNowAllowingStateLoss()
}

fun FragmentManager.remove(fragment: Fragment?) {
    if (fragment == null || !fragment.isAdded) return
    beginTransaction().remove(fragment).commitNowAllowingStateLoss()
}
