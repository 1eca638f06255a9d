/*
 * A WebView subclass with the usual view constructors and no added behaviour.
 */
package com.jalvavo.music.views

import android.content.Context
import android.util.AttributeSet

class WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : android.webkit.WebView(context, attrs, defStyle) {

}
