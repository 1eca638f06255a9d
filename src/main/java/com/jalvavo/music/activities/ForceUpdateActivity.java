/*
 * Shows an update dialog built from update info stored as JSON in preferences, passing true as its
 * third argument, and ignores back presses. start launches it from the application context.
 */
package com.jalvavo.music.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.cloudconfig.UpdateInfo;
import com.jalvavo.music.module.reward.WindowStats;
import com.jalvavo.music.dialog2.UpdateDialog;
import com.jalvavo.music.utils.AppPreferences;
import com.google.gson.Gson;
import com.music.free.online.infinity.R;

public class ForceUpdateActivity extends BaseActivity {

    private Dialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
        String json = AppPreferences.getInstance(getApplication()).getUpdateInfo();
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string. The fallback below handles that with
        // version 0, the text "null" as the URL, and no content.
        UpdateInfo updateInfo = gson.fromJson(json, UpdateInfo.class);
        if (updateInfo != null) {
            updateDialog = new UpdateDialog(this, R.style.dialog, true, updateInfo.getVersionCode(), updateInfo.getUrl(), updateInfo.getContent());
        } else {
            updateDialog = new UpdateDialog(this, R.style.dialog, true, 0, "null",null);
        }
        updateDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WindowStats callbacks are cleared when this screen is torn down.
        WindowStats.clearCallbacks();
    }

    @Override
    public void handleBackPressed() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    public static void start() {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start from it.
        Intent intent = new Intent(AppHelperKt.getApplication2(), ForceUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelperKt.getApplication2().startActivity(intent);
    }
}
