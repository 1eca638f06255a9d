/*
 * Builds a confirm dialog in code: a text over a cancel and a confirm button, all read from a
 * DialogViewModel made in the constructor. setDescription and setListener write to that model, so
 * they take effect only if called before the dialog is first created. Each button passes its click
 * to the model's handler.
 */
package com.jalvavo.music.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.DialogViewModel;

/**
 * A two-button confirm dialog showing the texts of its {@link DialogViewModel}; the buttons tell the
 * listener, which decides whether to dismiss.
 */
public class ConfirmDialog extends Dialog {
    private final DialogViewModel viewModel;

    public ConfirmDialog(Context context) {
        super(context);
        // Made here instead of in onCreate, so setDescription and setListener can be called before
        // show().
        viewModel = new DialogViewModel(context);
    }

    /**
     * The description shows only if set before the first show, since onCreate copies it once.
     */
    public void setDescription(int res) {
        viewModel.setDescription(res);
    }

    /**
     * Returns this so the listener can be set in the same expression that builds the dialog.
     */
    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        viewModel.setListener(listener);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog calls onCreate once, so the texts read below are fixed from then on, and later
        // model changes do not update the views.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels, e.g. 48 px at density 3, which gives the buttons 48 px at the sides and
        // 24 px above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        TextView description = new TextView(context);
        description.setText(viewModel.description.get());
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(description);
        LinearLayout buttons = new LinearLayout(context);
        // Cancel is added before confirm, so in the end-aligned row confirm sits at the far end.
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, padding, 0, 0);
        TextView cancel = button(context, viewModel.cancelText.get(), padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; it stays open unless the model's
                // handler closes it.
                viewModel.onCancelClick();
            }
        });
        TextView confirm = button(context, viewModel.confirmText.get(), padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onConfirmClick();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Static because it touches no dialog state; both buttons share this style.
     */
    private static TextView button(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(0xFFE53935);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }
}
