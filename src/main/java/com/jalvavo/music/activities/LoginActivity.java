/*
 * Drives sign-in with Facebook or Google, but only once the terms checkbox is ticked. Each button
 * first tries a token or account id cached by GoogleFacebookLogin. If one exists, it calls
 * loginWithToken at once. Otherwise it records the provider in pendingLoginType and opens
 * SSOActivity. That activity's result (request code 2, extra token_code) comes back through
 * onActivityResult, where pendingLoginType picks the provider. loginWithToken shows a loading view
 * and calls the provider login with one shared callback. On success it opens HomeActivity or
 * BindPhoneActivity and finishes this screen.
 */
package com.jalvavo.music.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.LoginBinding;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.jalvavo.music.viewmodels.LoginViewModel;
import com.music.free.online.infinity.R;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.utils.Logger;

public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getName();
    private LoginViewModel loginViewModel;
    private LoginBinding binding;
    private GoogleFacebookLogin ssoHelper;
    // login type: 1 = Facebook, 2 = Google
    private int pendingLoginType = 0;

    @Override
    protected boolean shouldAttachPresenter() {
        return false;
    }

    @Override
    protected void initViews() {
        // The binding is created first because the view model is built with it and is then set
        // back on it as its variable.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginViewModel = new LoginViewModel(this, binding);
        binding.setViewModel(loginViewModel);
        binding.skipView.setVisibility(View.VISIBLE);
        // The skip view is always made visible here; the isShowSkip extra from start only sets
        // skipChecked below, not visibility.
        loginViewModel.skipVisible = true;

        // Opening this screen stores the privacy-policy preference as true, the same preference
        // SplashActivity binds to its policy checkbox.
        AppPreferences.getInstance(this).setPrivacyPolicyType(true);
        loginViewModel.skipChecked.set(getIntent().getBooleanExtra("isShowSkip", false));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        // The helper must exist before either click listener runs, since both read cached
        // credentials from it, and onDestroy releases it.
        ssoHelper = new GoogleFacebookLogin();



        binding.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the terms box unticked, only a tip is shown; no login starts and no
                // analytics event is logged.
                if(!binding.termsCheckBox.isChecked()){
                    loginViewModel.showTermsTip();
                    return;
                }
                loginViewModel.clickedView = binding.facebookButton;
                // A non-empty cached token skips the web flow and signs in directly with type 1.
                if (!TextUtils.isEmpty(ssoHelper.getFacebookToken())) {
                    loginWithToken(1,
                            ssoHelper.getFacebookToken());
                } else {
                    Analytics.logEvent("login_facebook_click");
                    pendingLoginType = 1;
                    // pendingLoginType has to be set before launching, because onActivityResult
                    // uses it to choose the provider for the returned token_code.
                    SSOActivity.start(LoginActivity.this, "002");
                }
            }
        });
        binding.googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!binding.termsCheckBox.isChecked()){
                    loginViewModel.showTermsTip();
                    return;
                }
                loginViewModel.clickedView = binding.googleButton;
                // Here the click event is logged before the cached-id check, so it fires on both
                // branches. The Facebook button logs its click only when the web flow is needed.
                Analytics.logEvent("login_google_click");
                if (!TextUtils.isEmpty(ssoHelper.getGoogleAccountId(LoginActivity.this))) {
                    loginWithToken(2,
                            ssoHelper.getGoogleAccountId(LoginActivity.this));
                } else {
                    pendingLoginType = 2;
                    SSOActivity.start(LoginActivity.this, "001");
                }
            }
        });
    }

    /**
     * type 2 selects the Google call and any other value selects the Facebook call, both for the
     * request and for the success event name.
     */
    private void loginWithToken(final int type, String token) {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingContainer.setVisibility(View.VISIBLE);
        binding.loadingView.show();
        // Every outcome hides the loading views. onError and onFailure also set loadingView to
        // GONE, log the message and show the login_failure toast. A null user in onSuccess gets
        // the same toast.
        DefaultCallback callback = new DefaultCallback<UserBen>() {
            @Override
            public void onSuccess(UserBen user) {

                if (user == null) {
                    binding.loadingView.hide();
                    binding.loadingContainer.setVisibility(View.GONE);
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.login_failure),
                            Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // If UserManager.isInvalid rejects nothing about the bound phone, the user goes to
                // HomeActivity with key_login_user 1005. Otherwise BindPhoneActivity is started.
                boolean isInvalid = UserManager.isInvalid(user.getBindPhone());
                if (!isInvalid) {
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    intent.putExtra("key_login_user", 1005);
                    startActivity(intent);
                } else {
                    BindPhoneActivity.start(LoginActivity.this);
                }

                // finish does not end this method, so the loading views are still hidden and the
                // success event still logged afterwards.
                LoginActivity.this.finish();
                binding.loadingView.hide();
                binding.loadingContainer.setVisibility(View.GONE);
                if (type == 2) {
                    Analytics.logEvent("login_google_success");
                } else {
                    Analytics.logEvent("login_facebook_success");
                }
            }

            @Override
            public void onError(retrofit2.Call call, Throwable e) {
                binding.loadingView.hide();
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingContainer.setVisibility(View.GONE);
                Logger.error(TAG,"" + e.getMessage());
                Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.login_failure),
                        Toast.LENGTH_SHORT)
                        .show();

            }

            @Override
            public void onFailure(String code, String msg) {
                binding.loadingView.hide();
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingContainer.setVisibility(View.GONE);
                Logger.error(TAG,"" + msg);
                Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.login_failure),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        };
        if (type == 2) {
            GoogleFacebookLogin.loginWithGoogle(token, callback);
        } else {
            GoogleFacebookLogin.loginWithFacebook(token, callback);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches SSOActivity.start. If pendingLoginType is still 0, no case
        // matches and the returned token is not used.
        if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            String code = data.getStringExtra("token_code");
            switch (pendingLoginType) {
                case 1:
                    loginWithToken(1, code);
                    break;
                case 2:
                    loginWithToken(2, code);
                    break;
            }

        }
        // Request code 3 delivers city and ios_code extras, which are copied into the view model's
        // observable fields.
        if (requestCode == 3 && resultCode == RESULT_OK && null != data) {

            loginViewModel.city.set(data.getStringExtra("city"));
            loginViewModel.countryCode.set(data.getStringExtra("ios_code"));

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleBackPressed() {
        // finish is called before the base back handling runs.
        finish();
        super.handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The view model is released before super.onDestroy, and the helper's Facebook button is
        // released after it. ssoHelper is then set to null.
        if (loginViewModel != null) {
            loginViewModel.release();
        }

        super.onDestroy();
        if (ssoHelper != null) {
            ssoHelper.releaseFacebookButton();
            ssoHelper = null;
        }


    }




    /**
     * Entry point for callers. isShowSkip is read back in initViews into
     * loginViewModel.skipChecked.
     */
    public static void start(Context context, boolean isShowSkip) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isShowSkip",isShowSkip);
        context.startActivity(intent);
    }


}
