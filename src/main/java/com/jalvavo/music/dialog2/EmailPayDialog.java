/*
 * Drives a points-payment dialog built from one data-bound layout with three panels: a main panel,
 * an e-mail verification panel and a bind/payment panel. The pay button picks which panel to
 * reveal from the stored user's phone and points. Each switch slides one panel out and another in
 * over 300 ms. The dialog shares its binding with InviteViewModel and passes it the stored email
 * and code on request and submit. It moves to the payment panel when the view model reports the
 * invite done, and setupViews must run, through onCreate, before any other method touches binding.
 */
package com.jalvavo.music.dialog2;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvavo.music.activities.CitySelectActivity;
import com.jalvavo.music.databinding.EmailPayBinding;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.viewmodels.payment.InviteViewModel;
import com.music.free.online.infinity.R;

import music.commonui.utils.DensityUtil;

public class EmailPayDialog extends Dialog implements View.OnClickListener{

    /**
     * Copied from DensityUtil in setupViews; show() sizes the window from screenWidth.
     */
    private int screenWidth;
    private int screenHeight;
    private Context context;
    private InviteViewModel viewModel;
    private EmailPayBinding binding;
    /**
     * Email and code that onClick passes to the view model; email is first filled from the device
     * account when the e-mail panel opens, both can be replaced through setCredentials, and
     * verificationCode stays null until then.
     */
    private String email;
    private String verificationCode;

    /**
     * theme goes straight to Dialog; the view model is kept for the binding and for every
     * verification and payment call.
     */
    public EmailPayDialog(Context context, int theme, InviteViewModel viewModel) {
        super(context, theme);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        screenWidth = DensityUtil.screenWidth;
        screenHeight = DensityUtil.screenHeight;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_user_pay_email, null, false);
        binding.setViewModel(viewModel);
        View root = binding.getRoot();
        setContentView(root);
        // The view model receives the same binding instance, so it and this dialog act on the same
        // views.
        viewModel.setBinding(binding);
        binding.phoneInput.clearFocus();
        binding.codeInput.clearFocus();
        ImageView close = (ImageView) root.findViewById(R.id.dialog_close);


        // Prefills the e-mail field from the stored user whenever UserManager does not flag that
        // email as invalid.
        if (!UserManager.isInvalid(UserManager.getInstance().loadUser().getEmail())) {
            binding.emailText.setText(UserManager.getInstance().loadUser().getEmail());
        }

        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserBen userBen = UserManager.getInstance().loadUser();
                String phone = userBen.getPhone();

                // Without a bound account the e-mail step comes first
                if(UserManager.isInvalid(phone)){
                    showEmailVerification();
                } else if(userBen.getPoints() >= viewModel.points){
                    showBindPayment(view, phone);
                } else {
                    Toast.makeText(root.getContext(), root.getContext().getString(R.string.points_not_enough), Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.dialogBackBind.setOnClickListener(this);
        binding.dialogBack.setOnClickListener(this);
        binding.rbEmail.setOnClickListener(this);
        binding.rbTphone.setOnClickListener(this);
        binding.dialogClose.setOnClickListener(this);
        binding.llPhoneTitle.setOnClickListener(this);
        binding.verificationCode.setOnClickListener(this);
        binding.submit.setOnClickListener(this);

        // When the view model reports the invite done, the points check runs again in
        // showPointsPayment before anything slides.
        viewModel.setInviteDoneListener(new InviteViewModel.InviteDoneListener() {
            @Override
            public void onInviteDone() {
                showPointsPayment();
            }
        });
    }

    private void showPointsPayment() {
        if (UserManager.getInstance().loadUser().getPoints() >= viewModel.points) {
            UserBen userBen = UserManager.getInstance().loadUser();

            // Uses emailLayout's width as the slide distance and animates emailLayout out, where
            // the pay-button transitions measure and move mainLayout.
            float fullScreenWidth = binding.emailLayout.getWidth();


            // The incoming panel is parked one full width to the right before it becomes visible,
            // so it never flashes at its resting position before the animation begins.
            binding.bindLayout.setTranslationX(binding.emailLayout.getWidth());
            binding.bindLayout.setVisibility(View.VISIBLE);
            binding.rbTphone.setTextColor(binding.rbTphone.getContext().getResources().getColor(R.color.base_red));
            binding.phoneText.setText(userBen.getPhone());


            // Both animators start together and run 300 ms with a linear interpolator; for a width
            // of 900 px the incoming panel moves from 900 to 0 while the outgoing one moves from 0
            // to -900.
            ObjectAnimator enterOutAnimator = ObjectAnimator.ofFloat(binding.bindLayout, "translationX", fullScreenWidth, 0);
            enterOutAnimator.setDuration(300);
            enterOutAnimator.setInterpolator(new LinearInterpolator());
            enterOutAnimator.start();

            ObjectAnimator exitInAnimator = ObjectAnimator.ofFloat(binding.emailLayout, "translationX", 0, -fullScreenWidth);
            exitInAnimator.setDuration(300);
            exitInAnimator.setInterpolator(new LinearInterpolator());
            exitInAnimator.start();

        } else {
            // Shows a hard-coded toast text and leaves every panel where it is.
            Toast.makeText(context,"积分不足", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reverses showBindPayment: the bind panel slides right off-screen while the main panel
     * returns from the left, and the close icon goes back to icon_dialog_close.
     */
    private void slideBackToEmail(){
        float fullScreenWidth = binding.mainLayout.getWidth();
        binding.dialogClose.setImageResource(R.drawable.icon_dialog_close);

        ObjectAnimator exitOutAnimator = ObjectAnimator.ofFloat(binding.bindLayout, "translationX", 0, fullScreenWidth);
        exitOutAnimator.setDuration(300);
        exitOutAnimator.setInterpolator(new LinearInterpolator());
        exitOutAnimator.start();

        ObjectAnimator enterInAnimator = ObjectAnimator.ofFloat(binding.mainLayout, "translationX", -fullScreenWidth, 0);
        enterInAnimator.setDuration(300);
        enterInAnimator.setInterpolator(new LinearInterpolator());
        enterInAnimator.start();
    }

    /**
     * Slides the e-mail panel right off-screen and brings the main panel back from the left,
     * restoring the default close icon; the translations mirror those set by
     * showEmailVerification.
     */
    private void slideBackToBind(){
        float fullScreenWidth = binding.mainLayout.getWidth();
        binding.dialogClose.setImageResource(R.drawable.icon_dialog_close);
        ObjectAnimator exitOutAnimator = ObjectAnimator.ofFloat(binding.emailLayout, "translationX", 0, fullScreenWidth);
        exitOutAnimator.setDuration(300);
        exitOutAnimator.setInterpolator(new LinearInterpolator());
        exitOutAnimator.start();

        ObjectAnimator enterInAnimator = ObjectAnimator.ofFloat(binding.mainLayout, "translationX", -fullScreenWidth, 0);
        enterInAnimator.setDuration(300);
        enterInAnimator.setInterpolator(new LinearInterpolator());
        enterInAnimator.start();
    }

    /**
     * Reached from the pay button once a phone is bound and points suffice; phone is shown in the
     * bind panel and the phone option is coloured base_red.
     */
    private void showBindPayment(View view, String phone){

        float fullScreenWidth = binding.mainLayout.getWidth();

        binding.bindLayout.setTranslationX(binding.mainLayout.getWidth());
        binding.bindLayout.setVisibility(View.VISIBLE);
        binding.dialogClose.setImageResource(R.drawable.icon_dialog_close_2);
        binding.rbTphone.setTextColor(view.getContext().getResources().getColor(R.color.base_red));
        binding.phoneText.setText(phone);


        ObjectAnimator enterOutAnimator = ObjectAnimator.ofFloat(binding.bindLayout, "translationX", fullScreenWidth, 0);
        enterOutAnimator.setDuration(300);
        enterOutAnimator.setInterpolator(new LinearInterpolator());
        enterOutAnimator.start();

        ObjectAnimator exitInAnimator = ObjectAnimator.ofFloat(binding.mainLayout, "translationX", 0, -fullScreenWidth);
        exitInAnimator.setDuration(300);
        exitInAnimator.setInterpolator(new LinearInterpolator());
        exitInAnimator.start();
    }

    private void showEmailVerification() {


        float fullScreenWidth = binding.mainLayout.getWidth();

        binding.emailLayout.setTranslationX(binding.mainLayout.getWidth());
        binding.emailLayout.setVisibility(View.VISIBLE);

        binding.dialogClose.setImageResource(R.drawable.icon_dialog_close_2);

        // Overwrites any email set earlier, including one from setCredentials, with the account
        // email from AppUtils; this is the value the code and submit buttons send.
        email = AppUtils.getAccountEmail(context);
        binding.emailText.setText(email);


        ObjectAnimator enterOutAnimator = ObjectAnimator.ofFloat(binding.emailLayout, "translationX", fullScreenWidth, 0);
        enterOutAnimator.setDuration(300);
        enterOutAnimator.setInterpolator(new LinearInterpolator());
        enterOutAnimator.start();

        ObjectAnimator exitInAnimator = ObjectAnimator.ofFloat(binding.mainLayout, "translationX", 0, -fullScreenWidth);
        exitInAnimator.setDuration(300);
        exitInAnimator.setInterpolator(new LinearInterpolator());
        exitInAnimator.start();

    }


    @Override
    public void show() {
        // super.show() comes first because on the first call it runs onCreate, which fills
        // screenWidth and the content; resizing before that would use a width of 0.
        super.show();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window spans 90% of the screen width, truncated to int, so 1080 px gives 972 px;
        // height follows the content.
        lp.width = (int) (screenWidth * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        int padding = AppUtils.dpToPx(context ,20);
        getWindow().getDecorView().setPadding(padding, padding, padding, padding);

        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

        // Dispatches clicks by view id from the eight views registered in setupViews.
        switch (view.getId()){
            case R.id.verification_code:
                viewModel.sendVerifyCode(view, email);
                break;
            case R.id.submit:
                viewModel.verifyAndSubmit(view, email, verificationCode);
                break;
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_back:
                slideBackToEmail();
                break;
            case R.id.dialog_back_bind:
                slideBackToBind();
                break;
            // The two options are kept exclusive by hand: the clicked one is checked and coloured
            // base_red, and the other is unchecked and coloured black2.
            case R.id.rb_email:
                binding.rbEmail.setChecked(true);
                binding.rbTphone.setChecked(false);
                binding.rbEmail.setTextColor(view.getContext().getResources().getColor(R.color.base_red));
                binding.rbTphone.setTextColor(view.getContext().getResources().getColor(R.color.black2));
                break;
            case R.id.rb_tphone:
                binding.rbEmail.setChecked(false);
                binding.rbTphone.setChecked(true);
                binding.rbTphone.setTextColor(view.getContext().getResources().getColor(R.color.base_red));
                binding.rbEmail.setTextColor(view.getContext().getResources().getColor(R.color.black2));
                break;
            case R.id.ll_phone_title:
                // Opens the city picker through CitySelectActivity.startForResult with the context
                // given to the constructor.
                CitySelectActivity.startForResult(context);
                break;


        }

    }

    /**
     * Updates the shown email and the values sent by the code and submit buttons; binding is
     * assigned only in setupViews, so this must be called after the dialog has been created.
     */
    public void setCredentials(String email, String verificationCode) {
        binding.emailText.setText(email);
        this.email = email;
        this.verificationCode = verificationCode;
    }

}
