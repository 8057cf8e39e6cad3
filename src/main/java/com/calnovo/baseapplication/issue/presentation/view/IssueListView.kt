package com.calnovo.baseapplication.issue.presentation.view

/**
 * An issue-list screen, as its presenter sees it.
 */
interface IssueListView
