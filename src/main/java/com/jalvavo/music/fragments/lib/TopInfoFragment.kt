/*
 * Base for list screens with a header. onCreateView inflates the layout, creates a
 * TopInfoController and calls onBindingBound. It then binds the controller to the layout, wires
 * the group and play-button clicks, and last calls the subclass's initViews.
 */
package com.jalvavo.music.fragments.lib

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvavo.music.databinding.ListBaseBinding
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.music.free.online.infinity.R

abstract class TopInfoFragment : BaseFragment() {
    lateinit var binding : ListBaseBinding
    lateinit var topInfoController: TopInfoController

    /**
     * Fixed at first access, so it stays the title field of the controller present then, even
     * after a later onCreateView creates a new controller.
     */
    val titleLazy by lazy {
        topInfoController.title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lib_list_view, container, false)
        // Created before onBindingBound and initViews, so subclasses can use it in both.
        topInfoController = TopInfoController(context!!)
        onBindingBound()
        // 18 is the binding variable id the controller is bound to
        binding.setVariable(18, topInfoController)
        binding.groupOne.setOnClickListener(ButtonClickListener)
        // Forwards to onButtonClick, which subclasses override; the default does nothing.
        binding.playButton.setOnClickListener {
            onButtonClick(it)
        }
        initViews()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun onBindingBound(){}
    abstract fun initViews()
    open fun onButtonClick(v:View){
    }

    private object ButtonClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
