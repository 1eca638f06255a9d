/*
 * Backs the check-in task card. A button tap logs an event and opens a CheckInDialog, and the
 * dialog's successful result writes the returned continuous count into points.
 */
package com.jalvavo.music.viewmodels.task

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View
import com.jalvavo.music.dialog2.CheckInDialog
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.pojo.checkin.CheckInItem
import com.jalvavo.music.module.user.pojo.task.CheckInTask
import com.jalvavo.music.net.NormalBean
import com.music.free.online.infinity.R
import music.commonlibrary.analytics.Analytics

class CheckInViewModel : TaskBaseViewModel() {

    /**
     * Must be assigned before a check-in succeeds, because the dialog callback sets it.
     */
    lateinit var points: ObservableInt

    /** What the check-in card (item_login_task) shows: its picture, text and points. */
    var checkInItem: CheckInItem? = null

    /** The card's button label and background drawable, and the streak its day slots show. */
    val buttonText = ObservableField<String>()
    val buttonBackground = ObservableInt(R.drawable.video_list_btn_bg_solid)
    val level = ObservableInt()

    override fun onButtonClick(view: View) {
        Analytics.logEvent("task_checkin_do")
        // The last argument is true only when CheckInTask reports no check-in for now.
        val dialog = CheckInDialog(context, R.style.dialog,!CheckInTask.isCheckedInNow())
        dialog.setOpenSource(2)
        dialog.setResultListener( object : DefaultCallback<NormalBean>(){
            override fun onSuccess(t: NormalBean) {
                // Replaces rather than adds: points takes the server's continuous value as it is.
                points.set(t.continuous)
            }
        })
        dialog.show()
    }
}
