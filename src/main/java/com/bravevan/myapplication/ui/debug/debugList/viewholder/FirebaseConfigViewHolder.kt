/*
 * Shows every remote config value in a debug list row: each bind asks AdvanceRemoteConfig for its
 * full listing and writes that result's toString into one text view.
 */
package com.bravevan.myapplication.ui.debug.debugList.viewholder

import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.databinding.DebugFirebaseItemBinding
import com.bravevan.myapplication.ui.debug.debugList.DebugItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseConfigViewHolder(val binding: DebugFirebaseItemBinding)
    : BaseFeedViewHolder(binding.root), KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a Koin context must be started before bind runs.
     */
    private val advanceRemoteConfig : AdvanceRemoteConfig by inject()


    override fun bind(debugItem: DebugItem) {
        val myTestf = advanceRemoteConfig.listAllConfig()

        binding.firebaseListTest.text = myTestf.toString()
    }

}
