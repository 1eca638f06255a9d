/*
 * Presents a centered invite dialog with a close icon and three share buttons, and forwards each
 * tap to an optional DialogListener. Views are looked up and wired in initViews, which onCreate
 * runs when the dialog is first shown. show then sizes the window from the screen width captured
 * there. A share tap closes the dialog only when a listener is set, while the close icon dismisses
 * in every case.
 */
package com.jalvavo.music.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogListener;
import com.music.free.online.infinity.R;
import music.commonui.utils.DensityUtil;

public class InviteFriendsDialog extends Dialog implements View.OnClickListener{
    private ImageView closeButton;
    private int screenWidth;
    private int screenHeight;
    private Context context;
    /**
     * Optional; while it is null, the share buttons do nothing and only the close icon reacts.
     */
    private DialogListener listener;


    public InviteFriendsDialog(Context context, int themeResId) {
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
        findViewById(R.id.lv_facebook).setOnClickListener(this);
        findViewById(R.id.lv_whatsapp).setOnClickListener(this);
        // The messaging share option is removed from the layout when its app package is not
        // installed on the device.
        if(!AppUtils.isAppInstalled("com.whatsapp",context)) {
            findViewById(R.id. lv_whatsapp).setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        findViewById(R.id.lv_facebook).setOnClickListener(this);
        findViewById(R.id.lv_whatsapp).setOnClickListener(this);
        findViewById(R.id.lv_twitter).setOnClickListener(this);
    }


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are applied after super.show, which runs onCreate on the first show,
        // so screenWidth is already set; on a 1080 px wide screen the dialog becomes 972 px wide.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int)(screenWidth * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Twenty dp of padding on every side of the decor view, converted to pixels for the
        // current density.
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
                // Dismissal sits inside the null check, so without a listener this button leaves
                // the dialog open.
                if (listener != null) {
                    listener.onFacebookClicked();
                    dismiss();
                }
            }
            break;
            case R.id.lv_twitter: {
                if (listener != null) {
                    listener.onTwitterClicked();
                    dismiss();
                }
            }
            break;
            case R.id.lv_whatsapp: {
                if (listener != null) {
                    listener.onWhatsappClicked();
                    dismiss();
                }
            }
            break;
        }
    }
    private int getLayoutId() {
            return R.layout.dialog_invite_friends;
    }

}
