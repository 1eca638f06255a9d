/*
 * Base for tabbed screens. onCreateView inflates the layout and calls setupViews, which gets the
 * title from the subclass, pads the toolbar and sets its back icon, attaches the subclass's
 * tabAdapter to the tab strip, and finally calls initContent. A back press from the toolbar or the
 * system hides the keyboard and pops the fragment. TabPagerAdapter drives each tab's
 * LibraryTabViewModel from the strip's scroll callbacks: expanded is set at either end of a
 * scroll, and progress is set throughout.
 */
package com.jalvavo.music.fragments.lib

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.jalvavo.music.databinding.FragmentTabsContentBinding
import com.jalvavo.music.databinding.SlidingTabItemBinding
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.viewmodels.library.LibraryTabViewModel
import com.jalvavo.music.views.LibSlidingTabStrip
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil
import android.content.Context

abstract class TabsContentFragment : BaseFragment() {

    lateinit var binding:FragmentTabsContentBinding

    /**
     * setupViews runs before the view is returned, so setupTitle, tabAdapter and initContent all
     * see a bound layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tabs_content, container, false)
        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Open for subclasses; the top padding shifts the toolbar content down by the dimension's
     * pixel size.
     */
    open fun setupToolbar(toolBar: Toolbar){
        toolBar.setPadding(0, resources.getDimensionPixelOffset(R.dimen.search_result_type_left),0,0)
        toolBar.setNavigationIcon(R.drawable.arrow_back_black)
    }

    /**
     * Hides the soft keyboard from the focused view before popping; returning true marks the back
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        // The check guards the casts, since context is not always an Activity.
        if(context is Activity){
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            (context as Activity).currentFocus?.let {
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        pop()
        return true
    }

    fun setupViews() {
        setupTitle(binding.tvTitle)
        setupToolbar(binding.toolBar)
        // tabAdapter is read here, so a subclass must have it ready when onCreateView runs; it is
        // attached before initContent is called.
        binding.tabStrip.tabAdapter = tabAdapter
        binding.toolBar.setNavigationOnClickListener {
            onBackPressed()
        }
        initContent()
    }

    abstract fun setupTitle(titleText:TextView)

    abstract val tabAdapter: LibSlidingTabStrip.TabAdapter

    abstract fun initContent()

    /**
     * position indexes models directly, so the strip must only report positions below models.size.
     */
    open class TabPagerAdapter(private val context: Context, private val models:List<LibraryTabViewModel>):LibSlidingTabStrip.TabAdapter {
        override fun onPageScrolled(currentView: View, offset: Float, position: Int) {
            updateTab(currentView, offset, position)
        }

        override fun onNextPageScrolled(nextView: View, offset: Float, position: Int) {
            updateTab(nextView, offset, position)
        }

        private fun updateTab(view: View, offset: Float, position:Int) {
            updateTabState(position, offset)
        }

        // Offset 0 collapses the tab and 1 expands it; any value in between keeps expanded as it
        // was. progress always follows offset, so 0.4 sets only progress to 0.4.
        private fun updateTabState(position:Int, offset:Float) {
            if (offset == 0f) {
                models[position].expanded.set(false)
            } else if (offset == 1f) {
                models[position].expanded.set(true)
            }
            models[position].progress.set(offset)
        }

        // Snaps every tab to an end state: the chosen tab to 1, expanded, and all others to 0,
        // collapsed. childCount must not exceed models.size.
        override fun selectTab(position: Int, childCount: Int) {
            for (i in 0 until childCount) {
                if (i != position) {
                    updateTabState(i, 0f)
                } else {
                    updateTabState(i, 1f)
                }
            }
        }

        // Splits the screen width evenly, so 1080 px with 4 models gives 270 per tab; with no
        // models, the integer division throws ArithmeticException.
        override fun getTabWidth(): Int {
            return DensityUtil.screenWidth / models.size
        }

        // Inflates a new tab on each call, with no parent. It sets start and end colors, hides
        // imageView, binds the model at position and then sets the image id.
        override fun getTabView(position: Int): View {
            val binding = DataBindingUtil.inflate<SlidingTabItemBinding>(LayoutInflater.from(context), R.layout.sliding_tab_item, null,
                    false)
            binding.rootView.run {
                setStartColor(resources.getColor(R.color.cr_desc1))
                setEndColor(resources.getColor(R.color.cr_H1))
                imageView?.visibility = View.GONE
            }
            binding.model = models[position]
            binding.rootView.setImageId(R.drawable.icon_folders_normal)
            return binding.rootView
        }
    }
}
