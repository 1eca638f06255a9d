/*
 * Keeps one shared set of pending dialogs, each with a priority, and answers whether a given
 * dialog ID is the highest one so only that dialog shows. checkUserChanged is the entry point: on
 * the first user, or on a new user ID, it clears the set and runs the three checks. Each check
 * reads the user's saved config and either registers a dialog directly or sends a request whose
 * callback registers it. markShown stamps the current time into the config for that dialog, and
 * the checks skip a dialog whose stamp falls on today. Priorities run from 100 for check-in down
 * to 96 for the seven-day reminder.
 */
package com.jalvavo.music.dialogs

import okhttp3.ResponseBody
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.models.beans.WakeUpUserInfo
import com.jalvavo.music.module.user.UserCallback
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.module.user.pojo.task.CheckInTask
import com.jalvavo.music.utils.AppUtils
import com.jalvavo.music.utils.CalendarUtils
import com.jalvavo.music.viewmodels.friends.FriendsResponse
import retrofit2.Call
import music.commonlibrary.utils.Logger

object DialogJourney {

    /**
     * Entries are removed only by the clear in checkUserChanged.
     */
    private val shownDialogs = HashSet<DialogEnvironment>()
    private var cachedUserId:String? = null

    /**
     * Registering the same dialog twice leaves one entry. The entry stays after markShown, so
     * isTopDialog keeps giving the same answer until the set is cleared.
     */
    fun addDialog(dialogId:DialogEnvironment) {
        shownDialogs.add(dialogId)
    }

    // true only when the given dialog has the highest priority of all registered ones
    fun isTopDialog(dialogId:String):Boolean {

        if (Logger.enabled) {
            shownDialogs.forEach {
                Logger.log("DialogJourney",it.toString())
            }
        }

        // For example, with check-in (100) and warm_friend0 (99) registered, only "checkIn_ID"
        // gets true. With equal priorities, maxByOrNull keeps the first one met in the HashSet's
        // iteration order, which does not follow insertion. An empty set gives null and so false.
        val max = shownDialogs.maxByOrNull { it.priority }
        Logger.log("DialogJourney","max is $max")
        max?.let {
           return it.ID == dialogId
        }
        return false
    }

    /**
     * The first call with a loaded user counts as a change because cachedUserId starts null. Later
     * calls count only when hiId differs from the cached one. With no user, nothing happens and
     * the cached ID is kept.
     */
    fun checkUserChanged() {
        val user = UserManager.getInstance().loadUser()
        user?.let {
            var userChanged = cachedUserId == null
            if (cachedUserId != null) {
                val changedNotNulls = cachedUserId != UserManager.getInstance().loadUser().hiId
                if (changedNotNulls) {
                    userChanged = true
                }
            }

            if (userChanged) {
                cachedUserId = UserManager.getInstance().loadUser().hiId
                // Clearing before the checks drops the previous user's dialogs, so they cannot
                // outrank the new user's.
                shownDialogs.clear()
                checkCheckIn()
                checkFriendsWarm()
                checkWarmFriendsBeans()
            }
        }
    }

    /**
     * Stores the current time in the config field for the dialog ID and saves the config, so the
     * matching check skips that dialog for the rest of the day. Unknown IDs and a null config
     * change nothing.
     */
    fun markShown(dialogId:String) {

        val config = UserManager.getInstance().currentConfig

        config?.let {
            when(dialogId) {
                "checkIn_ID"->{
                    it.lastCheckInDialogTime = System.currentTimeMillis()
                    UserManager.getInstance().saveConfig(it)
                }
                "warm_friend0_ID"->{
                    it.lastWarmFriend0DialogTime = System.currentTimeMillis()
                    UserManager.getInstance().saveConfig(it)
                }
                "warm_friend1_ID"->{
                    it.lastWarmFriend1DialogTime = System.currentTimeMillis()
                    UserManager.getInstance().saveConfig(it)
                }

                "warm_friend_7day_ID"->{
                    it.lastWarmWakeup7DialogTime = System.currentTimeMillis()
                    UserManager.getInstance().saveConfig(it)
                }

                "warm_friend_3day_ID"->{
                    it.lastWarmWakeup3DialogTime = System.currentTimeMillis()
                    UserManager.getInstance().saveConfig(it)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Registers check-in at priority 100 only when the user has not checked in yet, the streak is
     * under seven days and the dialog was not stamped today. For example, a six-day streak, no
     * check-in and yesterday's stamp add it, while a seven-day streak does not.
     */
    fun checkCheckIn() {
        // Returns when there is no user or no config.
        if (!UserManager.getInstance().hasUser() || UserManager.getInstance().currentConfig == null){
            return
        }
        val continuousDays = CheckInTask.getContinuousDays()
        val config = UserManager.getInstance().currentConfig!!
        val lastDialogShowTime = config.lastCheckInDialogTime
        if (!CheckInTask.isCheckedInNow() && continuousDays < 7 &&
                !CalendarUtils.isToday(lastDialogShowTime)) {
            addDialog(DialogEnvironment(100,"checkIn_ID"))
        }
    }

    /**
     * Registers priority 99 for zero friends and 98 for exactly one. Any other total, an error or
     * a failure registers nothing.
     */
    class FriendsCallback:UserCallback<FriendsResponse>(){
        override fun onSuccess(t: FriendsResponse) {
            Logger.log("FriendsBean",t.toJson())
            when(t.total) {
                0 -> {
                    addDialog(DialogEnvironment(99,"warm_friend0_ID"))
                }

                1 -> {
                    addDialog(DialogEnvironment(98,"warm_friend1_ID"))
                }
            }
        }

        override fun onError(call: Call<ResponseBody>?, t: Throwable?) {
        }

        override fun onFailure(type: String, msg: String) {
        }

    }

    /**
     * Requests the friend list unless both friend dialogs were already stamped today or the cached
     * friendsTotal is above one. For example, a total of 2 returns without a request. The cached
     * total only gates the call; the callback decides from the total in the reply.
     */
    fun checkFriendsWarm() {

        if (!UserManager.getInstance().hasUser() || UserManager.getInstance().currentConfig == null){
            return
        }

        val config = UserManager.getInstance().currentConfig!!
        val lastWarmFriend1DialogTime = config.lastWarmFriend1DialogTime
        val lastWarmFriend0DialogTime = config.lastWarmFriend0DialogTime


        if (CalendarUtils.isToday(lastWarmFriend1DialogTime) && CalendarUtils.isToday(lastWarmFriend0DialogTime)) {
            return
        }

        val friendsTotal = config.friendsTotal
        if (friendsTotal > 1) {
            return
        }

        UserActions.getFriendsList2(FriendsCallback())
    }

    // 3天 7天召回 ，请求接口对比时间
    class WarmFriendCallback:UserCallback<WakeUpUserInfo>() {
        /**
         * The three-day dialog needs a friend with one or two finished tasks whose last activity
         * is not on the same day as the server time. Both timestamps are seconds and are turned
         * into milliseconds first. The seven-day dialog depends on AppUtils.isFriendDue with the
         * server time and interval. Both can be registered from one reply, and a null friend list
         * registers neither.
         */
        override fun onSuccess(t: WakeUpUserInfo) {
            val friendsWithin3Days = t.friends?.filter {
                it.taskFinishCounts in 1..2
            }?.filter {
                !CalendarUtils.isSameDay(it.lastReportActive * 1000L,t.utcTimeSec * 1000L)
            }

            if (!friendsWithin3Days.isNullOrEmpty()) {
                addDialog(DialogEnvironment(97,"warm_friend_3day_ID"))
            }

            val friends = t.friends?.filter {
               AppUtils.isFriendDue(it, t.utcTimeSec, t.intervalDays)
            }
            if (!friends.isNullOrEmpty()) {
                addDialog(DialogEnvironment(96,"warm_friend_7day_ID"))
            }
        }

        override fun onError(call: Call<ResponseBody>?, t: Throwable?) {
        }

        override fun onFailure(type: String, msg: String) {
        }
    }

    // 3天 7天召回
    fun checkWarmFriendsBeans() {

        if (!UserManager.getInstance().hasUser() || UserManager.getInstance().currentConfig == null){
            return
        }

        val config = UserManager.getInstance().currentConfig!!
        val lastWarmWakeup3DialogTime = config.lastWarmWakeup3DialogTime
        val lastWarmWakeup7DialogTime = UserManager.getInstance().currentConfig!!.lastWarmWakeup7DialogTime

        // Both reminders share one request, so it is skipped only when both were stamped today.
        // The callback does not look at the stamps and can register either one.
        if (CalendarUtils.isToday(lastWarmWakeup3DialogTime) && CalendarUtils.isToday(lastWarmWakeup7DialogTime)) {
            return
        }
        UserActions.getFriendDirect2(WarmFriendCallback())
    }

}
