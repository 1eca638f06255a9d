/*
 * Screen that sets the activity_letters layout through data binding and hosts a ContainerFragment
 * in its root view.
 */
package com.jalvavo.music.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.jalvavo.music.activities.base.BaseActivity
import com.jalvavo.music.databinding.ActivityLettersBinding
import com.jalvavo.music.fragments.container.ContainerFragment
import com.music.free.online.infinity.R

class LettersActivity :BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var rootVb = DataBindingUtil.setContentView<ActivityLettersBinding>(this, R.layout.activity_letters)
        // Adding only when savedInstanceState is null keeps a restored fragment from being added a
        // second time after recreation.
        if (savedInstanceState == null) addFragmentWithFlags(rootVb.rootView.id,ContainerFragment.newInstance(),false,false)
    }

    override fun initViews() {
    }

    override fun initData() {
    }


}
