/*
 * Reuses the login hint dialog as a login reward prompt. populateViews swaps the icon, title and
 * button text and fills a subtitle with the NewbieGuide task's points, and the bottom button opens
 * the login screen.
 */
package com.jalvavo.music.dialog2;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.dialogs.LoginHintDialog;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.music.free.online.infinity.R;

public class LoginRewardDialog extends LoginHintDialog implements View.OnClickListener {
    private Context context;
    public LoginRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    @Override
    public void populateViews() {
        // super.populateViews runs first so the visibility and text set below override what the
        // base dialog filled in.
        super.populateViews();
        titleText.setVisibility(View.VISIBLE);
        bonusText.setVisibility(View.GONE);
        shareText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.VISIBLE);
        topIconTitle.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_lazy_login));
        titleText.setText(getClaimText());
        bottomButton.setText(AppHelperKt.getString2(R.string.claim));
        Task loginTask = TaskManager.getInstance().getTask("NewbieGuide");
        String temp="";
        // When the task is missing, the subtitle is formatted with an empty string, and the result
        // is parsed as HTML before display.
        if (null!=loginTask)
         temp = String.valueOf(loginTask.getPoint());
        subtitleText.setText(Html.fromHtml(String.format(AppHelperKt.getString2(R.string.claim_more),temp)));
    }

    private CharSequence getClaimText() {
      return AppHelperKt.getString2(R.string.claim_login_reward);
    }

    @Override
    public void onBottomClicked() {
        super.onBottomClicked();
        // Opens the login screen with true as its flag, then closes this dialog.
        LoginActivity.start(context, true);
        dismiss();
    }
}
