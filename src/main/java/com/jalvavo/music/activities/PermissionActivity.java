/*
 * Asks for storage read access before the app goes on to SplashActivity. The screen logs
 * access_show. When btn_next is tapped, it requests READ_EXTERNAL_STORAGE with request code 10011.
 * It moves on once the grant is seen, either in the permission result or on any later resume; the
 * resume check also covers a grant made in system settings.
 */
package com.jalvavo.music.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.utils.StoragePermissions;
import com.music.free.online.infinity.R;

import music.commonlibrary.analytics.Analytics;

public class PermissionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btn_next).setOnClickListener(this);
        Analytics.logEvent("access_show");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the app-details settings page with the
        // permission granted forwards to SplashActivity without another request.
        if (StoragePermissions.hasStoragePermission(getApplicationContext())) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,}, 10011);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10011) {
            // Read after the dialog closes. After a denial, false means further requests would not
            // show a dialog, and that is the case sent to settings below.
            boolean isNotNeverAsk = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean hasGranted = false;
            // Only the storage permission's own slot in grantResults counts; an empty result array
            // leaves hasGranted false.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    hasGranted = true;
                    break;
                }
            }
            // A denial while the rationale flag is still true does nothing, leaving the user on
            // this screen to tap btn_next again.
            if (hasGranted) {
                startActivity(new Intent(this,SplashActivity.class));
                Analytics.logEvent("access_success");
                finish();
            } else if (!isNotNeverAsk) {
                // the user chose "never ask again": send them to the app's settings page
                Intent intent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                showAppInfoToast();
            }
        } else {
            // Results for any other request code close this screen.
            finish();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldAttachPresenter() {
        return false;
    }

    public void showAppInfoToast() {
        Toast.makeText(this, getString(R.string.permissison_appinfo_toast_text), Toast.LENGTH_SHORT).show();
    }
}
