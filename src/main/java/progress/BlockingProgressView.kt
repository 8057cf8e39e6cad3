/*
 * Contract for a view that shows and hides blocking progress.
 */
package progress

interface BlockingProgressView {
    fun showBlockingProgress()
    fun hideBlockingProgress()
}
