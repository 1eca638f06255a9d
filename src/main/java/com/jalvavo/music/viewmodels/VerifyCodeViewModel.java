/*
 * Runs the verify-and-bind dialog for a phone account (type 1) or an email account (any other
 * type). bind() picks the input fields for that type and watches them to enable submit.
 * onSendCodeClick starts a 60-second resend countdown, stores the account and requests a code.
 * onSubmitClick sends that account with the entered code. On success the account is saved to the
 * stored user, and a BindEvent is posted for InviteViewModel. The sendEnabled and submitEnabled
 * flags are the state shared by the countdown, the watchers and the network callbacks.
 */
package com.jalvavo.music.viewmodels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvavo.music.activities.CitySelectActivity;
import com.jalvavo.music.databinding.BaseStepsBinding;
import com.jalvavo.music.events.BindEvent;
import com.jalvavo.music.fragments.InviteFriendsFragment;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeViewModel extends BaseViewModel {

    /**
     * Seconds left before another code can be requested. onSendCodeClick sets it to 60, and the
     * last tick sets it back to 60.
     */
    public int countdown;
    private String account;
    private InviteFriendsFragment fragment;

    private EditText phoneInput;
    private EditText codeInput;
    /**
     * True while the countdown runs. The final tick and stopCountdown set it back to false.
     */
    public ObservableBoolean sendEnabled = new ObservableBoolean(false);
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    /**
     * Two-digit countdown text. It starts at "59", the value the first tick shows.
     */
    public ObservableField<String> sendText = new ObservableField<>("59");
    public ObservableField<String> countryCode;
    public ObservableField<String> dummyText;

    private int type;

    // Ticks the resend countdown once a second until it reaches zero.
    @SuppressLint("HandlerLeak")
    private WeakHandler<VerifyCodeViewModel> timerHandler = new WeakHandler<VerifyCodeViewModel>(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VerifyCodeViewModel viewModel = get();
            // get() can return null, in which case the tick does nothing and the countdown stops.
            if (viewModel != null) {
                if (viewModel.countdown > 0) {
                    viewModel.countdown--;
                    // Example: 60 becomes 59 and shows "59". Later 9 shows "09", and 0 shows "00".
                    // On the tick after "00" the else branch runs, clearing sendEnabled and
                    // resetting to 60.
                    viewModel.sendText.set(countdown > 9 ? String.valueOf(countdown) : "0" + countdown);
                    viewModel.timerHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    viewModel.sendEnabled.set(false);
                    viewModel.countdown = 60;
                }
            }
        }
    };

    private UserCallback<String> sendCodeCallback = new UserCallback<String>() {
        @Override
        public void onSuccess(String msg) {
            onCodeSent(msg);
        }

        @Override
        public void onFailure(String code, String message) {
            // A failed send stops the countdown. Only onSendCodeClick, which resets countdown to
            // 60, can start it again.
            stopCountdown();
        }

        @Override
        public void onError(retrofit2.Call<okhttp3.ResponseBody> call, Throwable error) {
            stopCountdown();
        }

        // Empty, so a successful send changes nothing here and the countdown keeps running.
        public void onCodeSent(String msg) {
        }
    };

    private UserCallback<NormalBean> bindCallback = new UserCallback<NormalBean>() {
        @Override
        public void onFailure(String code, String message) {
            submitEnabled.set(true);
        }

        @Override
        public void onSuccess(NormalBean data) {
            // Every outcome turns submitEnabled back on, undoing the block onSubmitClick sets
            // against double submits.
            submitEnabled.set(true);
            DialogManager.getInstance().dismiss();
            UserBen user = UserManager.getInstance().loadUser();
            if (VerifyCodeViewModel.this.type == 1) {
                user.setBindPhone(account);
            } else {
                user.setBindEmail(account);
            }
            UserManager.getInstance().saveUser(user);
            // The event carries the type, the account and the earned points as a string.
            // InviteViewModel.onMessageEvent receives it.
            EventBus.getDefault().post(new BindEvent(type, account, String.valueOf(data.getPoint())));
        }

        @Override
        public void onError(retrofit2.Call<okhttp3.ResponseBody> call, Throwable error) {
            submitEnabled.set(true);
        }
    };

    public VerifyCodeViewModel(InviteFriendsFragment fragment, int type) {
        super(fragment.getActivity());
        this.fragment = fragment;
        countryCode = new ObservableField<>(AppUtils.getCountryCode(context.getApplicationContext()));
        dummyText = new ObservableField<>("");
        this.type = type;
    }

    public void onSendCodeClick(View view) {
        // The countdown starts before the input is checked. Invalid input then stops it again
        // through stopCountdown.
        countdown = 60;
        sendEnabled.set(true);
        timerHandler.sendEmptyMessage(1);

        if (binding != null) {
            if (type == 1) {
                // A phone number only has to be non-empty. An email must pass
                // AppUtils.isValidEmail before a code is requested.
                if (!binding.payConfirmEdit.getText().toString().isEmpty()) {
                    account = buildPhoneNumber();
                    UserActions.getPhoneCode2(account, sendCodeCallback);
                } else {
                    stopCountdown();
                    Toast.makeText(context, context.getString(R.string.invite_dialog_phone_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (AppUtils.isValidEmail(binding.accountEdit.getText().toString())) {
                    account = binding.accountEdit.getText().toString();
                    UserActions.getEmailCode2(account, sendCodeCallback);
                } else {
                    stopCountdown();
                    Toast.makeText(context, context.getString(R.string.invite_dialog_email_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private String buildPhoneNumber() {
        // Concatenates with no separator: country code "+1" and number "5550100" give "+15550100".
        return countryCode.get() + binding.payConfirmEdit.getText().toString();
    }

    public void onSubmitClick(View view) {
        // account is set only after a code request, so submit does nothing until a code has been
        // requested.
        if (binding != null && account != null && submitEnabled.get()) {
            submitEnabled.set(false);
            if (type == 1) {
                // Stores dummyText, which starts as an empty string, as the saved country code.
                AppPreferences.getInstance(context).setCountryCode(dummyText.get());
                // Both paths bind the account captured when the code was sent.
                UserActions.bindPhone(account, binding.payEdit.getText().toString(), bindCallback);
            } else {
                UserActions.bindEmail(account, binding.phoneEdit.getText().toString(), bindCallback);
            }
        }
    }

    public void stopCountdown() {
        sendEnabled.set(false);
        // Removes pending ticks, so no further countdown text updates arrive. countdown keeps its
        // value until the next send click.
        timerHandler.removeMessages(1);
    }

    private BaseStepsBinding binding;

    public void bind(BaseStepsBinding binding) {
        this.binding = binding;
        // Type 1 uses the detail layout with payConfirmEdit for the number and payEdit for the
        // code. Other types use the header layout with accountEdit and phoneEdit.
        if (type == 1) {
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            phoneInput = binding.payConfirmEdit;
            codeInput = binding.payEdit;
        } else {
            binding.detailLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            phoneInput = binding.accountEdit;
            codeInput = binding.phoneEdit;
        }

        phoneInput.setFocusable(true);
        phoneInput.requestFocus();
        // Asks for the soft keyboard once, 200 ms after focusing the field. cancel() ends the
        // Timer thread after this single run.
        final Timer keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                keyboardTimer.cancel();
                InputMethodManager inputManager = (InputMethodManager) phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(phoneInput, 0);
            }
        }, 200);

        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when a code was requested, the account field is non-empty
                // and the code is exactly six characters. "12345" keeps it off, and "123456" turns
                // it on.
                if (account != null
                        && !phoneInput.getText().toString().isEmpty()
                        && codeInput.getText().toString().length() == 6) {
                    submitEnabled.set(true);
                } else {
                    submitEnabled.set(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the account watcher, so editing either field checks again.
                if (account != null
                        && !phoneInput.getText().toString().isEmpty()
                        && codeInput.getText().toString().length() == 6) {
                    submitEnabled.set(true);
                } else {
                    submitEnabled.set(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onCityClick(View view) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        // The chosen city comes back to the fragment's onActivityResult with request code 3.
        fragment.startActivityForResult(intent, 3);
    }
}
