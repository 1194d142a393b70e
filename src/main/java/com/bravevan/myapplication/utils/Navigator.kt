/*
 * Declares the screen changes and offer dialogs that a fragment can ask its host activity for.
 */
package com.bravevan.myapplication.utils

import androidx.fragment.app.Fragment

/** Where a screen can send the reader; MainActivity implements it. */
interface Navigator {
    fun openStory(storyId: String)

    fun goToSettingsFragment()

    fun showToLoginPromoBottomSheetDialog()

    fun callSubscriber()

    fun callTrial(title: String?, message: String?)

    fun callTrialCounter()
}

/**
 * requireActivity throws while the fragment is detached, and the cast throws when the host
 * activity doesn't implement Navigator.
 */
val Fragment.navigator: Navigator
    get() = requireActivity() as Navigator
