/*
 * Builds the listen-music points dialog from the "ListenMusicVideo" task: its point value and
 * upper limit go into the description, and the bottom button dismisses.
 */
package com.jalvavo.music.dialog;

import android.content.Context;
import android.view.View;

import com.jalvavo.music.dialog2.TaskNormalDialog;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.viewmodels.title.TitleViewModel;
import com.music.free.online.infinity.R;

/**
 * 听歌领积分dialog
 */
public class ListenMusicDialog extends TaskNormalDialog {
    private TitleViewModel viewModel;

    public ListenMusicDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public TitleViewModel createViewModel() {
        Task task = TaskManager.getInstance().getTask("ListenMusicVideo");
        String point = "";
        String numLimits = "";

        // With no such task both values stay empty, so the text is formatted without numbers.
        if (task != null){
            point = String.valueOf(task.getPoint());
            numLimits = String.valueOf(task.getUpperLimit());
        }
        String points = context.getString(R.string.points_format, point);
        String des = context.getString(R.string.listen_music_des,points,numLimits);
        String title = context.getString(R.string.listen_music_title);
        String confirm = context.getString(R.string.Got_it);
        viewModel = new TitleViewModel(context, title, des, points, confirm);
        return viewModel;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Clicks reach onClick below, which runs the parent's handling first.
        binding.bottomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only this id dismisses; other ids fall through after the parent has handled them.
            case R.id.btn_bottom:
                dismiss();
                break;
        }
    }
}
