/*
 * Backs two flows, and is also the per-card model of a points store item. One flow trades points
 * for an invite sent by phone or email through exchangeCoins, guarded by the submitting flag so
 * only one request runs at a time. The other flow sends a verification code to a phone, runs a
 * 60-second resend countdown through a weak handler, then binds the phone with the entered code
 * and saves it on the stored user. setBinding must be called before the input-driven methods,
 * which return early while binding is null. The listeners report exchange, cancel and bind-done
 * events back to the host.
 */
package com.jalvavo.music.viewmodels.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.databinding.EmailPayBinding;
import com.jalvavo.music.model.TitleHolder;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.letter.LettersManager;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AdCache;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.WeakHandler;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.StorePercentView;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.music.free.online.infinity.R;
import music.commonui.utils.DensityUtil;
import music.commonlibrary.analytics.Analytics;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

import java.util.Timer;
import java.util.TimerTask;

public class InviteViewModel extends BaseViewModel {

    public int points;
    public String pointsText;
    public String pointsTitle;
    public String pointsDesc;
    /**
     * Sent as the token with each exchangeCoins request.
     */
    public String userToken;
    public String pointsExtra;
    public int itemWidth;
    /**
     * True while a new invite submission may start; false while a request is running.
     */
    public boolean submitting;
    public ObservableField<String> phoneText;

    private ExchangeListener exchangeListener;
    public ObservableBoolean sendingCode;
    public ObservableField<String> countdownText;
    public ObservableBoolean canSubmit;

    private String verifyCode;
    private String fullPhone;
    /**
     * Seconds left before another code can be requested; counts down from 60.
     */
    private int countdownSeconds;

    private EditText phoneInput;
    private EditText codeInput;

    public InviteViewModel(Context context, String token, int points, String title, String desc, String extra) {
        super(context);
        this.points = points;
        // Holds the numeric cost when points is positive, otherwise a text label; exchangePoints
        // later parses this string as the cost.
        this.pointsText = points > 0 ? String.valueOf(points) : this.context.getString(R.string.user_store_point);
        this.pointsTitle = title;
        this.pointsDesc = desc;
        this.userToken = token;
        this.pointsExtra = extra;
        // Two-column card width: the screen width minus padding on both sides and four item
        // margins, halved; for example (1080 - 2*32 - 4*8) / 2 = 492 px.
        this.itemWidth = (DensityUtil.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.library_list_padding) * 2 - context.getResources().getDimensionPixelOffset(R.dimen.library_list_item_margin) * 4) / 2;
        this.submitting = true;

        UserBen user = UserManager.getInstance().loadUser();
        phoneText = new ObservableField<>();
        if(user != null){
            // Pre-fills the phone field with the number already bound to the saved user, if there
            // is one.
            phoneText.set(user.getBindPhone());
        }
        sendingCode = new ObservableBoolean(false);
        // Starts at "59", the value the first countdown tick displays.
        countdownText = new ObservableField<>("59");
        canSubmit = new ObservableBoolean(false);
    }

    public void setExchangeListener(ExchangeListener listener) {
        this.exchangeListener = listener;
    }

    /**
     * Lets the host handle the exchange only when a user is logged in and their saved balance
     * covers the cost; for example, a balance of 120 against a cost of 100 passes.
     */
    public void exchangePoints(View view) {
        UserBen user = UserManager.getInstance().loadUser();
        if (user != null) {
            try {
                Integer my = user.getPoints();
                // Throws NumberFormatException when pointsText holds the label instead of a
                // number; the catch below shows that label as a toast.
                Integer need = Integer.valueOf(pointsText);
                if (my >= need && exchangeListener != null) {
                    exchangeListener.onExchange(view, this);
                } else {
                    Toast.makeText(context, context.getText(R.string.toast_points_not_enough), Toast.LENGTH_SHORT).show();
                }
            }catch (NumberFormatException e){
                Toast.makeText(context, context.getText(R.string.user_store_point), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, context.getText(R.string.toast_user_check_login), Toast.LENGTH_SHORT).show();
        }
    }

    public void cancelExchange(View view) {
        exchangeListener.onCancel();
    }

    public void bindPercent(StorePercentView view) {
        if (points > 0) {
            view.setVisibility(View.VISIBLE);
            UserBen user = UserManager.getInstance().loadUser();
            int current = user == null ? 0 : user.getPoints();
            // Fills the bar by the share of the cost already owned; for example, 150 points toward
            // a cost of 300 gives 0.5.
            view.setPercent((float) current / points);
            view.animatePercent();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void submitInvite(View view) {
        if (binding == null) return;
        if (!submitting) return;
        // Cleared before validation so a second tap is ignored while a request runs; each failed
        // validation below sets it again.
        submitting = false;
        if (binding.rbTphone.isChecked()) {
            String phone = binding.phoneInput.getText().toString();
            if (!AppUtils.isValidPhone(view.getContext(), phone)) {
                Toast.makeText(context, context.getString(R.string.invite_dialog_phone_error), Toast.LENGTH_SHORT).show();
                submitting = true;
                return;
            } else {
                // Channel 2 marks a phone invite; the email branch below passes channel 1.
                sendInvite(phone, 2);
            }
        }
        if (binding.rbEmail.isChecked()) {
            String email = binding.emailEditText.getText().toString();
            if (!AppUtils.isValidEmail(email)) {
                Toast.makeText(context, context.getString(R.string.store_email_error), Toast.LENGTH_SHORT).show();
                submitting = true;
                return;
            } else {
                sendInvite(email, 1);
            }
        }
    }

    /**
     * Requests the exchange; every outcome closes the dialog through onCancel and re-enables
     * submitting.
     */
    private void sendInvite(String address, int channel) {
        UserActions.exchangeCoins(userToken, address, channel, new UserCallback<NormalBean>() {
            @Override
            public void onSuccess(NormalBean data) {
                exchangeListener.onCancel();
                // Broadcasts the new points balance from the response to event-bus subscribers.
                EventBus.getDefault().post(new TitleHolder(data.getPoints()));
                submitting = true;
                // Shows a cached interstitial only when the exchange ad switch is on and an ad is
                // ready; otherwise it falls back to the exchange dialog.
                if(AdSwitchSettings.INSTANCE.isInsExchangeShown() && AdCache.getInstance().hasCachedAd()) {
                    AdCache.getInstance().showAd(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The exchanged screen opens only after the ad is dismissed.
                            AddPointDialogActivity.startExchanged(context);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Analytics.logEvent("ads_exchange_click");
                        }
                    });
                    Analytics.logEvent("ads_exchange_show");
                } else {
                    DialogManager.getInstance().showExchangeDialog(context, pointsText);
                }
                // Fetches letters and schedules a follow-up check with a value of 30.
                LettersManager.INSTANCE.fetchLetters().scheduleCheck(30L);
            }

            @Override
            public void onFailure(String message, String url) {
                exchangeListener.onCancel();
                submitting = true;
            }

            @Override
            public void onError(Call<ResponseBody> call, Throwable t) {
                exchangeListener.onCancel();
                submitting = true;
            }
        });
    }

    EmailPayBinding binding;

    /**
     * Must come before submitInvite, sendVerifyCode and verifyAndSubmit, which return early while
     * binding is null; bindInputs needs the binding's two fields.
     */
    public void setBinding(EmailPayBinding binding) {
        this.binding = binding;
        bindInputs();
    }

    private UserCallback<String> sendCodeCallback = new UserCallback<String>() {
        @Override
        public void onSuccess(String data) {
            parseResponse(data);
        }

        @Override
        public void onFailure(String message, String url) {
            // Ends the countdown so the user can request a code again at once.
            stopCountdown();
        }

        @Override
        public void onError(Call<ResponseBody> call, Throwable t) {
            stopCountdown();
        }

        public void parseResponse(String data) {

        }
    };

    // Ticks the resend countdown once per second until it reaches zero
    @SuppressLint("HandlerLeak")
    private WeakHandler<InviteViewModel> countdownHandler = new WeakHandler<InviteViewModel>(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InviteViewModel dialog = get();
            if (dialog != null) {
                // Trace: 60 becomes 59 on the first tick, and each tick re-posts itself one second
                // later; after "00" is shown, the next tick finds 0, ends sending and resets the
                // count to 60.
                if(countdownSeconds > 0){
                    countdownSeconds --;
                    // Pads single digits, so 9 is shown as "09".
                    countdownText.set(countdownSeconds > 9 ? String.valueOf(countdownSeconds) : "0" + countdownSeconds);
                    countdownHandler.sendEmptyMessageDelayed(1,1000);
                } else {
                    sendingCode.set(false);
                    countdownSeconds = 60;
                }
            }
        }
    };

    /**
     * Starts the countdown before checking the input; an empty phone field stops it again at once
     * and shows a toast.
     */
    public void sendVerifyCode(View v, String countryCode){
        countdownSeconds = 60;
        sendingCode.set(true);

        // Ticks immediately, so "59" appears without a one-second wait.
        countdownHandler.sendEmptyMessage(1);
        if(binding == null) return;
        if(!binding.phoneInput.getText().toString().isEmpty()){
            // The country code is joined to the raw input, for example "+44" and "7700900123" give
            // "+447700900123"; verifyAndSubmit needs this value to be set.
            fullPhone = countryCode + getPhoneInput();
            UserActions.getPhoneCode2(fullPhone,sendCodeCallback);
        } else {
            stopCountdown();
            Toast.makeText(context,context.getString(R.string.invite_dialog_phone_error),Toast.LENGTH_SHORT).show();
        }
    }

    private String getPhoneInput(){
        return binding.phoneInput.getText().toString();
    }

    /**
     * Removing the pending tick halts the count where it is; the next sendVerifyCode resets it to
     * 60.
     */
    public void stopCountdown(){
        sendingCode.set(false);
        countdownHandler.removeMessages(1);
    }

    /**
     * Every outcome sets canSubmit back to true, undoing the lock set in verifyAndSubmit.
     */
    private UserCallback<NormalBean> verifyCallback = new UserCallback<NormalBean>() {
        @Override
        public void onSuccess(NormalBean data) {
            canSubmit.set(true);
            UserBen user = UserManager.getInstance().loadUser();
            // Stores the verified full number on the saved user so later screens pre-fill it.
            user.setBindPhone(fullPhone);
            UserManager.getInstance().saveUser(user);
            inviteDoneListener.onInviteDone();
        }

        @Override
        public void onFailure(String message, String url) {
            canSubmit.set(true);
        }

        @Override
        public void onError(Call<ResponseBody> call, Throwable t) {
            canSubmit.set(true);
        }
    };

    /**
     * Runs only after a code has been requested (fullPhone set) and while canSubmit is true.
     */
    public void verifyAndSubmit(View v, String countryCode,String code){
        if(binding == null) return;
        if(fullPhone == null) return;
        if(!canSubmit.get()) return;
        // Locks submission until the bind request answers.
        canSubmit.set(false);
        verifyCode = code;
        AppPreferences.getInstance(context).setCountryCode(verifyCode);
        // The code sent for binding is read from the code field.
        UserActions.bindPhone(fullPhone, binding.codeInput.getText().toString(), verifyCallback);
    }

    public void bindInputs(){
        phoneInput = binding.phoneInput;
        // Keeps both fields so each text watcher can check the other field.
        codeInput = binding.codeInput;

        phoneInput.setFocusable(true);
        phoneInput.requestFocus();
            final Timer keyboardTimer = new Timer();
            // Waits 200 ms so the focus request can take effect before the soft keyboard is asked
            // for.
            keyboardTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager =(InputMethodManager)phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(phoneInput, 0);
                    keyboardTimer.cancel();
                }

            }, 200);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submitting needs a sent code request, a phone number and a 6-digit code
                if(fullPhone != null && !phoneInput.getText().toString().isEmpty() && codeInput.getText().toString().length() == 6){
                    canSubmit.set(true);
                }else {
                    canSubmit.set(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Uses the same check as the phone watcher, so editing either field re-evaluates
                // whether submission is allowed.
                if(fullPhone != null && !phoneInput.getText().toString().isEmpty() && codeInput.getText().toString().length() == 6){
                    canSubmit.set(true);
                }else {
                    canSubmit.set(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called only after a successful phone bind.
     */
    private InviteDoneListener inviteDoneListener;
    public void setInviteDoneListener(InviteDoneListener listener) {
        this.inviteDoneListener = listener;
    }
    public interface InviteDoneListener{
        void onInviteDone();
    }

    /**
     * onExchange comes from exchangePoints; onCancel comes from cancelExchange and from every
     * sendInvite outcome.
     */
    public interface ExchangeListener {
        void onExchange(View view, InviteViewModel model);

        void onCancel();
    }

}
