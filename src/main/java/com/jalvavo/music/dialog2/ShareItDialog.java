/*
 * Shows a share dialog whose title and body text depend on an integer share type, with a close
 * icon and three share buttons that report taps to an optional DialogListener. Types 1, 3, 4 and 5
 * each read a named task from TaskManager and show its points inside a localized sentence,
 * coloring that points text red. Type 2 uses fixed strings. A type set with setShareType before
 * show takes effect, because show renders the content again once the views exist. The close icon
 * dismisses, but the share buttons never do.
 */
package com.jalvavo.music.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogListener;
import com.music.free.online.infinity.R;
import music.commonui.utils.DensityUtil;

public class ShareItDialog extends Dialog implements View.OnClickListener{
    private ImageView closeButton;
    private int screenWidth;
    private int screenHeight;
    private TextView contentText;
    private Context context;
    private DialogListener listener;
    private TextView titleText;
    /**
     * Selects which text updateContent renders; values outside 1 to 5 leave the layout's default
     * text untouched.
     */
    private int shareType;


    public ShareItDialog(Context context, int themeResId ,int shareType) {
        super(context, themeResId);
        this.context = context;
        this.shareType = shareType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }
    public void initViews() {
        // Screen size is cached here because show needs the width after onCreate has run.
        screenWidth = DensityUtil.screenWidth;
        screenHeight = DensityUtil.screenHeight;
        closeButton = (ImageView) findViewById(R.id.iv_close);
        contentText = (TextView) findViewById(R.id.share_it_content1);
        titleText = (TextView) findViewById(R.id.share_it_title);
        findViewById(R.id.lv_facebook).setOnClickListener(this);
        findViewById(R.id.lv_whatsapp).setOnClickListener(this);
        findViewById(R.id.lv_twitter).setOnClickListener(this);

        // The messaging share option is hidden when its app package is not installed.
        if(!AppUtils.isAppInstalled("com.whatsapp",context)) {
            findViewById(R.id. lv_whatsapp).setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        // Renders the type given to the constructor; show renders again so later type changes are
        // applied.
        updateContent(shareType);
    }

    /**
     * Only stores the type; the visible text changes on the next show or updateContent call.
     */
    public void setShareType (int shareType) {
        this.shareType = shareType;
    }
    public void updateContent(int shareType) {
        this.shareType =shareType;

        // share income
        if(this.shareType ==1) {
            Task task = TaskManager.getInstance().getTask("ShareIncome");
            if(task != null) {
            // Builds the number followed by the localized points word, such as "50 points" for a
            // task worth 50, which fills the sentence's placeholder.
            String points = task.getPoint() + " " + context.getString(R.string.points);
            String result = context.getString(R.string.bottom_share_text, points);

            // For example, in the sentence "Share to earn 50 points" the search finds pos 14, and
            // the exclusive span colors characters 14 up to 23, the nine characters of "50
            // points".
            int pos = result.indexOf(points);
            SpannableStringBuilder spannable = new SpannableStringBuilder(result);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            spannable.setSpan(span, pos, pos + points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannable);
            }

        }
        // Type 2 sets a fixed title and body and needs no task lookup.
        if(shareType ==2) {
            titleText.setText(context.getString(R.string.share_it_content_title));
            contentText.setText(context.getString(R.string.share_content_desc));
        }

        if(shareType ==3) {
            titleText.setText(context.getString(R.string.Share_with_friends));
            Task task = TaskManager.getInstance().getTask("ShareApp");
            if(task != null) {
                String points = task.getPoint() + " " + context.getString(R.string.points);
                String result = context.getString(R.string.share_it_app, points);

                int pos = result.indexOf(points);
                SpannableStringBuilder spannable = new SpannableStringBuilder(result);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                spannable.setSpan(span, pos, pos + points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannable);
            }
        }
        if(shareType ==4) {
            titleText.setText(context.getString(R.string.share_wake_up_title));
            Task task = TaskManager.getInstance().getTask("Awaken");
            if(task != null) {
                String points = task.getPoint() + " " + context.getString(R.string.points);
                String result = context.getString(R.string.share_wake_up_text, points);

                int pos = result.indexOf(points);
                SpannableStringBuilder spannable = new SpannableStringBuilder(result);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                spannable.setSpan(span, pos, pos + points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannable);
            }
        }
        // Type 5 reuses the wake-up title but shows the InvitationFather task's upper limit
        // instead of its per-task point value.
        if(shareType ==5) {
            titleText.setText(context.getString(R.string.share_wake_up_title));
            Task task = TaskManager.getInstance().getTask("InvitationFather");
            if(task != null) {
                String points = task.getUpperLimit() + " " + context.getString(R.string.points);
                String result = context.getString(R.string.share_wake_up_text_3day, points);

                int pos = result.indexOf(points);
                SpannableStringBuilder spannable = new SpannableStringBuilder(result);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                spannable.setSpan(span, pos, pos + points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannable);
            }
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Content is rendered again on every show, after super.show has run onCreate on the first
        // call, so the current shareType is what appears.
        updateContent(shareType);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Ninety percent of the cached screen width, centered, with height following the content.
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
                // The listener hears about the close first, and then the dialog is dismissed
                // whether or not a listener is set.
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
            return R.layout.dialog_share_it;
    }
}
