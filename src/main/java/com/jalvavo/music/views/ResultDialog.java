/*
 * onCreate builds the content in code: a title and, below it, a row aligned to the end with Close
 * and Share buttons made by button(). Close calls the listener's dismissAllDialogs and Share calls
 * its onTwitterClicked, so setListener must be called before either is tapped.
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

import com.jalvavo.music.utils.ShareChoiceListener;
import com.music.free.online.infinity.R;

/**
 * Tells the user a share went through and offers to share once more or to close; both choices go
 * to the listener.
 */
public class ResultDialog extends Dialog {
    /**
     * Receives both button choices; the dialog itself never clears it.
     */
    private ShareChoiceListener listener;

    public ResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(ShareChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels, used for the outer, row and button padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is halved because the buttons carry their own vertical padding.
        root.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(context);
        title.setText(R.string.share_successful);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);
        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes the buttons to the end of the row; Close is added first, so it sits
        // before Share.
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, padding, 0, 0);
        buttons.addView(button(context, R.string.Close, padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dismissAllDialogs();
            }
        }));
        buttons.addView(button(context, R.string.Share, padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTwitterClicked();
            }
        }));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Builds a text button with full padding at the sides and half at top and bottom; e.g. 16 dp
     * gives 16 dp sides and 8 dp top and bottom.
     */
    private static TextView button(Context context, int text, int padding, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(0xFFE53935);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(onClick);
        return button;
    }
}
