/*
 * Top-level shortcuts that reach app-wide objects without a Context: resources, strings,
 * dimensions, drawables, toasts, preferences, locale, ad config and a main-thread Handler. Most
 * helpers go through getApplication2, so they work only once MusicApplication.instance has been
 * set.
 */
package com.jalvavo.music

import android.app.Application
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.jalvavo.music.advertise.HawkAdManager
import com.jalvavo.music.utils.AppPreferences
import java.util.Locale

fun getApplication2(): Application = MusicApplication.instance

fun getResources2(): Resources = getApplication2().resources

fun getString2(id: Int): String = getResources2().getString(id)

fun getDimensionPixels(index: Int): Int{

    return getResources2().getDimensionPixelSize(index)
}

@Suppress("DEPRECATION")
fun getDrawable2(id: Int): Drawable = getResources2().getDrawable(id, null)

fun getPackageName2(): String = getApplication2().packageName

fun showToast(str: String) = Toast.makeText(getApplication2(), str, Toast.LENGTH_SHORT).show()

fun showToastById(id: Int) = showToast(getString2(id))

/**
 * When view is null the Rect stays empty, so the result is a RectF of all zeros; otherwise the
 * RectF copies the integer bounds.
 */
fun getVisibleRect(view: View?) = Rect().apply { view?.getGlobalVisibleRect(this)}.run { RectF(this) }

fun getMusicPre(): AppPreferences = AppPreferences.getInstance(getApplication2())

fun getSystemLanguage(): String = Locale.getDefault().language

fun getCloudConfig() = HawkAdManager.getInstance().getCloudConfig()

/**
 * Builds a new Handler on every call, bound to the main looper, so posted work runs on the UI
 * thread.
 */
fun getMainHandler() = Handler(Looper.getMainLooper())
