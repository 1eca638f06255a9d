/*
 * Holds the views of the pay-by-e-mail dialog for a subclass that binds them to an
 * InviteViewModel. A subclass passes every mapped view to the constructor once, and this class
 * keeps the ones that other code reaches through public fields. Attaching the model goes through
 * setViewModel, which is left abstract. mViewModel and mClickView are protected and are never
 * assigned in this class.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.payment.InviteViewModel;
import com.jalvavo.music.views.HelfRoundImageView;
import com.music.free.online.infinity.R;

/**
 * Views of the pay-by-e-mail dialog (dialog_user_pay_email): the store panel, the e-mail panel and the
 * bind-phone panel. The constructor takes the views in the order ExchangeDialogBinding passes them; views that
 * only the layout needs get no field. The dialog handles the submit and verification-code buttons by id, so
 * they are found by id as well.
 */
public abstract class EmailPayBinding extends ViewDataBinding {
    public final TextView backButton;
    public final RelativeLayout bindLayout;
    public final EditText codeInput;
    public final ImageView dialogBack;
    public final ImageView dialogBackBind;
    public final ImageView dialogClose;
    public final EditText emailEditText;
    public final RelativeLayout emailLayout;
    public final TextView emailText;
    public final LinearLayout llPhoneTitle;
    public final RelativeLayout mainLayout;
    public final TextView nextButton;
    public final TextView payButton;
    public final EditText phoneInput;
    public final TextView phoneText;
    public final TextView phoneTextView;
    public final HelfRoundImageView pointsExtraImage;
    public final TextView pointsTextView;
    public final TextView pointsTitleView;
    public final TextView radioView;
    public final RadioButton rbEmail;
    public final RadioButton rbTphone;
    public final TextView sendingIndicator;
    public final View submit;
    public final View verificationCode;

    /**
     * Not assigned in this class, so it stays null until a subclass sets it.
     */
    protected InviteViewModel mViewModel;
    protected View mClickView;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observables a subclass
     * can register.
     */
    protected EmailPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout bindLayout, ImageView dialogBack, ImageView dialogBackBind, TextView backButton,
            ImageView dialogClose, TextView nextButton, TextView payButton, EditText emailEditText,
            RelativeLayout emailLayout, TextView emailText, TextView titleText, ImageView phoneIcon, View lineBottom,
            LinearLayout moneyLayout, LinearLayout llPhoneTitle, ImageView moneyIcon, View passLine,
            EditText codeInput, EditText phoneInput, View phoneLine, TextView phoneText, RadioButton rbEmail,
            RadioButton rbTphone, RelativeLayout emailOption, RelativeLayout phoneOption, RelativeLayout radioGroup,
            RelativeLayout mainLayout, TextView radioView, TextView phoneTextView, TextView pointsTitleView,
            HelfRoundImageView pointsExtraImage, TextView pointsTextView, TextView verifyPhoneText,
            TextView sendingIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.bindLayout = bindLayout;
        this.dialogBack = dialogBack;
        this.dialogBackBind = dialogBackBind;
        this.nextButton = nextButton;
        this.dialogClose = dialogClose;
        this.backButton = backButton;
        this.payButton = payButton;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.llPhoneTitle = llPhoneTitle;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.phoneText = phoneText;
        this.rbEmail = rbEmail;
        this.rbTphone = rbTphone;
        this.mainLayout = mainLayout;
        this.phoneTextView = phoneTextView;
        this.radioView = radioView;
        this.pointsTitleView = pointsTitleView;
        this.pointsExtraImage = pointsExtraImage;
        this.pointsTextView = pointsTextView;
        this.sendingIndicator = sendingIndicator;
        // findViewById searches the tree under root and returns null when no view has the id, so
        // these two fields are null if the layout lacks those ids.
        this.submit = root.findViewById(R.id.submit);
        this.verificationCode = root.findViewById(R.id.verification_code);
    }

    /**
     * Abstract, so callers can pass a model through an EmailPayBinding reference without knowing
     * the concrete binding.
     */
    public abstract void setViewModel(InviteViewModel viewModel);
}
