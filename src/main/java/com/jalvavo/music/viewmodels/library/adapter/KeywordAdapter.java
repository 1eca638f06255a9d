/*
 * Backs the search screen's hint list with one adapter over two lists: the keywords, shown as a
 * single labels row, and the chart, whose first entry becomes a title row and whose remaining
 * entries become song rows. The row count and each position's row type both come from labelRows(),
 * so they stay in step when either list is replaced. Views are built in code by type and filled by
 * casting in onBindViewHolder. Every tap first hides the keyboard through the search input's
 * window token, then hands off to the label listener or the song callback.
 */
package com.jalvavo.music.viewmodels.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.views.LabelsView;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The search screen's hint list: keywords shown as labels in one row, then a chart whose first
 * entry is its title row and whose other entries are songs that play on a tap. Any tap hides the
 * keyboard of the search input.
 */
public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values are only compared to each other; onCreateViewHolder and onBindViewHolder pick the
     * view to build and fill from them.
     */
    private static final int TYPE_LABELS = 0, TYPE_TITLE = 1, TYPE_SONG = 2;

    /** The number of label lines shown; 0 shows them all. */
    public int mode;

    private final Activity activity;
    private final Context context;
    private final EditText searchInput;
    private final ItemCallback<DbMusic> songCallback;
    private LabelsView.OnLabelClickListener labelClickListener;
    private List<String> keywords = new ArrayList<>();
    private List<SoundCloudMusic> charts = new ArrayList<>();

    public KeywordAdapter(Activity activity, Context context, EditText searchInput, ItemCallback<DbMusic> songCallback) {
        this.activity = activity;
        this.context = context;
        this.searchInput = searchInput;
        this.songCallback = songCallback;
    }

    /** Shows these keywords above the chart. */
    public void setKeywords(List<String> keywords) {
        // A null list becomes empty, so labelRows() and getItemCount() never dereference null.
        this.keywords = keywords == null ? new ArrayList<String>() : keywords;
        notifyDataSetChanged();
    }

    /** Shows this chart below the keywords; its entry 0 is the title row. */
    public void setCharts(List<SoundCloudMusic> charts) {
        this.charts = charts == null ? new ArrayList<SoundCloudMusic>() : charts;
        notifyDataSetChanged();
    }

    public void setOnLabelClickListener(LabelsView.OnLabelClickListener listener) {
        this.labelClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 keywords and a chart of 4 entries give 1 + 4 = 5 rows; with no keywords the
        // chart's 4 rows stand alone.
        return labelRows() + charts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a labels row, position 0 is the labels, 1 is the chart title and 2 and on are
        // songs; without one, position 0 is the title. If the chart is empty, getItemCount() never
        // reaches the title position.
        return position < labelRows() ? TYPE_LABELS : position == labelRows() ? TYPE_TITLE : TYPE_SONG;
    }

    private int labelRows() {
        // All keywords share one row, so this is 0 or 1 and not the number of keywords.
        return keywords.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Example: at density 2 this is 24 px, so each row has 24 px at the sides and 12 px above
        // and below.
        int padding = dp(12);
        if (viewType == TYPE_LABELS) {
            view = new LabelsView(context);
        } else if (viewType == TYPE_TITLE) {
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.BLACK);
            view = title;
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(Color.BLACK);
            TextView user = new TextView(context);
            user.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            user.setTextColor(Color.GRAY);
            row.addView(name);
            row.addView(user);
            view = row;
        }
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; nothing is cached, and
        // binding finds the child views by casting itemView and by child index.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (holder.getItemViewType()) {
            case TYPE_LABELS:
                LabelsView labels = (LabelsView) view;
                // mode is read at every bind, so changing the public field shows only once the
                // adapter is notified.
                labels.setMaxLines(mode);
                labels.setLabels(keywords);
                // The wrapper looks up labelClickListener at click time, so a listener set later
                // still gets the taps, and a null one only hides the keyboard.
                labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int index) {
                        hideKeyboard();
                        if (labelClickListener != null) {
                            labelClickListener.onLabelClick(label, data, index);
                        }
                    }
                });
                break;
            case TYPE_TITLE:
                ((TextView) view).setText(charts.get(0).getTitle());
                break;
            default:
                // The labels row is removed from the position to get the chart index. Example:
                // with labels, position 2 maps to charts[1], because charts[0] belongs to the
                // title row.
                final SoundCloudMusic song = charts.get(position - labelRows());
                LinearLayout row = (LinearLayout) view;
                ((TextView) row.getChildAt(0)).setText(song.getTitle());
                ((TextView) row.getChildAt(1)).setText(song.getUserName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        // Only the tapped song is played, wrapped in a list of one.
                        List<DbMusic> songs = new ArrayList<>();
                        songs.add(song.changeToDbMusic());
                        songCallback.onPlay(songs);
                    }
                });
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Converts dp to pixels with the display density; the fractional part is dropped by the cast.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
