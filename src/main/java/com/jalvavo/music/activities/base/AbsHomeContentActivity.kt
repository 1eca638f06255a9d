/*
 * Inflates a shared content layout and exposes three of its containers to subclasses through
 * lateinit fields, which are set in onCreate. Those fields are therefore only usable once onCreate
 * has run. The views are looked up through a lazily built id-to-view cache.
 */
package com.jalvavo.music.activities.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jalvavo.music.AppIds
import com.music.free.online.infinity.R

abstract class AbsHomeContentActivity : BaseActivity() {

    /**
     * Maps view ids to the views found for them; created on the first getView call.
     */
    private var viewCache: HashMap<Int, View>? = null

    lateinit var contentLayout: RelativeLayout

    lateinit var toolsLayout: FrameLayout

    lateinit var fragmentContent: FrameLayout

    override fun initViews() {
    }

    override fun initData() {
    }

    fun bindPresenter(): FrameLayout {
        return fragmentContent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abs_content)
        contentLayout = getView(AppIds.ActivityIds.content_layout) as RelativeLayout
        toolsLayout = getView(AppIds.ActivityIds.tools_layout) as FrameLayout
        fragmentContent = getView(AppIds.ActivityIds.fragment_content) as FrameLayout
    }

    /**
     * Calls findViewById only when the cache holds no view for id, then stores the result, so
     * repeated lookups of the same id reuse the first result.
     */
    fun getView(id: Int): View {
        if (viewCache == null) viewCache = HashMap()
        val view = viewCache!!.get(id)
        if (view == null) {
            val tmpView = findViewById<View>(id)
            viewCache!!.put(id, tmpView)
            return tmpView
        } else {
            return view
        }
    }


}
