/*
 * Shows one page of the first-run introduction, chosen by the "index" argument set in newInstance.
 * Index 0 and 1 each set the indicator images, background, title and message; other values leave
 * the title and message empty. Only page 1 shows the start button. Pressing it records the
 * first-run flag in AppPreferences, opens HomeActivity and finishes the host activity.
 */
package com.jalvavo.music.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.databinding.SplashPageBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.AppPreferences;
import com.music.free.online.infinity.R;

public class SplashPageFragment extends BaseFragment {

    private SplashPageBinding binding;
    private int position;

    /**
     * Use this factory so that bindPage finds the "index" argument; a fragment created any other
     * way has no arguments to read.
     */
    public static SplashPageFragment newInstance(int position) {
        Bundle args = new Bundle();
        SplashPageFragment fragment = new SplashPageFragment();
        args.putInt("index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragement_splash_page, container, false);

        // The binding must exist before bindPage runs, since bindPage writes into its views.
        bindPage();

        return binding.getRoot();
    }

    private void bindPage(){
        String title = "";
        String mes = "";

        // Read again on each view creation, so the page stays correct when the view is rebuilt.
        position = getArguments().getInt("index");

        switch (position) {
            case 0:
                binding.firstIndicator.setImageResource(R.drawable.icon_sp_cur_index);
                binding.secondIndicator.setImageResource(R.drawable.icon_sp_nor_index);
                // Page 0 highlights the first indicator and hides the start button, so the user
                // has to move on to page 1.
                binding.pageBackground.setBackgroundResource(R.drawable.icon_splash_3);

                title = getString(R.string.splish_title_3);
                mes = getString(R.string.splish_mes_3);
                binding.startButton.setVisibility(View.GONE);
                break;
            case 1:
                binding.firstIndicator.setImageResource(R.drawable.icon_sp_nor_index);
                binding.secondIndicator.setImageResource(R.drawable.icon_sp_cur_index);
                binding.pageBackground.setBackgroundResource(R.drawable.icon_splash_2);

                title = getString(R.string.splish_title_2);
                mes = getString(R.string.splish_mes_2);
                binding.startButton.setVisibility(View.VISIBLE);
                break;
            // Any other index keeps the layout's default images and the empty title and message
            // set above.
            default:

                break;
        }

        binding.titleText.setText(title);
        binding.messageText.setText(mes);

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the new activity starts, so it is stored however the
                // app is left afterwards.
                AppPreferences.getInstance(getActivity()).setFirstIntoApp(true);

                if (TextUtils.isEmpty(AppPreferences.getInstance(getActivity()).getLoginUserId())) {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                }
                // Finishing the host activity takes the introduction pages off the back stack.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
