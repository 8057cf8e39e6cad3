/*
 * Callbacks the TOC presenter drives: loading state, the issue's list, a refused download given as
 * title and message resource ids, and errors.
 */
package toc

import tocmodel.IssueTocInformationList

interface TocView {
    fun showLoading(show: Boolean)
    fun hideLoading()
    fun showTocList(issueTocInformationList: IssueTocInformationList)
    fun showProgressLoading()
    fun hideProgressLoading()
    fun showForbiddenDownloadError(errorTitle: Int, errorMessage: Int)
    fun onUnexpectedError()
    fun onNetworkError()
}
