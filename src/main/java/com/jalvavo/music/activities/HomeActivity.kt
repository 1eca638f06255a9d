package com.jalvavo.music.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvavo.music.activities.base.AbsHomeSlideActivity
import com.jalvavo.music.fragments.home.HomeFragment
import com.jalvavo.music.fragments.home.HomeRootFragment
import com.jalvavo.music.module.user.home.UserFragment
import com.jalvavo.music.utils.AppPreferences

/**
 * The main screen. Its base lays out the page, the player and video sheets and puts the home
 * fragment (and through it the tabs) in place. VideoViewActivity's starters open this screen with
 * the video's extras; they are passed on to the video screen.
 */
class HomeActivity : AbsHomeSlideActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.getInstance(this).run { enterMainCount += 1 }
        if (savedInstanceState == null) {
            openVideo(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { openVideo(it) }
        // LoginActivity and BindPhoneViewModel come back here with key_login_user=1005 after a login: the wallet,
        // built for the guest, is built anew for the user.
        if (intent?.getIntExtra("key_login_user", 0) == 1005) {
            findFragment(HomeFragment::class.java)?.findChildFragment(HomeRootFragment::class.java)
                    ?.findChildFragment(UserFragment::class.java)?.reload()
        }
    }

    /** The notifications open this screen; BaseActivity's start then pays the notification reward. */
    override fun shouldAttachPresenter() = true

    private fun openVideo(intent: Intent) {
        if (intent.hasExtra("mediaList_key") || intent.getIntExtra("video_from", 0) != 0) {
            startActivity(Intent(intent).setClass(this, VideoViewActivity::class.java))
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)
    }
}
