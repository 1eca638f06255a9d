/*
 * Base for task card view models. Each one looks up its task in TaskManager by taskUIInfo.name and
 * checks it against the server clock from ServerConfigCache. updateAvailability decides
 * availability and mirrors the result into the observable available field. getRemainingMillis
 * calls it first, so reading the remaining time also refreshes that field. taskUIInfo must be set
 * before any of these calls.
 */
package com.jalvavo.music.viewmodels.task

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import android.databinding.ObservableField
import android.os.SystemClock
import android.view.View
import com.jalvavo.music.getApplication2
import com.jalvavo.music.module.user.actions.TaskManager
import com.jalvavo.music.module.user.pojo.ServerConfigCache
import com.jalvavo.music.module.user.pojo.task.TaskBase
import com.jalvavo.music.viewmodels.base.BaseViewModel
import music.commonlibrary.utils.VersionUtils

open class TaskBaseViewModel protected constructor() : BaseViewModel(null) {
    var showButton: ObservableBoolean = ObservableBoolean(false)

    lateinit var titleText: ObservableField<String>
    var showTimer: ObservableBoolean = ObservableBoolean(false)
    var countdown: ObservableInt = ObservableInt(0)
    val available = ObservableBoolean(false)
    lateinit var actionLink: String
    lateinit var taskUIInfo:TaskBase



    // elapsedRealtime() value at which the task's activity window ends, or 0 when unavailable
    fun getRemainingMillis(): Long {

        val tm = TaskManager.getInstance()

        val findTask = tm.getTask(taskUIInfo.name)

        val currentServerMilli = ServerConfigCache.getServerTimeMillis()

        val available = updateAvailability()

        return if (available && findTask!=null && currentServerMilli != null) {
            // actUpperLimitTime is in seconds. Example: a limit of 1000 s, server time 990000 ms
            // and elapsedRealtime 50000 ms give 1000000 + 50000 − 990000 = 60000, ten seconds
            // ahead on the elapsed clock.
            findTask.actUpperLimitTime * 1000 + SystemClock.elapsedRealtime() - currentServerMilli
        } else 0

    }

    open fun onButtonClick(v: View){

    }


    fun getTaskTitle():String{
        val tm = TaskManager.getInstance()
        // Stays an empty string when TaskManager has no task by that name.
        var s = ""
        val findTask = tm.getTask(taskUIInfo.name)
        if (findTask!=null){
            s = findTask.actTitle
        }

        return s

    }


    // Enabled, not past its end time on the server clock, and the app version is high enough
    open fun updateAvailability():Boolean{

        val tm = TaskManager.getInstance()
        val findTask = tm.getTask(taskUIInfo.name)
        val currentServerMilli = ServerConfigCache.getServerTimeMillis()

        // Example: a 1000 s limit is still open at server time 999500 ms (999 s) but closed at
        // 1000000 ms. An actLowerLimitVersion of 0 always makes the task unavailable.
        val result = currentServerMilli !=null && findTask != null && findTask.actEnable !=null && findTask.actEnable && findTask.actUpperLimitTime >0 && findTask.actUpperLimitTime > currentServerMilli /1000 && findTask.actLowerLimitVersion >0 && VersionUtils.getVersionCode(getApplication2()) >=findTask.actLowerLimitVersion

       available.set(result)
        return result
    }



}
