/*
 * Wraps the app's user and task server calls: each method checks for a signed-in user, sends one
 * asynchronous Retrofit request and passes the reply to the caller's UserCallback. Every method
 * except getMarniPhoneCode2 and fetchServerConfig first loads the stored user from UserManager. If
 * there is none, it reports failure "-001" with the message from ErrorCodes, synchronously and
 * before any request; otherwise the user's hiId and token go with the request. Replies go through
 * DelegatingCallback, and the task methods override its hooks to save a TaskRecord in TaskManager,
 * post a TitleHolder with the returned points on the default EventBus, and log analytics events.
 * The object holds no state of its own, so calls may be made in any order and none depends on an
 * earlier one.
 */
package com.jalvavo.music.module.user.actions

import com.jalvavo.music.analytics.EventLogger
import com.jalvavo.music.events.task.TaskCountdownGetEvent
import com.jalvavo.music.events.task.TaskListenGetEvent
import com.jalvavo.music.events.task.TaskNewbieGetEvent
import com.jalvavo.music.events.task.TaskNotificationGetEvent
import com.jalvavo.music.model.BaseBean
import com.jalvavo.music.model.TitleHolder
import com.jalvavo.music.models.beans.CheckInStatus
import com.jalvavo.music.models.beans.NameHolder
import com.jalvavo.music.models.beans.PointRecord
import com.jalvavo.music.models.beans.PointsInfo
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.models.beans.WakeUpUserInfo
import com.jalvavo.music.module.awards.CountdownInfo
import com.jalvavo.music.module.awards.CountdownTimer
import com.jalvavo.music.module.letter.data.LettersResponse
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.DelegatingCallback
import com.jalvavo.music.module.user.UserCallback
import com.jalvavo.music.module.user.pojo.ServerConfig
import com.jalvavo.music.module.user.pojo.ServerConfigCache
import com.jalvavo.music.module.user.pojo.TaskRecord
import com.jalvavo.music.net.ApiClient
import com.jalvavo.music.net.NormalBean
import com.jalvavo.music.net.error.ErrorCodes
import com.jalvavo.music.net.request.user.TaskRequest
import com.jalvavo.music.net.request.user.UserRequest
import com.jalvavo.music.utils.GoogleFacebookLogin
import com.jalvavo.music.viewmodels.friends.FriendsResponse
import de.greenrobot.event.EventBus
import music.commonlibrary.analytics.Analytics

object UserActions {

    /**
     * 消息送金币
     */
    @JvmStatic
    fun readNotification(callback: UserCallback<in NormalBean>?) {
        // The elvis-run guard is repeated in each user-bound method: with no stored user, the
        // callback (if any) gets "-001" at once on the calling thread, and the return skips the
        // network call entirely.
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // A fresh service proxy is created on every call, and the request is queued rather than
        // executed, so this method returns before any reply arrives.
        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .notificationRead(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // On success, the record is saved under "NotificationRead" without the third
                    // argument, the points are broadcast and the event is logged, all before the
                    // caller's onSuccess, so EventBus subscribers see the new points first.
                    override fun onSuccess(t: NormalBean) {
                        TaskManager.getInstance().saveRecord(TaskRecord("NotificationRead", user.hiId))
                        Analytics.logEvent(TaskNotificationGetEvent::class.java)
                        EventBus.getDefault().post(TitleHolder(t.points))
                        callback?.onSuccess(t)
                    }


                    // Every failure still reaches super.onFailure. Only code "007" also stores a
                    // record, built with the third argument set to true.
                    override fun onFailure(type: String, msg: String) {
                        // 007金币禁领
                        if (type == "007")
                            // Same key and user as the success record, but flagged true. This is
                            // the same form checkIn uses when ErrorCodes.isTaskFinished accepts
                            // the code.
                            TaskManager.getInstance().saveRecord(TaskRecord("NotificationRead", user.hiId, true))
                        super.onFailure(type, msg)
                    }
                })

    }

    /*签到*/
    @JvmStatic
    fun checkIn(callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        ApiClient.getRetrofit().create(TaskRequest::class.java).checkIn(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // A failure whose code ErrorCodes.isTaskFinished accepts is stored as a
                    // flagged "CheckIn" record before being forwarded. Any other code is only
                    // forwarded.
                    override fun onFailure(type: String, msg: String) {
                        //完成次任务后，不再重新请求，只是单纯请求服务器返回“该任务已经完成”；
                        if (ErrorCodes.isTaskFinished(type)) {
                            TaskManager.getInstance().saveRecord(TaskRecord("CheckIn",
                                    user.hiId, true))
                        }
                        super.onFailure(type, msg)
                    }

                    // On success, this saves an unflagged "CheckIn" record and posts the returned
                    // points, then calls the caller's onSuccess directly rather than
                    // super.onSuccess.
                    override fun onSuccess(t: NormalBean) {
                        TaskManager.getInstance().saveRecord(TaskRecord("CheckIn", user.hiId))
                        EventBus.getDefault().post(TitleHolder(t.points))
                        callback?.onSuccess(t)
                    }

                })

    }

    /**
     * 金币兑换
     *
     * @param id       id
     * @param contact  手机号码
     * @param amount   数量
     * @param callback 返回
     */
    @JvmStatic
    fun exchangeCoins(id: String, contact: String, amount: Int, callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // The empty anonymous subclass overrides nothing, so the reply is handled exactly as
        // DelegatingCallback handles it: no TaskRecord, no EventBus post and no analytics.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getExchange(user.hiId, user.token, id, contact, amount)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {})
    }

    /**
     * 金币兑换
     *
     * @param exchangeId  id
     * @param contact     手机号码
     * @param accountType 账号类型
     * @param accountNum  账号
     * @param callback    返回
     */
    @JvmStatic
    fun exchangeCoinsV2(exchangeId: String, contact: String, amount: Int, accountType: String, accountNum: String, callback: UserCallback<in CountdownInfo>?) {

        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // Same guard and pass-through as exchangeCoins, but it also sends accountType and
        // accountNum, and the reply is parsed as CountdownInfo instead of NormalBean.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getExchangeV2(user.hiId, user.token, exchangeId, contact, amount, accountType, accountNum)
                .enqueue(object : DelegatingCallback<CountdownInfo>(callback) {})
    }

    //新手引导任务
    @JvmStatic
    fun addNewbieGuidePoints(callback: UserCallback<in NormalBean>?) {

        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .addGuidePoints(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // On success, this saves an unflagged "NewbieGuide" record, posts a bare
                    // BaseBean followed by the points, and logs the event. Only then does it call
                    // the caller's onSuccess directly.
                    override fun onSuccess(t: NormalBean) {
                        TaskManager.getInstance().saveRecord(TaskRecord("NewbieGuide", user.hiId))
                        EventBus.getDefault().post(BaseBean())
                        EventBus.getDefault().post(TitleHolder(t.points))
                        Analytics.logEvent(TaskNewbieGetEvent::class.java)
                        callback?.onSuccess(t)
                    }

                    // For either of the two codes handled below, subscribers also get a BaseBean,
                    // so they receive that post whether the reward was granted or refused.
                    override fun onFailure(type: String, msg: String) {
                        //014重复领取 007金币禁领
                        if (type == "014" || type == "007") {
                            TaskManager.getInstance().saveRecord(TaskRecord("NewbieGuide", user.hiId, true))
                            EventBus.getDefault().post(BaseBean())
                        }
                        super.onFailure(type, msg)
                    }
                })

    }

    //定时领取金币接口
    @JvmStatic
    fun addPeriodicGold2(callback: UserCallback<in CheckInStatus>?) {

        // The reply is parsed as CheckInStatus rather than NormalBean, and this task saves no
        // TaskRecord.
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        val l1 = System.currentTimeMillis() / 1000

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .addPeriodicGold(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<CheckInStatus>(callback) {
                    // super.onSuccess runs first, then the task is logged to both Analytics and
                    // EventLogger. No TitleHolder is posted for this reward.
                    override fun onSuccess(t: CheckInStatus) {
                        super.onSuccess(t)
                        Analytics.logEvent(TaskCountdownGetEvent::class.java)
                        EventLogger.logEvent("task_countdown_get")
                    }
                })
    }

    //检查倒计时领金币接口
    @JvmStatic
    fun checkPeriodicGold2(callback: UserCallback<in CheckInStatus>) {
        // The callback here is non-null, so the guard calls onFailure without a safe call.
        val user = UserManager.getInstance().loadUser() ?: run {
            callback.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // The caller's callback is handed straight to enqueue without a DelegatingCallback
        // wrapper, so that object receives Retrofit's callbacks itself.
        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .checkPeriodicGold(user.hiId, user.token)
                .enqueue(callback)
    }

    /**
     * 听音乐任务
     */
    @JvmStatic
    fun rewardListenMusic(count: Int, callback: UserCallback<in NormalBean>?) {
        // count is forwarded unchanged to the listenMusic request.
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .listenMusic(user.hiId, user.token, count)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // Saves an unflagged "ListenMusicVideo" record and posts the points before
                    // super.onSuccess, and logs the two analytics events only after it. Failures
                    // get no override, so no record is stored for them.
                    override fun onSuccess(t: NormalBean) {
                        TaskManager.getInstance().saveRecord(TaskRecord("ListenMusicVideo", user.hiId))
                        EventBus.getDefault().post(TitleHolder(t.points))
                        super.onSuccess(t)
                        Analytics.logEvent(TaskListenGetEvent::class.java)
                        EventLogger.logEvent("task_listen_get")
                    }
                })
    }

    /** Claims the reward of an incentive video that was watched. */
    @JvmStatic
    fun excitingVideo2(callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .excitingVideo(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // The success hook only posts the returned points and then calls
                    // super.onSuccess. It stores no TaskRecord and no analytics event, and
                    // shareApp2, shareContent2 and shareIncome2 below follow the same shape.
                    override fun onSuccess(t: NormalBean) {
                        EventBus.getDefault().post(TitleHolder(t.points))
                        super.onSuccess(t)
                    }
                })
    }

    /**
     * 分享应用
     *
     * @param callback 回调
     */
    @JvmStatic
    fun shareApp2(callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .shareApp(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // Identical handling to excitingVideo2; only the endpoint differs.
                    override fun onSuccess(t: NormalBean) {
                        EventBus.getDefault().post(TitleHolder(t.points))
                        super.onSuccess(t)
                    }
                })
    }

    /**
     * 分享歌曲
     *
     * @param callback 回调
     */
    @JvmStatic
    fun shareContent2(callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .shareContent(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // Identical handling to excitingVideo2; only the endpoint differs.
                    override fun onSuccess(t: NormalBean) {
                        EventBus.getDefault().post(TitleHolder(t.points))
                        super.onSuccess(t)
                    }
                })
    }

    /**
     * 分享领金币
     *
     * @param callback 回调
     */
    @JvmStatic
    fun shareIncome2(callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .shareIncome(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<NormalBean>(callback) {
                    // Identical handling to excitingVideo2; only the endpoint differs.
                    override fun onSuccess(t: NormalBean) {
                        EventBus.getDefault().post(TitleHolder(t.points))
                        super.onSuccess(t)
                    }
                })
    }

    /**
     * 获取用户金币
     *
     * @param callback 回调
     */
    @JvmStatic
    fun getUserPoint2(callback: UserCallback<in PointsInfo>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // A plain pass-through: the type argument of DelegatingCallback is inferred from the
        // callback, here PointsInfo.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getUserPoint(user.hiId, user.token)
                .enqueue(DelegatingCallback(callback))
    }

    @JvmStatic
    fun getScoreHistory2(callback: UserCallback<in ArrayList<PointRecord>>?, page: Int = 0, size: Int = 30) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getScoreHistory(user.hiId, user.token, page, size)
                .enqueue(DelegatingCallback(callback))
    }

    @JvmStatic
    fun bindPhone(phone: String, code: String, callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // The argument order is code, then phone, the reverse of this method's parameters,
        // followed by an empty string as the last argument.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .bindPhoneCode(user.hiId, user.token, code, phone, "")
                .enqueue(DelegatingCallback(callback))
    }

    @JvmStatic
    fun getPhoneCode2(Phone: String, callback: UserCallback<in String>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // The capitalised parameter Phone is passed unchanged as the number to send a code to.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getPhoneCode(user.hiId, user.token, Phone)
                .enqueue(DelegatingCallback(callback))
    }

    @JvmStatic
    fun getEmailCode2(email: String, callback: UserCallback<in String>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // Sends the value from GoogleFacebookLogin.getTodayDate() along with the email. bindEmail
        // and getWakeUpKey2 append the same value.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getEmailCode(user.hiId, user.token, email, GoogleFacebookLogin.getTodayDate())
                .enqueue(DelegatingCallback(callback))
    }

    /**
     * 检查是否可以兌換
     *
     * @param callback 回调
     */
    @JvmStatic
    fun getExchangeCheck2(callback: UserCallback<in CountdownTimer>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        // The reply is parsed as CountdownTimer and passed through unchanged.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getExchangeCheck(user.hiId, user.token)
                .enqueue(DelegatingCallback(callback))
    }

    @JvmStatic
    fun bindEmail(email: String, code: String, callback: UserCallback<in NormalBean>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // Like bindPhone, code precedes the address in the request, but the last argument here is
        // today's date from GoogleFacebookLogin rather than a fixed value.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .bindEmailCode(user.hiId, user.token, code, email, GoogleFacebookLogin.getTodayDate())
                .enqueue(DelegatingCallback(callback))
    }

    /**
     * Defaults are page 0 and size 1000. getDefaultFriendDirect relies on them for its
     * one-argument Java entry.
     */
    @JvmStatic
    fun getFriendDirect2(callback: UserCallback<in WakeUpUserInfo>?, page: Int = 0, size: Int = 1000) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getFriendDirect(user.hiId, user.token)
                .enqueue(DelegatingCallback(callback))

    }

    @JvmStatic
    fun getFriendsList2(callback: UserCallback<in FriendsResponse>?, page: Int = 0, size: Int = 1000) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getFriendsList(user.hiId, user.token)
                .enqueue(object : DelegatingCallback<FriendsResponse>(callback) {
                    // Runs after super.onSuccess, so the caller's reaction happens before the
                    // friend count is persisted.
                    override fun onSuccess(t: FriendsResponse) {
                        super.onSuccess(t)
                        // The current config is read, its friendsTotal is set from t.total, and it
                        // is saved back. For example, a reply with total 12 leaves friendsTotal at
                        // 12 in the stored config.
                        val config = UserManager.getInstance().currentConfig
                        config.friendsTotal = t.total
                        UserManager.getInstance().saveConfig(config)
                    }
                })

    }

    @JvmStatic
    fun getWakeUpKey2(callback: UserCallback<in NameHolder>?, subId: String) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        // subId sits between hiId and token in this request, unlike the other calls, where the
        // token directly follows hiId.
        ApiClient.getRetrofit().create(TaskRequest::class.java)
                .getWakeUpKey(user.hiId, subId, user.token, GoogleFacebookLogin.getTodayDate())
                .enqueue(DelegatingCallback(callback))
    }

    /**
     * 返回邮件列表
     */
    fun getLettersAll2(page: Int, size: Int, callback: UserCallback<in LettersResponse>) {
        // Takes a non-null callback and is not @JvmStatic. The requested page and size go to the
        // server unchanged.
        val user = UserManager.getInstance().loadUser() ?: run {
            callback.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getLettersAll(user.hiId, user.token, page, size)
                .enqueue(DelegatingCallback(callback))
    }

    /**
     * Same as getLettersAll2, but it asks for unread letters only and accepts a null callback.
     */
    fun getLettersUnRead2(page: Int, size: Int, callback: UserCallback<in LettersResponse>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getLettersUnRead(user.hiId, user.token, page, size)
                .enqueue(DelegatingCallback(callback))
    }

    fun reportLettersRead2(letterItemId: String, callback: UserCallback<in LettersResponse>?) {
        val user = UserManager.getInstance().loadUser() ?: run {
            callback?.onFailure("-001", ErrorCodes.getMessage("-001"))
            return
        }

        // A null callback is replaced by a new DefaultCallback, so the read report is still sent
        // and its reply goes to that default object rather than to a null delegate.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .reportLettersRead(user.hiId, user.token, letterItemId)
                .enqueue(DelegatingCallback(callback ?: DefaultCallback<LettersResponse>()))
    }

    @JvmStatic
    fun getMarniPhoneCode2(bindMes: String, countryCode: String, callback: UserCallback<in String>?) {
        // No stored user is needed: the request carries only bindMes and countryCode, so it also
        // runs when loadUser would return null.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .getMarniPhoneCode(bindMes, countryCode)
                .enqueue(DelegatingCallback(callback))
    }

    @JvmStatic
    fun fetchServerConfig(callback: UserCallback<in ServerConfig>?) {
        // No user check and no credentials: the request is sent even when nobody is signed in.
        ApiClient.getRetrofit().create(UserRequest::class.java)
                .fetchSeverCfg()
                .enqueue(object : DelegatingCallback<ServerConfig>(callback) {
                    // ServerConfigCache.update runs after super.onSuccess, so anything super
                    // triggers runs before the cache holds the new config t.
                    override fun onSuccess(t: ServerConfig) {
                        super.onSuccess(t)
                        ServerConfigCache.update(t)
                    }
                })
    }

    @JvmStatic
    fun getDefaultScoreHistory(callback: UserCallback<in ArrayList<PointRecord>>?) {
        // Uses the defaults page 0 and size 30.
        getScoreHistory2(callback)
    }

    @JvmStatic
    fun getDefaultFriendDirect(callback: UserCallback<in WakeUpUserInfo>?) {
        // Uses the defaults page 0 and size 1000.
        getFriendDirect2(callback)
    }
}
