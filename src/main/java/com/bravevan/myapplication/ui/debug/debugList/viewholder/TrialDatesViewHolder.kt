/*
 * Shows promotion trial state from Prefs in a debug list row and lets a tester move or clear the
 * stored promotion dates. The owner passes in four callbacks. bind fills the text views from Prefs
 * and AdvanceRemoteConfig, then sets up each button. Each button handler first writes Prefs, then
 * calls a callback such as reset or resetDate so the owner can act on the new values.
 */
package com.bravevan.myapplication.ui.debug.debugList.viewholder

import android.text.TextUtils
import android.widget.Toast
import com.bravevan.firebase.campaign.startOfTheTrialStatus
import com.bravevan.firebase.core.prefs.Prefs
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.databinding.DebugUpdateTrialsDateBinding
import com.bravevan.myapplication.ui.debug.debugList.DebugItem
import com.bravevan.myapplication.utils.promotionOpenDateShouldShow
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrialDatesViewHolder(
  val binding: DebugUpdateTrialsDateBinding,
  private val reset : () -> Unit,
  private val resetDate : () -> Unit,
  private val resetComplete : (Long) -> Unit,
  private val deleteTrial : () -> Unit,

  ) : BaseFeedViewHolder(binding.root), KoinComponent {

    private val prefs : Prefs by inject()
    private val advanceRemoteConfig : AdvanceRemoteConfig by inject()



    override fun bind(debugItem: DebugItem) {
      // The status comes from startOfTheTrialStatus only when an active promotion id is set; a
      // null or blank id shows "No Promotion".
      binding.trialStatus.text = if (!prefs.activePromotionId.isNullOrBlank()) {
        startOfTheTrialStatus(advanceRemoteConfig.promotions,prefs)
      } else {
        "No Promotion"
      }


        // With no stored promotion date, the date and counter views are left unchanged and keep
        // whatever text they had.
        if (!prefs.activePromotionDate.isNullOrBlank()){
          binding.trialDate.text = ISODateTimeFormat.date().print(LocalDate.parse(prefs.activePromotionDate))
          binding.counterDateStatus.text =   "The status counter should show : " +
            promotionOpenDateShouldShow(prefs.promotionOpenDate) +
            " and the date is open " + prefs.promotionOpenDate +
            "  we should wait 24hrs until it's open again"
        }

      binding.buttonReset.setOnClickListener {
        prefs.promotionOpenDate=""
        reset()
      }



      binding.numberOfDayButtonRemove.setOnClickListener {

        // The when has no else branch, so text that contains any non-digit, such as "-2", does
        // nothing.
        when {
          binding.numberOfDayToRemove.text.isNullOrBlank() ->{
            Toast.makeText(binding.root.context,"Please Enter a number", Toast.LENGTH_LONG).show()
          }
          TextUtils.isDigitsOnly(binding.numberOfDayToRemove.text) -> {
            val pd = binding.numberOfDayToRemove.text.toString().toInt()
            // Parses the stored ISO date, moves it back pd days and saves it in the same
            // yyyy-MM-dd form, so entering 3 subtracts three days.
            prefs.activePromotionDate = ISODateTimeFormat.date().print(LocalDate.parse(prefs.activePromotionDate).minusDays(pd))

           reset()
          }
        }
      }

      binding.numberOfDayButtonAdd.setOnClickListener {
        when {
          binding.numberOfDayToAdd.text.isNullOrBlank() ->{
            Toast.makeText(binding.root.context,"Please Enter a number", Toast.LENGTH_LONG).show()

          }
          TextUtils.isDigitsOnly(binding.numberOfDayToAdd.text) -> {
            val pd = binding.numberOfDayToAdd.text.toString().toInt()

            // Works like the removal button but moves the date forward, so entering 3 adds three
            // days.
            prefs.activePromotionDate = ISODateTimeFormat.date().print(LocalDate.parse(prefs.activePromotionDate).plusDays(pd))

          reset()
          }
        }
      }

      binding.resetToOriginalDate.setOnClickListener {
        prefs.activePromotionId = ""
        resetDate()
      }
      binding.buttonResetTrialCompleteFalse.setOnClickListener {
        // Codes 1, 2 and 0 belong to the false, true and initial buttons; the owner decides what
        // each code means.
        resetComplete.invoke(1)
      }
      binding.buttonResetTrialCompleteTrue.setOnClickListener {
        resetComplete.invoke(2)
      }
      binding.buttonResetTrialCompleteinitial.setOnClickListener {
        resetComplete.invoke(0)
      }

      binding.deleteTrial.setOnClickListener {
       deleteTrial.invoke()
      }

      binding.deleteTrialAndFirstDayTo1.setOnClickListener {
        // Stores today's date, taken from the current time, as the first install date and clears
        // the open date before both callbacks run.
        prefs.dateOfFirstInstall = ISODateTimeFormat.date().print(DateTime())
        prefs.promotionOpenDate = ""
        deleteTrial.invoke()
        resetDate.invoke()
      }

    }

}
