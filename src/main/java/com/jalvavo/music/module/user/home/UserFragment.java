package com.jalvavo.music.module.user.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.UserLayoutBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.share.ShareUtils;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

/** The wallet tab: the user's points and the tasks that earn more, on fragment_new_user. */
public class UserFragment extends BaseFragment {

    private TaskViewModel viewModel;
    private UserLayoutBinding binding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_user, container, false);
        viewModel = new TaskViewModel(this, binding);
        binding.setUser(viewModel);
        return binding.getRoot();
    }

    /** Builds the wallet anew for the stored user; HomeActivity calls it when a login brings the user back. */
    public void reload() {
        EventBus.getDefault().unregister(viewModel);
        viewModel = new TaskViewModel(this, binding);
        binding.setUser(viewModel);
    }

    /** A login that ends without coming back through key_login_user=1005 (Back on the phone binding) still shows the
     *  stored user when the home comes back; so does a logout. */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.getTaskData().isLoggedIn() != UserManager.getInstance().hasUser()) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(viewModel);
    }

    /** The shares that the task rows start from here report back through ShareUtils, as on the invite page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtils.onActivityResult(requestCode, resultCode, data);
    }
}
