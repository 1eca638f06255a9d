/*
 * Shows a verify-code view that DialogHelper builds from a VerifyCodeViewModel, with the soft
 * keyboard allowed, and stops that model's countdown on cancel and on dismiss.
 */
package com.jalvavo.music.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jalvavo.music.dialogs.BaseDialog;
import com.jalvavo.music.utils.DialogHelper;
import com.jalvavo.music.viewmodels.VerifyCodeViewModel;
import com.music.free.online.infinity.R;

public class ViewModelDialog extends BaseDialog {
    private VerifyCodeViewModel viewModel;

    public ViewModelDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void setContentView(View view) {
        // Clearing these flags lets the window take focus and the keyboard appear; this is done
        // before super.setContentView attaches the view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setGravity(Gravity.CENTER);
        super.setContentView(view);
    }

    public void showWithViewModel(Context context, VerifyCodeViewModel viewModel) {
        this.viewModel = viewModel;
        View view = DialogHelper.buildInviteBindPhoneDialog(context, this.viewModel);
        setContentView(view);
         setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ViewModelDialog.this.viewModel.stopCountdown();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Relies on showWithViewModel having set viewModel first; a cancel reaches both this
        // method and the cancel listener, so stopCountdown runs twice then.
        viewModel.stopCountdown();
    }
}
