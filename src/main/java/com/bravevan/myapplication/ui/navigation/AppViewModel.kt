/*
 * Holds the ad banner's visibility as LiveData that starts at View.VISIBLE, so observers see every
 * later change.
 */
package com.bravevan.myapplication.ui.navigation

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State that MainActivity shows for all its screens. */
class AppViewModel : ViewModel() {
    val visibilityAdBanner = MutableLiveData(View.VISIBLE)
}
