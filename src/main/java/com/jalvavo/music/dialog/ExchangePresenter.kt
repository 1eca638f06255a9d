/*
 * Runs a dialog where the user spends points on an award item. The dialog moves through five
 * panels in StepsBinding: detail, limit, bind phone, send and pay. Each panel change slides one
 * panel out and the next in. step and nextStep record which panel is showing and which one a back
 * or next action returns to. Timer ticks and network results reach the main thread as messages on
 * a WeakHandler, which hands them to handleMessage. setDialogBinding must run before the step
 * methods: with binding null most of them do nothing, and getStepView's cast throws. Exchange
 * results write the server's cooldown into the shared CountdownTimer, and later calls to
 * confirmExchange read it.
 */
package com.jalvavo.music.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import okhttp3.ResponseBody
import retrofit2.Call
import com.jalvavo.music.activities.AddPointDialogActivity
import com.jalvavo.music.activities.CitySelectActivity
import com.jalvavo.music.adapters.SimpleTextWatcher
import com.jalvavo.music.databinding.StepsBinding
import com.jalvavo.music.utils.ImageLoadUtils
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.getApplication2 as getApplication
import com.jalvavo.music.getMusicPre
import com.jalvavo.music.getResources2 as getResources
import com.jalvavo.music.getString2 as getString
import com.jalvavo.music.showToastById
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.awards.AwardItem
import com.jalvavo.music.module.awards.AwardsConfig
import com.jalvavo.music.module.awards.CountdownInfo
import com.jalvavo.music.module.awards.CountdownTimer
import com.jalvavo.music.module.awards.formatCountdown
import com.jalvavo.music.module.awards.formatDuration
import com.jalvavo.music.module.awards.isAmazonCard
import com.jalvavo.music.module.awards.isPaypal
import com.jalvavo.music.module.awards.isPaytm
import com.jalvavo.music.module.letter.LettersManager
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.UserCallback
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.settings.AdSwitchSettings
import com.jalvavo.music.utils.AdCache
import com.jalvavo.music.utils.AppUtils
import com.google.gson.Gson
import com.zalvilor.android.adsdk.ads.AdListener
import com.music.free.online.infinity.R
import music.commonlibrary.analytics.Analytics
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The dialog is held by a weak reference, so every dismiss call does nothing once the dialog has
 * been collected. The class implements Handler.Callback so that WeakHandler can route its messages
 * here.
 */
class ExchangePresenter(mDialog: WeakReference<ExchangeDialog>) : Handler.Callback {

    /**
     * Area code plus the typed number, set only in sendCode. The phone watchers enable submit only
     * when it is non-empty, and sendVerifyCode binds this exact string.
     */
    var fullPhone = ""
        private set
    /**
     * True while the resend countdown runs: each tick with seconds left sets it, and the tick that
     * finds zero clears it.
     */
    val sendEnabled = ObservableBoolean(false)
    /**
     * Set by the two pay-account watchers when both fields are non-empty; it does not check that
     * the two fields match.
     */
    val payAccountValid = ObservableBoolean(false)
    /**
     * Set by the phone watchers, cleared by sendVerifyCode while a bind request is in flight, and
     * set again by ExchangeCallback on any outcome.
     */
    val submitEnabled = ObservableBoolean(false)
    /**
     * Replaced by setArea; prefixed to the typed number to form fullPhone.
     */
    val areaCode = ObservableField<String>("+1")
    private var countryIsoCode = ""
    /**
     * Shown as "00:SS" during the resend countdown.
     */
    val countdownText = ObservableField<String>("00:00")
    /**
     * Flipped by toggle, which unwraps it with !!, so it must never be set to null.
     */
    val toggleState = ObservableField<Boolean>(true)
    val phoneText = ObservableField<String>("")
    /**
     * Seconds left before the resend countdown ends; reset to 60 by sendCode and when the
     * countdown reaches zero.
     */
    private var countdownSeconds = 60
    /**
     * Text for the limit-step countdown, refreshed each second from remainingTime.
     */
    val timeText = ObservableField<String>("00 : 00 : 00")
    var binding: StepsBinding? = null
    var countdown: CountdownTimer? = null
    /**
     * Seconds left on the limit step. showNextStep goes back to the detail panel when it is zero
     * or less.
     */
    var remainingTime = 0L
    /**
     * The item being exchanged, read by refreshDetails, confirmExchange, submitPayAccount,
     * submitExchange and requestExchange.
     */
    var exchangeRequest: AwardItem? = null
    var goods: AwardsConfig? = null
    /**
     * Blocks a second requestExchange until the first request has a result; every callback of that
     * request clears it on the main thread.
     */
    var submitting = false
    /**
     * Base time from elapsedRealtime (milliseconds); confirmExchange adds the seconds elapsed
     * since it to the user's active time.
     */
    var startTime = 0L
    /**
     * Values match getStepView: 1 detail, 2 limit, 3 bind phone, 4 send, 5 pay.
     */
    var step = 1//1 start
    /**
     * The panel getNextView returns, so showNextStep slides back to it while remainingTime is
     * positive.
     */
    var nextStep = 1//1 start
    private val handler: WeakHandler
    val dialogRef = mDialog

    companion object {
        /**
         * Message codes for the resend tick, the limit-countdown tick and a posted Runnable;
         * handleMessage tells them apart by what.
         */
        private const val MSG_COUNTDOWN_SEND = 0x60001
        private const val MSG_COUNTDOWN = 0x60002
        private const val MSG_POST = 0x60003
    }

    init {
        // Uses the main looper so the countdown ticks and the Runnables posted from network
        // callbacks run on the UI thread.
        handler = WeakHandler(this, Looper.getMainLooper())
    }

    /**
     * Attaches the four text watchers to the new binding and shows the detail panel; calling it
     * again adds another set of watchers.
     */
    fun setDialogBinding(dialogBinding: StepsBinding) {
        binding = dialogBinding
        binding?.also {
            it.edStepBpPassTitle.addTextChangedListener(PhoneCodeWatcher(it, this))
            it.edStepBpPhone.addTextChangedListener(BindPhoneWatcher(it, this))
            it.edStepPayAccount.addTextChangedListener(PayAccountWatcher(it, this))
            it.edStepPayAccountConfirm.addTextChangedListener(PayAccountConfirmWatcher(it, this))
        }
        reset()
    }

    /**
     * Each countdown branch re-posts its own code one second later until its counter runs out.
     * Always returns true, so the message counts as handled.
     */
    override fun handleMessage(message: Message?): Boolean {
        message?.also {
            if (message.what == MSG_COUNTDOWN_SEND) {
                // Worked example: sendCode sets 60. The first tick shows "00:59", and later ticks
                // count down to "00:00". The tick after that finds 0, clears sendEnabled and
                // restores 60, so sendEnabled stays true for about a minute.
                if (countdownSeconds > 0) {
                    sendEnabled.set(true)
                    countdownSeconds--
                    countdownText.set("00:%02d".format(TimeUnit.SECONDS.toSeconds(countdownSeconds.toLong())))
                    handler?.sendEmptyMessageDelayed(MSG_COUNTDOWN_SEND, 1000)
                } else {
                    sendEnabled.set(false)
                    countdownSeconds = 60
                }
            }
            if (message.what == MSG_COUNTDOWN) {
                // Because the test is >= 0, the counter goes below zero before stopping. From 2
                // the ticks show 1, then 0, then -1, and only the next tick writes the zero text.
                // So formatCountdown is called once with -1.
                if (remainingTime >= 0) {
                    remainingTime -= 1
                    val time = formatCountdown(remainingTime, remainingTime * 1000)
                    timeText.set(time)
                    handler?.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                } else {
                    timeText.set("00 : 00 : 00")
                    handler?.removeMessages(MSG_COUNTDOWN)
                }
            }
            if(message.what==MSG_POST){
                // The obj is the Runnable that postToUi attached; any other object under this code
                // would fail the cast.
                val run=message.obj as Runnable
                run.run()
            }
        }
        return true
    }

    /**
     * Clears the translation left by earlier slides, hides every panel and then shows only the
     * detail panel. It also clears submitting and refills the detail texts.
     */
    fun reset() {
        step = 1
        nextStep = 1
        binding?.groupStepDetail?.translationX = 0f
        binding?.groupStepLimit?.translationX = 0f
        binding?.groupStepBindPhone?.translationX = 0f
        binding?.groupStepPay?.translationX = 0f
        binding?.groupStepSend?.translationX = 0f
        binding?.groupStepDetail?.visibility = View.GONE
        binding?.groupStepLimit?.visibility = View.GONE
        binding?.groupStepPay?.visibility = View.GONE
        binding?.groupStepBindPhone?.visibility = View.GONE
        binding?.groupStepSend?.visibility = View.GONE
        binding?.groupStepDetail?.visibility = View.VISIBLE
        submitting = false
        refreshDetails()
    }

    /**
     * Fills the detail panel from exchangeRequest. It shows the user's bound phone when
     * UserManager accepts it, and sets the pay and send texts by item kind.
     */
    private fun refreshDetails() {
        binding?.also {
            ImageLoadUtils.loadImage(it.ivStepDetailIcon, exchangeRequest?.getImgUrl())
            it.tvStepDetailValue.text = exchangeRequest?.getValue()
            it.tvStepDetailPoints.text = buildPointsText()
            if (UserManager.getInstance().loadUser() != null) {
                if (!isPhoneUnbound(UserManager.getInstance().loadUser().bindPhone)) {
                    phoneText.set(UserManager.getInstance().loadUser().bindPhone)
                }
            }
        }
        exchangeRequest?.also {
            if (it.isPaypal() || it.isPaytm()) {
                binding?.also {
                    // The item's type is the format argument for the hint, and the finished hint
                    // is reused inside the pay note.
                    val hint = getResources().getString(R.string.pay_account_hint, exchangeRequest!!.getType())
                    it.edStepPayAccount.hint = hint
                    it.tvStepPayDes.text = getResources().getString(R.string.pay_note, hint)
                    it.tvStepSendContent.text=getResources().getString(R.string.exchange_send_step_pay_content)
                }
            }
            // Amazon card items get their own send-panel text; paypal and paytm items get theirs
            // above.
            if (it.isAmazonCard()) {
                binding?.also {
                    it.tvStepSendContent.text=getResources().getString(R.string.exchange_dialog_content)
                }
            }
        }

    }

    /**
     * Colors the point count at the start of the text. Example: with 500 points the text is "500 "
     * plus the label, indexOf returns 0 and the end is the length 3, so the span covers [0,3).
     * Length works as the end offset only because the number starts at index 0.
     */
    private fun buildPointsText(): SpannableString {
        val text = "${exchangeRequest?.getPoint()} ${getString(R.string.point_exchange)}"
        val spannable = SpannableString(text)
        val foregroundColorSpan = ForegroundColorSpan(getResources().getColor(R.color.color_E5AC59))
        spannable.setSpan(foregroundColorSpan, text.indexOf("${exchangeRequest?.getPoint()}", 0, false),
                "${exchangeRequest?.getPoint()}".length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Does nothing when the awards store activity is gone or its reference is cleared.
     */
    fun openStore() {
        FragmentNavigator.awardsStoreActivityRef?.get()?.also {
            CitySelectActivity.startForResult(it)
        }

    }

    /**
     * With the number field empty it only shows a toast. Otherwise it builds fullPhone, for
     * example "+1" with "23" gives "+123". It starts the resend countdown at once, before the
     * server answers.
     */
    fun sendCode() {
        countdownSeconds = 60
        binding?.also {
            if (it.edStepBpPhone.text.toString().length == 0) {
                showToastById(R.string.invite_dialog_phone_error)
            } else {
                fullPhone = "${areaCode.get()}${it.edStepBpPhone.text.toString()}"
                handler?.sendEmptyMessage(MSG_COUNTDOWN_SEND)
                UserActions.getPhoneCode2(fullPhone, SendCodeCallback())
            }
        }
    }

    /**
     * Saves the ISO code to preferences besides setting the area code shown on screen.
     */
    fun setArea(city: String, isoCode: String) {
        areaCode.set(city)
        countryIsoCode = isoCode
        getMusicPre().setCountryIso(countryIsoCode)
    }

    /**
     * Picks the next panel. Missing or insufficient points dismiss the dialog. Otherwise a time
     * limit leads to the limit panel, and if there is none the item kind and phone binding choose
     * the pay, bind-phone or send panel.
     */
    fun confirmExchange() {
        binding?.also {
            val user = UserManager.getInstance().loadUser()
            exchangeRequest?.also { item ->
                if (user != null) {
                    val point=user.points
                    val cost=item.getPoint()
                    // An item whose cost is zero or less closes the dialog with a toast, so it
                    // never reaches the limit checks.
                    if(cost<=0){
                        dialogRef?.get()?.dismiss()
                        showToastById(R.string.user_store_point)
                        return
                    }
                    if(point<cost) {
                        dialogRef?.get()?.dismiss()
                        showToastById(R.string.toast_points_not_enough)
                        return
                    }
                }
            }
            // Nothing below runs when no user is loaded or countdown or goods is null, so the
            // dialog then stays on its current step.
            if (user == null) return
            countdown?.also { cd ->
                val activeDays = user.lastReportActive - user.createTime
                val activeTime = activeDays + (SystemClock.elapsedRealtime() - startTime) / 1000
                goods?.also { gd ->
                    exchangeRequest?.also{ item ->
                        if(item.getFirstLimitTime()<0){
                            item.setFirstLimitTime(0)
                        }
                        //第一个限制时长优先执行
                        if (item.getFirstLimitTime() > activeTime) {
                            handler?.removeMessages(MSG_COUNTDOWN)
                            it.tvStepLimitDes.text = getResources().getString(R.string.invalid_by_create_time)
                            remainingTime = item.getFirstLimitTime() - activeTime
                            // step is set to 1 first so currentStepView returns the detail panel
                            // as the one to slide out, and then set to 2 for the limit panel.
                            step = 1
                            slideLeft(currentStepView(), getStepView(2))
                            Analytics.logEvent("task_exchange_limit")
                            handler?.sendEmptyMessage(MSG_COUNTDOWN)
                            step = 2
                            nextStep = 1
                        } else {
                            // The stored cooldown minus the seconds since it was stored. Example:
                            // 7200 stored 600 seconds ago leaves 6600. That blocks only if it is
                            // over 60 and under the goods' exchange interval.
                            val countDown = cd.getCountdown() - (SystemClock.elapsedRealtime() - cd.getStartElapsedTime()) / 1000
                            if (cd.getCountdown() > 0 && countDown > 60 && countDown < gd.getExchangeLimitInterval()) {
                                handler?.removeMessages(MSG_COUNTDOWN)
                                it.tvStepLimitDes.text = getResources().getString(R.string.invalid_by_exchange_time,
                                        formatDuration(gd.getExchangeLimitInterval()))
                                remainingTime = countDown
                                step = 1
                                slideLeft(currentStepView(), getStepView(2))
                                Analytics.logEvent("task_exchange_limit")
                                handler?.removeMessages(MSG_COUNTDOWN)
                                handler?.sendEmptyMessage(MSG_COUNTDOWN)
                                step = 2
                                nextStep = 1
                            } else {
                                // With no limit in force: items other than Amazon cards go to the
                                // pay panel, and Amazon cards go to bind phone or send depending
                                // on whether a phone is bound.
                                exchangeRequest?.also { item ->
                                    if (!item.isAmazonCard()) {
                                        binding?.also {
                                            step = 1
                                            slideLeft(currentStepView(), it.groupStepPay)
                                            step = 5
                                            nextStep = 1
                                        }
                                    } else {
                                        if (isPhoneUnbound(user.bindPhone)) {
                                            step = 1
                                            slideLeft(currentStepView(), getStepView(3))
                                            step = 3
                                            nextStep = 1
                                        } else {
                                            step = 1
                                            slideLeft(currentStepView(), getStepView(4))
                                            step = 4
                                            nextStep = 1
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    fun toggle(){
        val value=toggleState.get()
        // Unwraps with !!, so toggleState must not hold null.
        toggleState.set(!value!!)
    }

    fun onClose() {
        dialogRef?.get()?.dismiss()
    }

    fun onCancel() {
        dialogRef?.get()?.dismiss()
    }

    /**
     * Needs both pay fields filled and equal. PayPal also needs both to be valid emails. It then
     * shows the bind-phone or send panel, and nextStep 5 makes the next back action return to pay.
     */
    fun submitPayAccount() {
        binding?.also {
            if (it.edStepPayAccount.text.isNotEmpty() && it.edStepPayAccountConfirm.text.isNotEmpty()) {
                if (it.edStepPayAccount.text.toString() == it.edStepPayAccountConfirm.text.toString()) {
                    if (exchangeRequest!!.isPaypal()) {
                        if (AppUtils.isValidEmail(it.edStepPayAccount.text.toString()) && AppUtils.isValidEmail(it.edStepPayAccountConfirm.text.toString())) {
                            // Assumes loadUser returns a user here; this method has no null check.
                            if (isPhoneUnbound(UserManager.getInstance().loadUser().bindPhone)) {
                                step = 5
                                slideLeft(currentStepView(), getStepView(3))
                                step = 3
                                nextStep = 5
                            } else {
                                step = 5
                                slideLeft(currentStepView(), getStepView(4))
                                step = 4
                                nextStep = 5
                            }
                        } else {
                            showToastById(R.string.store_email_format)
                        }
                    } else {
                        if (isPhoneUnbound(UserManager.getInstance().loadUser().bindPhone)) {
                            step = 5
                            slideLeft(currentStepView(), getStepView(3))
                            step = 3
                            nextStep = 5
                        } else {
                            step = 5
                            slideLeft(currentStepView(), getStepView(4))
                            step = 4
                            nextStep = 5
                        }
                    }
                } else {
                    showToastById(R.string.pay_toast_not_match)
                }
            }
        }
    }

    /**
     * Delegates to UserManager.isInvalid, so "unbound" means whatever that check rejects.
     */
    private fun isPhoneUnbound(bindPhone: String) = UserManager.isInvalid(bindPhone)


    /**
     * While the limit countdown has time left it returns to nextStep's panel; otherwise it returns
     * to the detail panel.
     */
    fun showNextStep() {
        if (remainingTime <= 0) {
            slideRight(currentStepView(), getStepView(1))
        } else {
            slideRight(currentStepView(), getNextView())
        }

    }

    /**
     * Needs a bound phone and sends type id 2. PayPal or paytm items send the trimmed confirm
     * field as the account; Amazon cards send "-".
     */
    fun submitExchange() {
        binding?.also {
            exchangeRequest?.also { item ->
                val user = UserManager.getInstance().loadUser()
                val bindPhone = user.bindPhone
                if (!isPhoneUnbound(bindPhone)) {
                    if (item.isPaytm() || item.isPaypal()) {
                        requestExchange(bindPhone, 2, binding!!.edStepPayAccountConfirm.text.toString().trim())
                    }
                    if (item.isAmazonCard()) {
                        requestExchange(bindPhone, 2, "-")
                    }
                } else {
                    showToastById(R.string.bind_phone_mes)
                }

            }
        }
    }

    /**
     * Wraps the Runnable in a MSG_POST message so handleMessage runs it on the main looper.
     */
    fun postToUi(run:Runnable){
        val message=Message.obtain(handler,MSG_POST)
        message.obj=run
        handler?.sendMessage(message)
    }

    /**
     * Shows the loading view and sends the exchange. Each callback hides it, dismisses the dialog
     * and clears submitting on the main thread.
     */
    private fun requestExchange(phone: String, typeId: Int, account: String) {
        if (submitting) {
            return
        }
        submitting = true
        exchangeRequest?.also { good ->
            binding?.loadingView?.show()
            // getId and getType are unwrapped with !!, so the item must have both.
            UserActions.exchangeCoinsV2(good.getId()!!, phone, typeId, good.getType()!!, account, object : UserCallback<CountdownInfo>() {
                override fun onSuccess(t: CountdownInfo) {
                    postToUi(Runnable {
                        binding?.loadingView?.hide()
                        dialogRef?.get()?.dismiss()
                        submitting = false
                        // On success the cooldown restarts from the server's value with the start
                        // time set to now, which confirmExchange later subtracts from.
                        countdown?.also {
                            it.setCountdown(t.getCountdown())
                        }
                        countdown?.also {
                            it.setStartElapsedTime(SystemClock.elapsedRealtime())
                        }
                        // An ad shows only when the switch is on and an ad is cached, and the
                        // exchanged screen opens when it closes; otherwise the screen opens at
                        // once.
                        if (AdSwitchSettings.isInsExchangeShown && AdCache.getInstance().hasCachedAd()) {
                            AdCache.getInstance().showAd(object : AdListener() {
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    AddPointDialogActivity.startExchanged(getApplication())
                                }

                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    Analytics.logEvent("ads_exchange_click")
                                }
                            })
                            Analytics.logEvent("ads_exchange_show")
                        } else {
                            AddPointDialogActivity.startExchanged(getApplication())
                        }
                    })

                    // This line runs on the callback's own thread, not inside the posted Runnable.
                    LettersManager.fetchLetters().scheduleCheck(30)
                }

                override fun onFailure(type: String, msg: String) {
                    postToUi(Runnable{
                        binding?.loadingView?.hide()
                        dialogRef?.get()?.dismiss()
                        submitting = false
                    })
                }

                override fun onFailedBody(failedBody: String) {
                    postToUi(Runnable{
                        binding?.loadingView?.hide()
                        dialogRef?.get()?.dismiss()
                        submitting = false
                        // The failure body is parsed as a CountdownInfo, so the server's remaining
                        // cooldown is stored just as on success.
                        val data = Gson().fromJson(failedBody, CountdownInfo::class.java)
                        countdown?.also {
                            it.setCountdown(data.getCountdown())
                        }
                        countdown?.also {
                            it.setStartElapsedTime(SystemClock.elapsedRealtime())
                        }
                    })
                }

                override fun onError(call: Call<ResponseBody>?, e: Throwable?) {
                    postToUi(Runnable{
                        binding?.loadingView?.hide()
                        dialogRef?.get()?.dismiss()
                        submitting = false
                    })
                }
            })
        }
    }

    fun closeDialog() {
        dialogRef?.get()?.dismiss()
    }

    /**
     * Leaves step and nextStep as they were; only the panels move.
     */
    fun returnToStepOne() {
        slideRight(currentStepView(), getStepView(1))
    }

    fun restartStepOne() {
        slideRight(currentStepView(), getStepView(1))
    }

    /**
     * Runs only after sendCode has set fullPhone and the watchers have enabled submit. Clearing
     * submitEnabled first blocks a second tap until ExchangeCallback answers.
     */
    fun sendVerifyCode() {
        if (!TextUtils.isEmpty(fullPhone) && submitEnabled.get()) {
            submitEnabled.set(false)
            binding?.also {
                // The number is fullPhone, the one the code was sent to, even if the area code or
                // field was edited after sendCode.
                UserActions.bindPhone(fullPhone, it.edStepBpPassTitle.text.toString(), ExchangeCallback(it, this))
            }
        }
    }

    //step从1开始
    fun currentStepView(): View {
        return getStepView(step)
    }

    /**
     * Any number outside 1 to 5 falls back to the detail panel. The cast throws when binding is
     * null.
     */
    fun getStepView(step: Int): View {
        val current = when (step) {
            1 -> binding?.groupStepDetail
            2 -> binding?.groupStepLimit
            3 -> binding?.groupStepBindPhone
            4 -> binding?.groupStepSend
            5 -> binding?.groupStepPay
            else -> binding?.groupStepDetail
        }
        return current as View
    }

    fun getNextView(): View {
        return getStepView(nextStep)
    }

    /**
     * v1 leaves to the left and v2 enters from the right, both moving by v1's width over 300 ms at
     * a linear rate. Both listeners show the two panels at the start and hide v1 at the end.
     */
    private fun slideLeft(v1: View, v2: View) {
        val width = v1.width.toFloat()
        ObjectAnimator.ofFloat(v1, "translationX", 0f, -width).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(SlideOutListener(v1, v2))
            start()
        }
        ObjectAnimator.ofFloat(v2, "translationX", width, 0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(SlideInListener(v1, v2))
            start()
        }
    }

    /**
     * Mirror of slideLeft: v1 leaves to the right and v2 enters from the left, using v2's width.
     */
    private fun slideRight(v1: View, v2: View) {
        val width = v2.width.toFloat()
        ObjectAnimator.ofFloat(v1, "translationX", 0f, width).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(SlideRightListener(v1, v2))
            start()
        }
        ObjectAnimator.ofFloat(v2, "translationX", -width, 0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(SlideLeftListener(v1, v2))
            start()
        }
    }

    /**
     * All four slide listeners behave alike: both views are visible while they move, and the
     * outgoing one is gone afterwards.
     */
    class SlideOutListener(private val v1: View, private val v2: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            v1.visibility = View.VISIBLE
            v2.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            v1.visibility = View.GONE
            v2.visibility = View.VISIBLE
        }
    }

    class SlideInListener(private val v1: View, private val v2: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            v1.visibility = View.VISIBLE
            v2.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            v1.visibility = View.GONE
            v2.visibility = View.VISIBLE
        }
    }

    class SlideRightListener(private val v1: View, private val v2: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            v1.visibility = View.VISIBLE
            v2.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            v1.visibility = View.GONE
            v2.visibility = View.VISIBLE
        }
    }

    class SlideLeftListener(private val v1: View, private val v2: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            v1.visibility = View.VISIBLE
            v2.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            v1.visibility = View.GONE
            v2.visibility = View.VISIBLE
        }
    }

    /**
     * Shares its test with BindPhoneWatcher, so an edit in either field checks again for
     * fullPhone, a number and a code of exactly 6 characters.
     */
    class PhoneCodeWatcher(private val binding: StepsBinding, private val presenter: ExchangePresenter) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (presenter.fullPhone.length != 0 && binding.edStepBpPhone.text.toString().length != 0 && binding.edStepBpPassTitle.text.toString().length == 6) {
                presenter.submitEnabled.set(true)
            } else {
                presenter.submitEnabled.set(false)
            }
        }
    }

    class BindPhoneWatcher(private val binding: StepsBinding, private val presenter: ExchangePresenter) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (presenter.fullPhone.length != 0 && binding.edStepBpPhone.text.toString().length != 0 && binding.edStepBpPassTitle.text.toString().length == 6) {
                presenter.submitEnabled.set(true)
            } else {
                presenter.submitEnabled.set(false)
            }
        }
    }

    /**
     * Shares its test with PayAccountConfirmWatcher, so an edit in either pay field updates
     * payAccountValid.
     */
    class PayAccountWatcher(private val binding: StepsBinding, private val presenter: ExchangePresenter) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.edStepPayAccount.text.toString().length == 0 || binding.edStepPayAccountConfirm.text.toString().length == 0) {
                presenter.payAccountValid.set(false)
            } else {
                presenter.payAccountValid.set(true)
            }
        }
    }

    class PayAccountConfirmWatcher(private val binding: StepsBinding, private val presenter: ExchangePresenter) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.edStepPayAccount.text.toString().length == 0 || binding.edStepPayAccountConfirm.text.toString().length == 0) {
                presenter.payAccountValid.set(false)
            } else {
                presenter.payAccountValid.set(true)
            }
        }
    }

    /**
     * Leaves the send-code result to DefaultCallback's handling.
     */
    class SendCodeCallback : DefaultCallback<String>()

    /**
     * Answers the bind request. Success saves fullPhone as the user's bound phone and slides to
     * the send panel; every outcome enables submit again.
     */
    class ExchangeCallback(private val binding: StepsBinding, private val presenter: ExchangePresenter)
        : com.jalvavo.music.module.user.DefaultCallback<com.jalvavo.music.net.NormalBean>() {
        override fun onSuccess(t: com.jalvavo.music.net.NormalBean) {
            super.onSuccess(t)
            presenter.submitEnabled.set(true)
            UserManager.getInstance().loadUser().also { it.bindPhone = presenter.fullPhone; UserManager.getInstance().saveUser(it) }
            presenter.phoneText.set(presenter.fullPhone)
            // step still names the bind-phone panel here, so that panel slides out before step
            // becomes 4.
            presenter.slideLeft(presenter.currentStepView(), binding.groupStepSend)
            presenter.step = 4
            presenter.nextStep = 1
        }

        /**
         * Enables submit again so the user can retry after an error.
         */
        override fun onError(call: Call<ResponseBody>?, e: Throwable?) {
            super.onError(call, e)
            presenter.submitEnabled.set(true)
        }

        override fun onFailure(type: String, msg: String) {
            super.onFailure(type, msg)
            presenter.submitEnabled.set(true)
        }
    }

    /**
     * Holds the callback weakly so pending messages do not keep the presenter alive; once it is
     * collected, messages are dropped.
     */
    class WeakHandler(callback: Handler.Callback, lopper: Looper) : Handler(lopper) {

        private val looper = lopper
        private val callbackRef = WeakReference(callback)

        override fun handleMessage(msg: Message?) {

            val handlerCallback = callbackRef.get()
            handlerCallback?.also { callback ->
                callback.handleMessage(msg)
            }

        }
    }
}
