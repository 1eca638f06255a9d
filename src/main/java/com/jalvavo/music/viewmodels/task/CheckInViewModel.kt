package com.jalvavo.music.viewmodels.task

import android.databinding.ObservableInt
import android.view.View
import com.jalvavo.music.dialog2.CheckInDialog
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.pojo.task.CheckInTask
import com.jalvavo.music.net.NormalBean
import com.music.free.online.infinity.R
import music.commonlibrary.analytics.Analytics

class CheckInViewModel : TaskBaseViewModel() {

    /**
     * Must be assigned before a check-in result arrives, or onSuccess throws.
     */
    lateinit var points: ObservableInt

    override fun onButtonClick(view: View) {
        Analytics.logEvent("task_checkin_do")
        val dialog = CheckInDialog(context, R.style.dialog,!CheckInTask.isCheckedInNow())
        dialog.setOpenSource(2)
        dialog.setResultListener( object : DefaultCallback<NormalBean>(){
            override fun onSuccess(t: NormalBean) {
                // Only a successful result updates the count; other outcomes leave it unchanged.
                points.set(t.continuous)
            }
        })
        dialog.show()
    }
}
