/*
 * Runs the phone-binding screen: the user types a number, requests an SMS code, then submits that
 * code to bind the number to the stored user. onSendCodeClick starts a 60-step countdown on
 * countdownHandler and sends the region code plus the typed digits. bind must run first: it
 * attaches the text watchers that keep canBind and hasPhone in step with the inputs. onBindClick
 * submits sentPhone with the typed code. On success, bindCallback writes the phone into the saved
 * user and opens the home screen.
 */
package com.jalvavo.music.viewmodels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvavo.music.activities.CitySelectActivity;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.databinding.BindPhoneBinding;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.StyleUtils;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

public class BindPhoneViewModel extends BaseViewModel {

    /**
     * timerRunning is true while countdown ticks are pending. canBind gates onBindClick and is
     * cleared while a bind request is in flight.
     */
    public ObservableBoolean timerRunning;
    public ObservableBoolean hasPhone;
    public ObservableBoolean canBind;
    public ObservableField<String> regionCode;
    public ObservableField<String> code;
    public ObservableField<String> countdownText;
    public int countdown;
    private BindPhoneBinding binding;

    private EditText phoneInput;
    private EditText codeInput;

    /**
     * Full number from the last send-code request. Binding is refused while this is null, and the
     * number bound is this one, not whatever the field holds now.
     */
    private String sentPhone;

    /**
     * Each message decrements countdown and schedules the next one 1000 ms later. When a message
     * finds countdown already at 0, it ends the timer and resets countdown to 60 for the next
     * request.
     */
    @SuppressLint("HandlerLeak")
    private WeakHandler<BindPhoneViewModel> countdownHandler = new WeakHandler<BindPhoneViewModel>(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindPhoneViewModel viewModel = get();
            if (viewModel != null) {
                if (viewModel.countdown > 0) {
                    viewModel.countdown--;
                    // Pads single digits: 12 shows as "12" and 7 as "07". The last tick, from 1 to
                    // 0, shows "00", and the message after it stops the timer.
                    viewModel.countdownText.set(countdown > 9 ? String.valueOf(countdown) : "0" + countdown);
                    viewModel.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                } else {
                    viewModel.timerRunning.set(false);
                    viewModel.countdown = 60;
                }
            }
        }
    };

    /**
     * Both failure paths end the countdown, so the user can request another code at once.
     */
    private UserCallback<String> sendCodeCallback = new UserCallback() {
        @Override
        public void onSuccess(Object response) {
            parseResponse((String) response);
        }

        @Override
        public void onFailure(String errorCode, String message) {
            stopCountdown();
        }

        @Override
        public void onError(retrofit2.Call call, Throwable throwable) {
            stopCountdown();
        }

        public void parseResponse(String response) {
        }
    };
    /**
     * All three outcomes turn canBind back on, undoing the lock that onBindClick sets before
     * sending.
     */
    private UserCallback<NormalBean> bindCallback = new UserCallback<NormalBean>() {
        @Override
        public void onFailure(String errorCode, String message) {
            canBind.set(true);
        }

        @Override
        public void onError(retrofit2.Call<okhttp3.ResponseBody> call, Throwable throwable) {
            canBind.set(true);
        }

        @Override
        public void onSuccess(NormalBean data) {
            canBind.set(true);
            // The bound number is saved on the stored user before leaving. The dialog then shows
            // the points from the response.
            UserBen user = UserManager.getInstance().loadUser();
            user.setBindPhone(sentPhone);
            UserManager.getInstance().saveUser(user);

            //跳转到首页
            goToHome();
            DialogActivity.startWithDescription(context, data.getPoints(), context.getString(R.string.Bind_Mobile));
        }
    };

    public BindPhoneViewModel(Context context) {
        super(context);

        this.timerRunning = new ObservableBoolean(false);
        this.hasPhone = new ObservableBoolean(false);
        this.canBind = new ObservableBoolean(false);

        this.regionCode = new ObservableField<>(AppUtils.getCountryCode(this.context.getApplicationContext()));
        this.code = new ObservableField<>("");

        // Matches the text the first tick writes, when countdown goes from 60 to 59.
        this.countdownText = new ObservableField<>("59");
    }

    public void onSendCodeClick(View view) {

        // The timer starts before the input is checked. An empty phone field stops it again and
        // shows a toast. With no binding, the timer runs and no request is sent.
        countdown = 60;
        timerRunning.set(true);
        countdownHandler.sendEmptyMessage(1);

        if (binding != null) {
            if (!binding.phoneInput.getText().toString().isEmpty()) {
                sentPhone = buildFullPhone();

                UserActions.getPhoneCode2(sentPhone, sendCodeCallback);
            } else {
                stopCountdown();
                Toast.makeText(context, context.getString(R.string.invite_dialog_phone_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private String buildFullPhone() {
        // Plain concatenation with no separator: a region code of 86 and input 12345 give 8612345.
        return regionCode.get() + binding.phoneInput.getText().toString();
    }

    public void onBindClick(View view) {
        // canBind is cleared before the request, so repeated taps send nothing until a callback
        // restores it.
        if (binding != null && sentPhone != null && canBind.get()) {
            canBind.set(false);
            AppPreferences.getInstance(context).setCountryCode(code.get());
            UserActions.bindPhone(sentPhone, binding.codeInput.getText().toString(), bindCallback);
        }
    }


    public void stopCountdown() {
        timerRunning.set(false);
        // Removing messages with what 1 cancels the next pending tick. countdown keeps its value
        // until the next send resets it.
        countdownHandler.removeMessages(1);
    }

    /**
     * Must be called before the click handlers, which do nothing while binding is null. It also
     * keeps references to both inputs for the watchers.
     */
    public void bind(BindPhoneBinding binding) {
        this.binding = binding;
        phoneInput = binding.phoneInput;
        this.codeInput = binding.codeInput;

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Binding is allowed only when a code was requested, the phone field is not empty,
                // and the code is exactly 6 characters. The code watcher repeats this check, so
                // editing either field re-evaluates it.
                if (sentPhone == null || phoneInput.getText().toString().isEmpty() || codeInput.getText().toString().length() != 6)
                    canBind.set(false);
                else canBind.set(true);
                // The code label turns red once the phone text is longer than 5 characters, and
                // turns black again at 5 or fewer.
                if (charSequence.length() > 5) {
                    BindPhoneViewModel.this.binding.codeLabel.setTextColor(BindPhoneViewModel.this.context.getResources().getColor(R.color.base_red));
                } else {
                    BindPhoneViewModel.this.binding.codeLabel.setTextColor(BindPhoneViewModel.this.context.getResources().getColor(R.color.black));
                }

                if (phoneInput.getText().toString().isEmpty())
                    hasPhone.set(false);
                else
                    hasPhone.set(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (sentPhone == null || phoneInput.getText().toString().isEmpty() || codeInput.getText().toString().length() != 6)
                    canBind.set(false);
                else canBind.set(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When a BindMobile task exists, its point value is inserted into the hint and
        // highlighted. Otherwise the hint is left as the layout set it.
        Task task = TaskManager.getInstance().getTask("BindMobile");
        if (task != null) {
            String point = String.valueOf(task.getPoint());
            String originHint = context.getString(R.string.bind_phone_content, point);
            binding.phoneHint.setText(StyleUtils.highlight(originHint, point, R.color.timer_picker_text_selected));
        }
    }

    public static void setRadioBackground(TextView view, boolean isSelected) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.back_invite_radio);
        } else {
            view.setBackgroundResource(R.drawable.back_invite_gray_radio);
        }
    }

    public void goToHome() {
        ((Activity) context).finish();
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("key_login_user", 1005);
        context.startActivity(i);
    }


    public void onSelectCity(View view) {
        CitySelectActivity.startForResult(context);
    }
}
