/*
 * Shows a WebFragment for a URL and title passed as intent extras. The companion's start and
 * startLetters build that intent, and startLetters also adds a letter_web extra. Callers should
 * launch through these methods or use the key getters, so the extras match what onCreate reads.
 */
package com.jalvavo.music.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jalvavo.music.activities.base.SupportActivity
import com.jalvavo.music.fragments.WebFragment
import com.music.free.online.infinity.R

class MusicWebwiewActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_webwiew)
        // getStringExtra returns null when the extra is absent, so url and title may be null here.
        var url = intent.getStringExtra(URL_KEY)
        var title = intent.getStringExtra(TITLE_KEY)
        if(!intent.hasExtra(LETTER_WEB_KEY))
        loadMultipleRootFragments(R.id.page_container, 0, WebFragment.newInstance(url, title))
        else{
            loadMultipleRootFragments(R.id.page_container, 0, WebFragment.newInstance(url, title))
        }
    }

    companion object {
        /**
         * Extra keys shared by the start methods and onCreate; the getters expose them to other
         * classes.
         */
        private var URL_KEY = "url"
        private var TITLE_KEY = "title"
        private var LETTER_WEB_KEY="letter_web"

        fun start(activity: Activity, url: String, title: String) {
            var intent = Intent(activity, MusicWebwiewActivity::class.java)
            intent.putExtra(getUrlKey(), url)
            intent.putExtra(getTitleKey(), title)
            activity.startActivity(intent)
        }

        /**
         * Same as start, plus a letter_web extra that onCreate tests only with hasExtra; its value
         * is not read.
         */
        fun startLetters(activity: Activity, url: String, title: String){
            var intent = Intent(activity, MusicWebwiewActivity::class.java)
            intent.putExtra(getUrlKey(), url)
            intent.putExtra(getTitleKey(), title)
            intent.putExtra(getLetterWebKey(),"Letters")
            activity.startActivity(intent)
        }

        fun getUrlKey(): String {
            return URL_KEY
        }

        fun getTitleKey(): String {
            return TITLE_KEY
        }

        fun getLetterWebKey() :String{
            return LETTER_WEB_KEY
        }
    }
}
