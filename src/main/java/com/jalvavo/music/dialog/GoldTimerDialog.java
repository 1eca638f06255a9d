/*
 * Dialog stating how many points the "GoldTimer" task gives, with that amount highlighted in the
 * text, and closing on either of its two buttons. It requires an Activity context and sizes itself
 * to 85% of the screen width, with a 0.75 dim behind it.
 */
package com.jalvavo.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.utils.StyleUtils;
import com.music.free.online.infinity.R;

import music.commonui.utils.DensityUtil;

public class GoldTimerDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public GoldTimerDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

        // Checked only after super has run, so a non-Activity context fails here with a
        // RuntimeException.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be valid activity");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_period_gold);

        View iv_close = findViewById(R.id.iv_close);

        View btn_bottom = findViewById(R.id.btn_bottom);

        TextView tv_des = (TextView) findViewById(R.id.tv_des);

        final Task task = TaskManager.getInstance().getTask("GoldTimer");
        // Stays empty when no "GoldTimer" task is found, so the formatted text shows no number.
        String points = "";

        if (task != null){
            points = String.valueOf(task.getPoint());
        }

        // This formatted string is both put into the description and passed to highlight as the
        // part to colour, so the two must stay equal for the highlight to match.
        points = context.getString(R.string.points_format,points);

        String dialog_period_gold_text2 = context.getString(R.string.dialog_period_gold_text2, points);

        tv_des.setText(StyleUtils.highlight(dialog_period_gold_text2, points, R.color.timer_picker_text_selected));

        iv_close.setOnClickListener(this);
        btn_bottom.setOnClickListener(this);

        if (getWindow() != null) {
            //设置背景色透明度
            getWindow().setDimAmount(0.75f);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = (int) (DensityUtil.screenWidth * 0.85f);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the bottom button end up here, so either one just dismisses.
        dismiss();

    }

}
