/*
 * Shows the invite tab fragment in the binding's root view, passing on the enter_type and
 * task_enter_type extras from the starting intent; both default to 0. An InviteTabFragment already
 * returned by findFragment is reused with a fresh bundle. Otherwise a new one is built through
 * newInstance. Activity results are only logged.
 */
package com.jalvavo.music.activities.user

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.jalvavo.music.activities.base.BaseActivity
import com.jalvavo.music.databinding.FriendsTabBinding
import com.jalvavo.music.fragments.InviteTabFragment
import com.music.free.online.infinity.R
import music.commonlibrary.utils.Logger

class FriendsTabActivity : BaseActivity() {

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FriendsTabBinding>(this@FriendsTabActivity, R.layout.activity_friends_tab)
        val enterType = intent.getIntExtra("enter_type", 0)
        val taskEnterType = intent.getIntExtra("task_enter_type", 0)
        // A found instance is given the current extras through putNewBundle rather than being
        // rebuilt, so it sees the same values a new instance would get from newInstance.
        var friendsFragment = findFragment(InviteTabFragment::class.java)
        if (friendsFragment != null) {
            val bundle = Bundle()
            bundle.putInt("enter_type", enterType)
            bundle.putInt("task_enter_type", taskEnterType)
            friendsFragment.putNewBundle(bundle)
            // Both branches add the fragment with the same flags; they differ only in how the
            // fragment is obtained.
            addFragmentWithFlags(binding.rootView.id, friendsFragment, false, false)
        } else {
            friendsFragment = InviteTabFragment.newInstance(enterType, taskEnterType)
            addFragmentWithFlags(binding.rootView.id, friendsFragment, false, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("onActivityResult", " FriendsTabActivity onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]")
    }
}
