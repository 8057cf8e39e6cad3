/*
 * Creates a SignInFragment with its title, source screen and overlay flag stored in the arguments
 * Bundle under the fragment's own keys. The system keeps that Bundle when it re-creates the
 * fragment.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.os.Bundle

object SignInFragmentFactory {

    fun newInstanceOfSignInFragment(title: String, sourceScreen: String, showAsOverlay: Boolean): SignInFragment {
        return SignInFragment().apply {
            arguments = Bundle().apply {
                putString(SignInFragment.ARG_TITLE, title)
                putString(SignInFragment.ARG_SOURCE_SCREEN, sourceScreen)
                putBoolean(SignInFragment.ARG_SHOW_AS_OVERLAY, showAsOverlay)
            }
        }
    }
}
