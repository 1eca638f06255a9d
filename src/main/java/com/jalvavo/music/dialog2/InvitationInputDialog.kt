/*
 * Presents a dialog where the user types or pastes an invitation code and submits it to the
 * server. The init block inflates the layout, wires every listener and sets the window content, so
 * the dialog is ready once constructed. Submitting sends the code with the stored user's id and
 * token. On success it saves a task record, posts points on the EventBus, passes the awarded point
 * to the ResultCallback and may show an ad whose events are logged according to mode. Exits log a
 * state number: 0 for close or cancel, 1 for the cancel button, 2 for submit.
 */
package com.jalvavo.music.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvavo.music.analytics.EventLogger
import com.jalvavo.music.getString2
import com.jalvavo.music.showToast
import com.jalvavo.music.showToastById
import com.jalvavo.music.model.TitleHolder
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.TaskManager
import com.jalvavo.music.module.user.pojo.TaskRecord
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.net.ApiClient
import com.jalvavo.music.net.NormalBean
import com.jalvavo.music.net.error.ErrorCodes
import com.jalvavo.music.net.request.user.UserRequest
import com.jalvavo.music.settings.AdSwitchSettings
import com.jalvavo.music.utils.AdCache
import com.jalvavo.music.utils.AppUtils
import com.zalvilor.android.adsdk.ads.AdListener
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import music.commonlibrary.analytics.Analytics
import music.commonlibrary.utils.Logger
import okhttp3.ResponseBody
import retrofit2.Call

class InvitationInputDialog(context: Context?, theme: Int = R.style.dialog) : Dialog(context, theme) {


    /**
     * Inflated with no parent and attached through window.setContentView at the end of init.
     */
    private var rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_user_enter_invite, null)
    private val confirmButton: TextView = rootView.findViewById<View>(R.id.dialog_confirm) as TextView
    private val titleView: TextView = rootView.findViewById<View>(R.id.dialog_title) as TextView
    private val cancelButton: TextView = rootView.findViewById<View>(R.id.dialog_cancel) as TextView

    private val closeButton: ImageView = rootView.findViewById<View>(R.id.dialog_close) as ImageView
    private val codeLayout = rootView.findViewById<LinearLayout>(R.id.code)

    private val codeEditText = rootView.findViewById<EditText>(R.id.code_ed)

    private var callback: ResultCallback? = null
    /**
     * Selects which ad events are logged after a successful submit: 1, the default, logs the open
     * variants, and any other value logs the task variants.
     */
    private var mode = 1

    fun setMode(mode:Int){
        this.mode = mode
    }

    companion object {
    }

    init {
        AppUtils.applyFont(codeLayout, "fonts/Kollektif-Bold.ttf")
        titleView.text = Html.fromHtml(getString2(R.string.copy_invitation_tip))
        // A long press replaces the field's text with the clipboard text. Returning false leaves
        // the long click unconsumed, so default handling still runs. context!! throws if the
        // dialog was built with a null context.
        codeEditText.setOnLongClickListener {

            val cmb = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val text = cmb.text
            codeEditText.setText(text)

            false
        }
        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Confirm is only enabled once a six-character code is entered
                confirmButton.isEnabled = codeEditText.text.length == 6
            }

        })

        confirmButton.setOnClickListener {
            submitInviteCode()
        }

        // The cancel button logs state 1, unlike the close button and back-press cancel, which log
        // state 0.
        cancelButton.setOnClickListener {
            dismiss()
            Analytics.logEvent("task_entercode_dialog","state",1)
            EventLogger.logEvent("task_entercode_dialog","state",1)
        }

        closeButton.setOnClickListener {
            dismiss()
            Analytics.logEvent("task_entercode_dialog","state",0)
            EventLogger.logEvent("task_entercode_dialog","state",0)
        }

        // Cancels by back press or outside touch go through the shared listener, which logs state
        // 0.
        setOnCancelListener (InvitationDialogCancelListener)

        // Runs on every dismissal, including success, close and cancel. It clears the field so a
        // reopened dialog starts empty, then hides the keyboard. The cast requires an Activity
        // context, otherwise it throws ClassCastException.
        setOnDismissListener {
            setCode("")
            val imm: InputMethodManager = this@InvitationInputDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view:View?
            view = (context as Activity).currentFocus
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        window.setGravity(Gravity.CENTER)
        window.setContentView(rootView)
    }

    fun setCode(code: String) {
        codeEditText.setText(code)
    }

    fun setCallback(function: ResultCallback) {
        this.callback = function
    }

    private fun submitInviteCode() {
        // Clicks stay disabled until onFailure or onError re-enables them, so repeated taps cannot
        // send duplicate requests. On success the dialog is dismissed instead.
        confirmButton.isClickable = false
        Analytics.logEvent("task_entercode_dialog","state",2)
        EventLogger.logEvent("task_entercode_dialog","state",2)
        val instance = UserManager.getInstance()
        val bean = instance.loadUser()
        // The code is uppercased with the default locale before sending, so "ab12cd" is sent as
        // "AB12CD".
        ApiClient.getRetrofit().create(UserRequest::class.java)
            .inputInviteCode(bean.hiId, bean.token, codeEditText.text.toString().uppercase(java.util.Locale.getDefault()), "")
            .enqueue(object : DefaultCallback<NormalBean>() {
                // The dialog closes first. Then t.points is posted to EventBus subscribers as a
                // TitleHolder, while the callback receives the separate field t.point.
                override fun onSuccess(t: NormalBean) {
                    dismiss()
                    TaskManager.getInstance().saveRecord(TaskRecord("InvitationInput", bean.hiId))
                    EventBus.getDefault().post(TitleHolder(t.points))
                    callback?.onResult(t.point)
                    Analytics.logEvent("task_invite_success")
                    // An ad is attempted only when AdSwitchSettings.isInsInviteShown is true. Its
                    // listener only logs events and never changes the dialog.
                    if (AdSwitchSettings.isInsInviteShown) {
                        AdCache.getInstance().showAd(object : AdListener() {
                            override fun onAdShown() {
                                super.onAdShown()
                                if(mode==1){
                                    Analytics.logEvent("ads_input_open_show")
                                }else {
                                    Analytics.logEvent("ads_input_task_show")
                                }
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                if(mode==1){
                                    Analytics.logEvent("ads_input_open_click")
                                }else {
                                    Analytics.logEvent("ads_input_task_click")
                                }
                            }
                        })
                    }
                }

                override fun onFailure(type: String, msg: String) {
                    super.onFailure(type, msg)
                    confirmButton.isClickable = true
                    // Type "027" is treated as completion: a record is saved with the extra true
                    // flag and the callback gets 0, with no toast. Any other type shows the
                    // message ErrorCodes maps it to.
                    if (type == "027") {
                        TaskManager.getInstance().saveRecord(TaskRecord("InvitationInput", bean.hiId, true))
                        callback?.onResult(0)
                    } else {
                        showToast(ErrorCodes.getMessage(type))
                    }
                }

                // Shows a generic failure toast and logs the throwable's message, or an empty
                // string if there is none. Then it makes confirm clickable again.
                override fun onError(call: Call<ResponseBody>?, throwable: Throwable?) {
                    showToastById(R.string.error_use_invitation_code)
                    Logger.error("InvitationInputDialog",throwable?.message?:"")
                    confirmButton.isClickable = true
                }
            })
    }

    /**
     * Receives the awarded point from a successful submit, or 0 when the server answers with type
     * "027".
     */
    interface ResultCallback {
        fun onResult(result: Int)
    }
}
