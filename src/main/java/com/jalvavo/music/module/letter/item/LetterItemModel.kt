/*
 * Binds one stored letter to a list row and handles taps on that row. The list model sets
 * mLetterData on each new instance before the adapter calls bind, so that field must be set first.
 * bind colours the title and subtitle by the letter's read flag and loads its icon. onItemClick
 * marks an unread letter as read in three places (server report, red-dot event, local box) and
 * then opens a screen chosen by the letter's kind. The remaining getters format fields of
 * mLetterData for display.
 */
package com.jalvavo.music.module.letter.item

import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.Color
import com.jalvavo.music.activities.IncomeHistoryActivity
import com.jalvavo.music.activities.MusicWebwiewActivity
import com.jalvavo.music.databinding.LetterItemBindingBase
import com.jalvavo.music.db.DataBoxes
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.model.RedDotEvent
import com.jalvavo.music.module.letter.data.LetterAccount
import com.jalvavo.music.module.letter.data.LettersItem
import com.jalvavo.music.module.letter.data.formatStatus
import com.jalvavo.music.module.letter.data.isAddPointsFather
import com.jalvavo.music.module.letter.data.isAddPointsGrandFather
import com.jalvavo.music.module.letter.data.isInviteComments
import com.jalvavo.music.module.letter.data.isUserFeedback
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.utils.AppUtils
import com.jalvavo.music.utils.ImageLoadUtils
import de.greenrobot.event.EventBus
import music.commonlibrary.utils.Logger
import java.text.SimpleDateFormat
import java.util.Locale

class LetterItemModel: BindableItem(1){
    lateinit var mLetterData: LettersItem
    private var binding: LetterItemBindingBase? = null
    private var letterInfo: LetterAccount? = null

    /**
     * Casts to LetterItemBindingBase, so any other binding type throws. It then hands this model
     * to the binding as its viewModel and colours both text views: read letters grey (#FF999999),
     * unread dark (#FF333333).
     */
    override fun <T : ViewDataBinding?> bind(binding: T) {
        this.binding = binding as LetterItemBindingBase
        this.binding?.let {
            it.viewModel = this
            if(mLetterData.readFlag){
                it.subtitleText.setTextColor(Color.parseColor("#FF999999"))
                it.titleText.setTextColor(Color.parseColor("#FF999999"))
            }else{
                it.subtitleText.setTextColor(Color.parseColor("#FF333333"))
                it.titleText.setTextColor(Color.parseColor("#FF333333"))
            }
        }
        // The non-null assertion holds because the binding was assigned by the successful cast
        // above.
        ImageLoadUtils.loadImageSimple(this.binding!!.avatar, mLetterData.iconUrl)
    }

    /**
     * Handles a tap on the row. The read bookkeeping happens before navigation and runs even if no
     * screen can be opened below.
     */
    fun onItemClick() {
        // Runs only the first time an unread letter is tapped. It repaints the row to the read
        // grey at once, without a rebind.
        if(!mLetterData.readFlag){
            binding?.subtitleText?.setTextColor(Color.parseColor("#FF999999"))
            binding?.titleText?.setTextColor(Color.parseColor("#FF999999"))
            UserActions.reportLettersRead2(mLetterData.lettersId,null)
            EventBus.getDefault().post(RedDotEvent(false))
            // The flag is set before put, so the stored copy is saved as read and later loads from
            // the box show it grey.
            mLetterData.readFlag = true
            DataBoxes.provideLettersItemBox().put(mLetterData)
        }
        // At most one branch runs. Invite letters open a fixed store page. Feedback letters and
        // the final fallback open linkUrl in the web view activity. Both points kinds open the
        // income history screen.
        if (mLetterData.isInviteComments()) {
            val act = binding?.rootLayout?.context
            AppUtils.openUrl(act, "https://play.google.com/store/apps/details?id=com.example.music")
        } else if (mLetterData.isUserFeedback()) {
            // Each of the later branches depends on the notification fragment obtained from
            // FragmentNavigator. When that returns null, nothing opens. When the fragment has no
            // activity, the assertion throws.
            val mainActivityHelper = FragmentNavigator.notificationFragmentRef?.get()
            if (mainActivityHelper != null) {
                MusicWebwiewActivity.startLetters(mainActivityHelper.activity!!, mLetterData.linkUrl, "Notification")
            }
        } else if (mLetterData.isAddPointsFather()) {
            val mainActivityHelper = FragmentNavigator.notificationFragmentRef?.get()
            if (mainActivityHelper != null) {
                val intent = Intent(mainActivityHelper.context, IncomeHistoryActivity::class.java)
                // Both points branches pass the same source value, 2, to the income history
                // screen.
                intent.putExtra("source", 2)
                mainActivityHelper.startActivity(intent)
            }
        } else if (mLetterData.isAddPointsGrandFather()) {
            val mainActivityHelper = FragmentNavigator.notificationFragmentRef?.get()
            if (mainActivityHelper != null) {
                val intent = Intent(mainActivityHelper.context, IncomeHistoryActivity::class.java)
                intent.putExtra("source", 2)
                mainActivityHelper.startActivity(intent)
            }
        } else {
            val mainActivityHelper = FragmentNavigator.notificationFragmentRef?.get()
            if (mainActivityHelper != null) {
                MusicWebwiewActivity.startLetters(mainActivityHelper.activity!!, mLetterData.linkUrl, "Notification")
            }
        }
    }

    /**
     * Treats time as seconds and scales it to milliseconds for SimpleDateFormat. For example, time
     * 90 becomes 90000 ms, which is 1.5 minutes past the epoch. The result is written in the
     * device's default locale and time zone, with a two-digit year and an abbreviated day name.
     */
    fun getFormattedTime():String{
        val dateFormat = SimpleDateFormat("yy/MM/dd HH:mm E", Locale.getDefault())
        val format = dateFormat.format(mLetterData.time * 1000).apply {
            Logger.log("LettersItemModel", this)
        }
        return format
    }

    /**
     * Logs letterInfo's status text, or null when it is unset, and returns the letter's desc
     * field.
     */
    fun getTitle():String{
        Logger.log("LettersItemModel", letterInfo?.formatStatus())
        return mLetterData.desc
    }

    /**
     * Returns the letter's title field.
     */
    fun getContent():String{
        return mLetterData.title
    }
}
