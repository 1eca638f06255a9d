/*
 * Hosts a web view for single sign-on. The type extra is handed to LoginViewModel2, which sets up
 * the web view and is then bound to the layout.
 */
package com.jalvavo.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.SsoBinding;
import com.jalvavo.music.viewmodels.LoginViewModel2;
import com.music.free.online.infinity.R;

public class SSOActivity extends BaseActivity{

    private SsoBinding binding;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_sso_login);
        LoginViewModel2 viewModel2 = new LoginViewModel2(this,getIntent().getStringExtra("type"));
        viewModel2.setupWebView(binding.webView);

        binding.setViewModel(viewModel2);

    }

    /**
     * context must be an Activity, or the cast throws. Request code 2 is the code
     * LoginActivity.onActivityResult matches before reading token_code.
     */
    public static void start(Context context,String type){
        Intent intent = new Intent(context,SSOActivity.class);
        intent.putExtra("type",type);
        ((Activity)context).startActivityForResult(intent,2);

    }

    @Override
    protected void initData() {

    }


}
