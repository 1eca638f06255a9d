/*
 * Shows the notification list under a toolbar whose back button hides the keyboard and pops this
 * fragment. createContentView inflates the list layout and hands the binding to a
 * LettersFragmentModel, which is also bound as the layout's view model. It also stores this
 * fragment in FragmentNavigator. onStart and onStop forward to the model's onResume and onPause,
 * so the model runs only while the fragment is started.
 */
package com.jalvavo.music.fragments.container

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvavo.music.databinding.RefreshListBinding
import com.jalvavo.music.fragments.toolbar.ToolbarFragment
import com.jalvavo.music.module.letter.list.LettersFragmentModel
import com.music.free.online.infinity.R
import java.lang.ref.WeakReference

class NotificationFragment : ToolbarFragment() {

    private var binding: RefreshListBinding? = null
    private var letterPresenter: LettersFragmentModel? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val toolbar = toolbar
        toolbar.setTitle(getString(R.string.title_notification))
        this.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideSoftKeyboard()
                pop()
            }
        })

        showBackButton()

        // The cast and the !! on return assume inflate yields a binding. letterPresenter is
        // created only here, so the lifecycle hooks skip it until the content view exists.
        binding = DataBindingUtil.inflate<RefreshListBinding>(inflater, R.layout.fragment_letters, container, false) as RefreshListBinding
        letterPresenter = LettersFragmentModel(binding, this)
        binding?.setViewModel(letterPresenter)
        letterPresenter?.setupViews()

        FragmentNavigator.notificationFragmentRef = WeakReference(this)

        return binding?.root!!
    }

    override fun onStart() {
        super.onStart()
        // Null before createContentView has run, in which case nothing is resumed.
        if (null != letterPresenter) {
            letterPresenter!!.onResume()
        }
    }

    override fun onStop() {
        // The model is paused before super.onStop, while the fragment is still in its started
        // state.
        if (null != letterPresenter) {
            letterPresenter!!.onPause()
        }

        super.onStop()
    }

    companion object {

        @JvmStatic
        fun newInstance(): NotificationFragment {
            val bundle = Bundle()
            val fragment = NotificationFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

}
