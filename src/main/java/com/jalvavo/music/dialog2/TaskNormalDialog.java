/*
 * Serves as a base for task dialogs built on a data-binding layout. onCreate inflates the binding,
 * binds the view model returned by createViewModel, sets the content and then calls initViews.
 * Subclasses override createViewModel and initViews, calling super.initViews so the close icon and
 * screen width stay wired. The binding field is set only from onCreate onward.
 */
package com.jalvavo.music.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jalvavo.music.databinding.DialogTaskNormalBinding;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.viewmodels.title.TitleViewModel;
import com.music.free.online.infinity.R;
import music.commonui.utils.DensityUtil;

public class TaskNormalDialog extends Dialog implements View.OnClickListener {


    private int screenWidth;
    protected Context context;
    protected DialogTaskNormalBinding binding;


    public TaskNormalDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews runs, because initViews and its overrides attach
        // listeners through it.
        binding      = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null,false);
        binding.setViewModel(createViewModel());
        setContentView(binding.getRoot());
        initViews();
    }

    public void initViews() {
        screenWidth               = DensityUtil.screenWidth;
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Applied after super.show so onCreate has already recorded screenWidth; a 1080 px screen
        // gives a 972 px wide dialog.
        params.width = (int)(screenWidth * 0.90);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int padding = AppUtils.dpToPx(context,20);
        getWindow().getDecorView().setPadding(padding,padding,padding,padding);
        getWindow().setAttributes(params);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
            }
            break;
        }
    }

    private int getLayoutId(){
            return R.layout.dialog_task_normal;
    }

    /**
     * The default returns no view model; subclasses override it to supply the title, hint and
     * button text, and it is called once per onCreate.
     */
    public TitleViewModel createViewModel(){
        return null;
    }
}
