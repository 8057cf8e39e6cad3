package com.calnovo.baseapplication.base.presentation.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The home screen's bottom bar. Its tabs are the visible items of the menu given in XML.
 */
class CalnovoBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    /** Menu ids of the visible tabs, in menu order. */
    val tabIds: List<Int>
        get() = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }

    val currentTabMenuId: Int
        get() = selectedItemId

    fun actionIsShownInBottomBar(menuId: Int): Boolean = menu.findItem(menuId)?.isVisible == true

    /**
     * Selects the tab as a tap would, so the item-selected listener runs.
     */
    fun selectTabByMenuId(menuId: Int) {
        selectedItemId = menuId
    }
}
