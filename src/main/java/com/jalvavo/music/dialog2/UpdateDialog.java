/*
 * Shows an app update prompt that neither a back press nor an outside touch can close, with an
 * update button and a cancel button. The update button opens the given download URL, or a fixed
 * store page when that URL is empty. When the update is forced, the update button also logs an
 * analytics event and ends the app. Cancel logs the same event with type 0, dismisses, and ends
 * the app when the update is forced.
 */
package com.jalvavo.music.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.utils.AppUtils;
import com.music.free.online.infinity.R;
import music.commonlibrary.analytics.Analytics;
import music.core.app.AppManager;

import java.util.HashMap;
import java.util.Map;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView createButton;
    private TextView cancelButton;
    private TextView summaryText;
    protected Context context;
    private String summary;

    /**
     * When true, both buttons end the app after their action.
     */
    private boolean forceUpdate;

    private int versionCode;
    private String downloadUrl;

    public UpdateDialog(Context context, int themeResId, boolean forceUpdate, int versionCode, String downloadUrl, String summary) {
        super(context, themeResId);
        this.context = context;
        this.forceUpdate = forceUpdate;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.summary = summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    public void initViews() {
        createButton              = (TextView) findViewById(R.id.dialog_create);
        cancelButton              = (TextView) findViewById(R.id.dialog_cancel);
        summaryText               = (TextView) findViewById(R.id.dialog_summary);
        createButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Keeps the layout's default summary text when the supplied summary is null or empty.
        if(!TextUtils.isEmpty(summary)) {
            summaryText.setText(summary);
        }
        // Together these stop outside touches and back presses from closing the dialog, leaving
        // the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_create: {
                if(forceUpdate) {
                    Map<String,String> params = new HashMap<>();
                    // Type 1 marks an accepted forced update; the version is logged as text.
                    params.put("type","1");
                    params.put("version",versionCode + "");
                    Analytics.logEvent("dialog_enforce_update",params);
                    if(!TextUtils.isEmpty(downloadUrl)) {
                        // The URL is opened first, and then the app is exited and its process
                        // killed.
                        AppUtils.openUrl(context,downloadUrl);
                        AppManager.exitApp();
                        Process.killProcess(Process.myPid());
                    }else {
                        AppUtils.openUrl(context,"https://play.google.com/store/apps/details?id=com.music.free.online.infinity");
                        AppManager.exitApp();
                        Process.killProcess(Process.myPid());
                    }

                }else {
                    // For an optional update only the URL is opened, and the dialog stays shown.
                    if(!TextUtils.isEmpty(downloadUrl)) {
                        AppUtils.openUrl(context,downloadUrl);
                    }else {
                        AppUtils.openUrl(context,"https://play.google.com/store/apps/details?id=com.music.free.online.infinity");
                    }

                }

            }
            break;
            case R.id.dialog_cancel: {
                Map<String,String> params = new HashMap<>();
                // Type 0 marks a declined prompt and is logged for optional updates too.
                params.put("type","0");
                params.put("version",versionCode + "");
                Analytics.logEvent("dialog_enforce_update",params);
                dismiss();
                // Dismiss happens in both cases; only a forced update also ends the app.
                if(forceUpdate) {
                    AppManager.exitApp();
                    Process.killProcess(Process.myPid());
                }
            }
            break;
        }
    }
    private int getLayoutId(){
            return R.layout.dialog_update;
    }
}
