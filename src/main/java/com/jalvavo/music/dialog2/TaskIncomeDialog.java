/*
 * Builds an income-sharing dialog that places the current user's nickname into a share sentence
 * and sizes a top banner from the screen width. initViews, run from onCreate, wires the close icon
 * and three share buttons to an optional DialogListener and hides the messaging button when its
 * app is absent. show then centers the window at 90 percent of the screen width. The close icon
 * reports to the listener and dismisses, while the share buttons only report.
 */
package com.jalvavo.music.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogListener;
import com.music.free.online.infinity.R;
import music.commonui.utils.DensityUtil;

public class TaskIncomeDialog extends Dialog implements View.OnClickListener{

    /**
     * Protected, so subclasses can reach the context for strings and utilities.
     */
    protected Context context;
    private ImageView closeButton;
    private int screenWidth;
    private int screenHeight;
    private TextView contentText;
    private DialogListener listener;
    private TextView titleText;
    private RelativeLayout incomeLayout;


    public TaskIncomeDialog(Context context, int themeResId ) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }
    public void initViews() {
        screenWidth = DensityUtil.screenWidth;
        screenHeight = DensityUtil.screenHeight;
        closeButton = (ImageView) findViewById(R.id.iv_close);
        contentText = (TextView) findViewById(R.id.share_it_content1);
        titleText = (TextView) findViewById(R.id.share_it_title);
        incomeLayout = (RelativeLayout) findViewById(R.id.iv_income_top);
        findViewById(R.id.lv_facebook).setOnClickListener(this);
        findViewById(R.id.lv_whatsapp).setOnClickListener(this);
        findViewById(R.id.lv_twitter).setOnClickListener(this);

        // The messaging share option is hidden when its app package is not installed.
        if(!AppUtils.isAppInstalled("com.whatsapp",context)) {
            findViewById(R.id. lv_whatsapp).setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        // Loads the stored user each time the views are built; the nickname fills the string's
        // placeholder and is passed to ShareUtils.highlightKeyword as the keyword to mark in the
        // result.
        String shareName = UserManager.getInstance().loadUser().getNickName();
        String result = context.getString(R.string.bottom_share_text, shareName);
        contentText.setText(ShareUtils.INSTANCE.highlightKeyword(shareName,result));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) incomeLayout.getLayoutParams();
        // keep the top banner at a 271:65 aspect ratio
        int width = (int ) (screenWidth * 0.753);
        // Multiplying before dividing keeps integer precision: on a 1080 px screen the width is
        // 813 and the height is 65*813/271 = 195.
        int Height = 65 * width/271;
        params.width =width;
        params.height=Height;
        // The edited params are set back on the view so the new size is laid out.
        incomeLayout.setLayoutParams(params);

    }
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so screenWidth is populated before the width
        // below is computed.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int)(screenWidth * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int padding = AppUtils.dpToPx(context,20);
        getWindow().getDecorView().setPadding(padding,padding,padding,padding);
        getWindow().setAttributes(params);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                if (listener != null) {
                    listener.onCloseClicked();
                }
                dismiss();

            }
            break;
            case R.id.lv_facebook: {
                if (listener != null) {
                    // Share taps only notify the listener and leave the dialog open.
                    listener.onFacebookClicked();
                }
            }
            break;
            case R.id.lv_twitter: {
                if (listener != null) {
                    listener.onTwitterClicked();
                }
            }
            break;
            case R.id.lv_whatsapp: {
                if (listener != null) {
                    listener.onWhatsappClicked();
                }
            }
            break;
        }
    }
    private int getLayoutId(){
            return R.layout.dialog_task_income;
    }
}
