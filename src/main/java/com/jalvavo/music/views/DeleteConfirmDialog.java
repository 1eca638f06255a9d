/*
 * Wraps a plain Dialog that asks before songs are deleted. The constructor fixes the cancel
 * behaviour and the songs, the chained setters store the message and the button texts and
 * listeners in a DeleteDialogViewModel, and show() builds the whole view from those values and
 * displays it. The view therefore exists only from show() on, and both buttons route their clicks
 * through the model's onDeleteClick.
 */
package com.jalvavo.music.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.DeleteDialogViewModel;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Asks before songs are deleted: a message, the titles of the songs, and a negative and a positive
 * button whose texts and actions the caller sets through the chain that {@link #create()} starts.
 */
public class DeleteConfirmDialog {
    private final Dialog dialog;
    private final DeleteDialogViewModel viewModel;
    private final List<DbMusic> songs;

    /**
     * The songs list is kept as given and read in show(), so its contents at show time are what is
     * listed.
     */
    public DeleteConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<DbMusic> songs) {
        dialog = new Dialog(context);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        viewModel = new DeleteDialogViewModel(context);
        this.songs = songs;
    }

    /** Starts setting up the dialog; the chain ends with {@link #show()}. */
    public DeleteConfirmDialog create() {
        // Builds nothing and only returns this, so the setters can follow in one chain.
        return this;
    }

    public DeleteConfirmDialog setMessage(String message) {
        viewModel.title.set(message);
        return this;
    }

    public DeleteConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        viewModel.negativeText.set(text);
        // The negative button is stored as the "later" listener, which matches the delete_later id
        // its button gets in show().
        viewModel.setLaterClickListener(listener);
        return this;
    }

    public DeleteConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        viewModel.positiveText.set(text);
        // The positive button is stored as the "now" listener, which matches the delete_now id.
        viewModel.setNowClickListener(listener);
        return this;
    }

    /**
     * Builds a new view on every call, so texts set after a show appear on the next show.
     */
    public void show() {
        Context context = dialog.getContext();
        // 16 dp in pixels, e.g. 32 px at density 2.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        TextView message = new TextView(context);
        message.setText(viewModel.title.get());
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(message);
        StringBuilder titles = new StringBuilder();
        for (DbMusic song : songs) {
            // A newline goes before every title except the first. Example: songs A, B, C give
            // "A\nB\nC"; an empty list leaves the text empty.
            titles.append(titles.length() == 0 ? "" : "\n").append(song.title);
        }
        TextView songList = new TextView(context);
        songList.setText(titles);
        // Long selections are cut to the first five lines.
        songList.setMaxLines(5);
        songList.setPadding(0, padding / 2, 0, 0);
        root.addView(songList);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, padding, 0, 0);
        // Both buttons send their view to the same onDeleteClick, so this id and the text are what
        // tell the two views apart.
        buttons.addView(button(context, R.id.delete_later, viewModel.negativeText.get(), padding));
        buttons.addView(button(context, R.id.delete_now, viewModel.positiveText.get(), padding));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Closes the wrapped dialog; the view built by show() goes with it.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    private TextView button(Context context, int id, String text, int padding) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(0xFFE53935);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onDeleteClick(v);
            }
        });
        return button;
    }
}
