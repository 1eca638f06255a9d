/*
 * Builds share links for songs, videos, app invites and wake-up invitations, and sends them either
 * through the Facebook share dialog or as a plain-text send intent aimed at WhatsApp. Each public
 * share method wraps the caller's ShareListener. On success the wrapper first marks a named task
 * complete through TaskManager, and for song and video shares also reports through UserActions,
 * before it forwards the event. Results arrive later: the hosting screen must pass its
 * onActivityResult to ShareUtils.onActivityResult, which sends request code 100 to the WhatsApp
 * callback holder and every other code to the Facebook CallbackManager. Link bases come from
 * AppPreferences, with the user's invite code and country code appended as query parameters.
 */
package com.jalvavo.music.module.share

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import com.jalvavo.music.getApplication2 as getApplication
import com.jalvavo.music.getMusicPre
import com.jalvavo.music.getPackageName2 as getPackageName
import com.jalvavo.music.getResources2
import com.jalvavo.music.getString2
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.TaskManager
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.showToastById
import com.jalvavo.music.utils.AppPreferences
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.music.free.online.infinity.R

object ShareUtils {

    // 小视频分享链接格式: <分享地址>/video?id=VIDEO_ID&plid=PLAYLIST_ID&apn=APPLICATION_NAME
    @JvmStatic
    fun getVideoUri(param: String): Uri {

        // AppPreferences is looked up on every call, so the link uses whatever
        // configShareContentUrl holds when the share starts.
        val configResult = AppPreferences.getInstance(getApplication())

        // appendPath adds "video" as a new path segment after the configured base, and the builder
        // encodes each query value; for param "abc" the result is
        // <base>/video?id=abc&plid=<recentMvListId>&apn=<package name>.
        return Uri.parse(configResult.configShareContentUrl).buildUpon()
                .appendPath("video")
                .appendQueryParameter("id", param)
                .appendQueryParameter("plid", getMusicPre().recentMvListId)
                .appendQueryParameter("apn", getPackageName())
                .build()
    }

    //  音频分享链接格式: <分享地址>/song?id=SONG_ID&plid=PLAYLIST_ID&apn=APPLICATION_NAME
    @JvmStatic
    fun getSongUri(param: String): Uri {

        val configResult = AppPreferences.getInstance(getApplication())

        // Same shape as the video link but with the "song" segment and soundCloudPlaylist as plid;
        // shareMusicByNumber passes number.toString(), so 42 becomes id=42.
        return Uri.parse(configResult.configShareContentUrl).buildUpon()
                .appendPath("song")
                .appendQueryParameter("id", param)
                .appendQueryParameter("plid", getMusicPre().soundCloudPlaylist)
                .appendQueryParameter("apn", getPackageName())
                .build()
    }

    /**
     * Only awakeType 2 selects the giveaway address; the default 1 and any other value, for
     * example 3, fall through to the awake address. Both links carry hl, the current user's
     * country code, and k, the given key.
     */
    @JvmStatic
    fun generateAwakeUri(key: String, awakeType: Int = 1): Uri {
        
        return if (awakeType == 2) {
            Uri.parse("https://share.example/share/friends/giveaway/").buildUpon()
                    .appendQueryParameter("hl", UserManager.getInstance().countryCode)
                    .appendQueryParameter("k", key)
                    .build()
        } else {
            Uri.parse("https://share.example/share/friends/awake/").buildUpon()
                    .appendQueryParameter("hl", UserManager.getInstance().countryCode)
                    .appendQueryParameter("k", key)
                    .build()
        }
    }
    
    /**
     * Always builds the awake link, because generateAwakeUri's default awakeType of 1 applies
     * here.
     */
    @JvmStatic
    fun getAwakeUri(key: String): Uri {
        return generateAwakeUri(key)
    }

    // 邀请码
    fun getUserCode(): String {
        // Returns the loaded user's code, or an empty string when loadUser gives null, so links
        // built from it then carry an empty code parameter.
        val userModule = UserManager.getInstance()
        val ben = userModule.loadUser()
        return ben?.code ?: ""
    }

    /**
     * Facebook分享，朋友邀请返回结果
     */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code the WhatsApp helpers pass to startActivityForResult, so it goes
        // to their callback holder; every other code goes to the Facebook manager.
        if (requestCode == 100) {
            WhatsappShareUtils.callbackManager.onActivityResult(requestCode, resultCode, data)
        } else {
            FacebookShareUtils.callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Colours red only the first occurrence of str1 inside str2. str1 must occur in str2: when it
     * does not, indexOf returns -1 and setSpan gets a negative start. Example: str1 "code" and
     * str2 "my code" give start 3 and end 7, so characters 3 to 6 are red.
     */
    @JvmStatic
    fun highlightKeyword(str1: String, str2: String): SpannableStringBuilder {

        val startKeyword = str2.indexOf(str1)
        val endKeyword = startKeyword + str1.length

        val str = SpannableStringBuilder(str2)
        str.setSpan(ForegroundColorSpan(Color.RED), startKeyword, endKeyword, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return str
    }

    /**
     * Shares through the Facebook SDK ShareDialog, posting a link together with a quote text.
     */
    object FacebookShareUtils {

        /**
         * Created lazily once and shared by every dialog this object shows; results only reach the
         * dialogs' callbacks if onActivityResult is forwarded to it.
         */
        @JvmStatic
        val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

        @JvmStatic
        fun shareApp(fragment: Fragment, listener: ShareListener?) {
            // The "ShareApp" task is completed only on success; cancel and error are passed
            // straight to the caller's listener.
            shareLinkFromFragment(fragment, shareAppUri, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareApp")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            }, getString2(R.string.quote_share_app))
        }

        @JvmStatic
        fun shareIncome(fragment: Fragment, listener: ShareListener?, content: String) {
            // Posts the same app link as shareApp, but the quote is the caller's content, and
            // success completes "ShareIncome".
            shareLinkFromFragment(fragment, shareAppUri, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareIncome")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            }, content)
        }

        @JvmStatic
        fun inviteFriends(fragment: Fragment, listener: ShareListener?) {
            // The quote string is formatted with the user's invite code, so the code appears in
            // the text as well as in the link's code parameter.
            shareLinkFromFragment(fragment, inviteUri, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("InvitationFather")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            }, getResources2().getString(R.string.quote_invite_friends, getUserCode()))
        }

        // 分享歌曲到Facebook
        @JvmStatic
        fun shareMusicByNumber(activity: Activity, number: Int, listener: ShareListener?) {
            // Besides completing "ShareContent", success also reports the share through
            // UserActions.shareContent2 with a DefaultCallback.
            shareLinkFromActivity(activity, ShareUtils.getSongUri(number.toString()), object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareContent")
                    UserActions.shareContent2(DefaultCallback())
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            }, getString2(R.string.quote_share_music))
        }

        @JvmStatic
        fun shareMusicById(activity: Activity, id: String, listener: ShareListener?) {
            // Builds the link with getVideoUri, so the id becomes the video link's id parameter.
            shareLinkFromActivity(activity, ShareUtils.getVideoUri(id), object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareContent")
                    UserActions.shareContent2(DefaultCallback())
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            }, getString2(R.string.quote_share_music))
        }

        // Share App Link
        @JvmStatic
        val shareAppUri: Uri
            get() = Uri.parse(AppPreferences.getInstance(getApplication()).configShareAppFacebookUrl).buildUpon()
                    .appendQueryParameter("lang", AppPreferences.getInstance(getApplication()).getCountryCode(getApplication()))
                    .appendQueryParameter("code", getUserCode())
                    .build()


        // 邀请朋友的链接
        @JvmStatic
        val inviteUri: Uri
            get() = Uri.parse(AppPreferences.getInstance(getApplication()).configShareAppFacebookUrl).buildUpon()
                    .appendQueryParameter("lang", AppPreferences.getInstance(getApplication()).getCountryCode(getApplication()))
                    .appendQueryParameter("code", getUserCode())
                    .build()

        // share dialog
        @JvmStatic
        private fun shareLinkFromFragment(fragment: Fragment, uri: Uri, listener: ShareListener?, quote: String) {
            // The dialog is bound to the fragment, so the dialog's result comes back through that
            // fragment.
            showShareDialog(ShareDialog(fragment), uri, listener, quote)
        }

        @JvmStatic
        private fun shareLinkFromActivity(activity: Activity, uri: Uri, listener: ShareListener?, quote: String) {
            showShareDialog(ShareDialog(activity), uri, listener, quote)
        }

        private fun showShareDialog(shareDialog: ShareDialog, uri: Uri, listener: ShareListener?, quote: String) {
            // The callback is registered on this new dialog instance before show, so the event for
            // this share goes to this listener through the shared manager.
            shareDialog.registerCallback(callbackManager, FacebookShareCallback(listener))

            // When link content cannot be shown, only a toast appears and the listener is never
            // called, so callers must not wait for a result in that case.
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val linkContent = ShareLinkContent.Builder()
                        .setContentUrl(uri)
                        .setQuote(quote)
                        .build()
                shareDialog.show(linkContent)
            } else {
                Toast.makeText(getApplication(), getString2(R.string.facebook_unsetup_hint), Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Maps the SDK's three outcomes to ShareListener: success goes to onShareSuccess, while
         * cancel and error show a toast and go to onShareFinished.
         */
        private class FacebookShareCallback constructor(private val callback: ShareListener?) : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                callback?.onShareSuccess()
            }

            override fun onCancel() {
                showToastById(R.string.share_canceled)
                // A cancel is reported with success true and a ShareCancelException, so a listener
                // tells a cancel from an error by the exception type.
                callback?.onShareFinished(true, ShareCancelException())
            }

            override fun onError(error: FacebookException) {
                showToastById(R.string.share_failed)
                // An error is reported with success false and the SDK's FacebookException.
                callback?.onShareFinished(false, error)
            }
        }

    }

    /**
     * Shares to WhatsApp without an SDK, using a send intent and its own single-slot callback
     * holder.
     */
    object WhatsappShareUtils {

        /**
         * This CallbackManager is the nested class below, not the Facebook one. It is internal so
         * ShareUtils.onActivityResult can reach it, and it keeps one listener at a time.
         */
        internal val callbackManager: CallbackManager by lazy { CallbackManager() }

        @JvmStatic
        val inviteUri: Uri
            get() {
                val userModule = UserManager.getInstance()
                // The loaded user is not used here; getUserCode below loads the user again when it
                // reads the code.
                userModule.loadUser()

                // Built from configShareAppWhatsappUrl with lang and code query parameters.
                return Uri.parse(AppPreferences.getInstance(getApplication()).configShareAppWhatsappUrl).buildUpon()
                        .appendQueryParameter("lang", AppPreferences.getInstance(getApplication()).getCountryCode(getApplication()))
                        .appendQueryParameter("code", getUserCode())
                        .build()
            }

        @JvmStatic
        val shareUri: Uri
            get() {
                val userModule = UserManager.getInstance()
                userModule.loadUser()

                // Builds the same address and parameters as inviteUri.
                return Uri.parse(AppPreferences.getInstance(getApplication()).configShareAppWhatsappUrl).buildUpon()
                        .appendQueryParameter("lang", AppPreferences.getInstance(getApplication()).getCountryCode(getApplication()))
                        .appendQueryParameter("code", getUserCode())
                        .build()
            }

        @JvmStatic
        private fun startInFragment(fragment: Fragment, content: String, listener: ShareListener?) {
            // The callback is set before the activity starts, so the result for request code 100
            // reaches this listener. When creating or starting the intent throws, for example
            // because WhatsApp is not installed, the exception is dropped, no listener method
            // runs, and the newly set callback stays in place.
            try {
                val intent = createIntent(content)
                callbackManager.setCallback(ShareListenerWrapper(listener))
                fragment.startActivityForResult(intent, 100)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        private fun startInActivity(activity: Activity, content: String, listener: ShareListener?) {
            try {
                val intent = createIntent(content)
                callbackManager.setCallback(ShareListenerWrapper(listener))
                activity.startActivityForResult(intent, 100)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun shareApp(fragment: Fragment, listener: ShareListener?) {
            // The text is the quote, a space, then the link, which string concatenation turns into
            // its toString form.
            startInFragment(fragment, getResources2().getString(R.string.quote_share_app) + " " + inviteUri, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareApp")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            })
        }

        // 邀请有礼
        @JvmStatic
        fun inviteFriends(fragment: Fragment, listener: ShareListener?) {
            // The invite code appears both in the formatted text and as the code parameter of the
            // appended link.
            startInFragment(fragment, getResources2().getString(R.string.quote_invite_friends, getUserCode()) + " " + shareUri, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("InvitationFather")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            })
        }

        @JvmStatic
        fun shareIncome(fragment: Fragment, content: String, listener: ShareListener?) {
            // The caller's content is sent as it is, with no link appended.
            startInFragment(fragment, content, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareIncome")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            })
        }

        // 分享歌曲到Whatsapp
        @JvmStatic
        fun shareMusicByNumber(activity: Activity, number: Int, listener: ShareListener?) {
            // For number 42 the text becomes the music quote, a space, then
            // <base>/song?id=42&plid=...&apn=....
            startInActivity(activity, getResources2().getString(R.string.quote_share_music) + " " + ShareUtils.getSongUri(number.toString()), object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareContent")
                    UserActions.shareContent2(DefaultCallback())
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            })
        }

        @JvmStatic
        fun shareMusicById(activity: Activity, id: String, listener: ShareListener?) {
            startInActivity(activity, getResources2().getString(R.string.quote_share_music) + " " + ShareUtils.getVideoUri(id), object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("ShareContent")
                    UserActions.shareContent2(DefaultCallback())
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            })
        }

        // 唤醒好友分享
        // awakeType == 2 唤醒合作活动，默认为唤醒
        @JvmStatic
        fun awaken(activity: Activity, key: String, awakeType: Int = 1, listener: ShareListener? = null) {
            // Sends only the awake or giveaway link, with no quote text; the listener defaults to
            // null.
            val content = generateAwakeUri(key, awakeType).toString()

            startInActivity(activity, content, object : ShareListener {
                override fun onShareSuccess() {
                    TaskManager.getInstance().completeTask("Awaken")
                    listener?.onShareSuccess()
                }

                override fun onShareFinished(success: Boolean, e: Exception) {
                    listener?.onShareFinished(success, e)
                }
            })

        }

        @JvmStatic
        fun awakenWithoutCallback(activity: Activity, key: String, awakeType: Int) {
            // With no listener, success still completes the "Awaken" task through the wrapper in
            // awaken.
            awaken(activity, key, awakeType)
        }


        /**
         * The send intent is restricted to the WhatsApp package, so it opens no chooser; when that
         * package is missing, starting it throws, and the start helpers catch that.
         */
        private fun createIntent(content: String): Intent {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setPackage("com.whatsapp")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, content)
            return intent
        }

        /**
         * Holds the listener of the latest WhatsApp share and turns the activity result into a
         * listener call.
         */
        class CallbackManager {

            private var callback: ShareListener? = null

            fun setCallback(callback: ShareListener?) {
                // Each new share replaces the previous listener, so only the most recent share
                // gets a result.
                this.callback = callback
            }

            fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Results with other request codes are ignored. RESULT_OK becomes onShareSuccess,
                // RESULT_CANCELED becomes onShareFinished(true, ...), and any other result code
                // becomes onShareFinished(false, ...), each with a plain Exception. The callback
                // is not cleared afterwards, so a later result with code 100 reaches the same
                // listener again.
                if (requestCode == 100) {
                    if (resultCode == Activity.RESULT_OK) {
                        callback?.onShareSuccess()
                    } else {
                        callback?.onShareFinished(resultCode == Activity.RESULT_CANCELED, Exception())
                    }
                }
            }
        }

    }
}
