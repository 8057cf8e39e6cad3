package navigation

/**
 * Navigation the home screen offers to its tab fragments.
 */
interface HomeNavigator {
    fun openStorefront()
    fun goToLibrary()
    fun hideBars()
    fun showBars()
    fun onSearchFragmentLoaded()
}
