/*
 * Shows an hourly reward prompt on the shared task layout. It builds the title view model from the
 * GoldTimer task's point value and adds a bottom button whose only job is to dismiss the dialog.
 */
package com.jalvavo.music.dialog2;

import android.content.Context;
import android.view.View;

import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.viewmodels.title.TitleViewModel;
import com.music.free.online.infinity.R;

public class HourlyRewardDialog extends TaskNormalDialog {

    private TitleViewModel viewModel;

    public HourlyRewardDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public TitleViewModel createViewModel() {

        Task task = TaskManager.getInstance().getTask("GoldTimer");
        // If the task is not registered, points stays empty and both formatted strings are built
        // with a blank value instead of failing.
        String points = "";
        if(task != null) {
            points = String.valueOf(task.getPoint());
        }

        String pointFormat = context.getString(R.string.points_format,points);
        String bottomHint = context.getString(R.string.dialog_period_gold_text2,pointFormat);

        String title = context.getString(R.string.Hourly_rewards_v2);

        viewModel = new TitleViewModel(context,title,bottomHint,pointFormat,context.getString(R.string.Got_it));
        return viewModel;
    }

    @Override
    public void initViews() {
        // super.initViews runs first so the close icon and screen width are set before the bottom
        // button gets its listener.
        super.initViews();
        binding.bottomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the close icon; this switch only adds the bottom button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_bottom:
                dismiss();
                break;
        }
    }
}
