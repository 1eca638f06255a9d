/*
 * Shows artist cells three to a row, where each adapter position is a whole row rather than a
 * single artist. onCreateViewHolder builds a row of three equal cells, each a round picture above
 * a name of up to two lines. onBindViewHolder maps the row's position to three indices into items
 * and hides any cell past the end. setItems copies the given collection and refreshes everything,
 * and a tap on a cell opens its topic through TopicViewModel.
 */
package com.jalvavo.music.homestyle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvavo.music.viewmodels.TopicViewModel;
import com.jalvavo.music.views.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The artists of an artist channel, three to a row, each a round picture over the name. */
public class MvArtistGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int COLUMNS = 3;
    private final Context context;
    private List<MvItem> items = new ArrayList<>();

    public MvArtistGridAdapter(Context context) {
        this.context = context;
    }

    public void setItems(Collection<MvItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rounds up: 7 items give (7 + 2) / 3 = 3 rows, 6 give 2 rows, and 0 give none.
        return (items.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 8 dp of padding; the picture is ten times that, 80 dp square, so at density 2 that is 16
        // and 160 pixels.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < COLUMNS; i++) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            cell.addView(new CircleImageView(context), new LinearLayout.LayoutParams(padding * 10, padding * 10));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            name.setGravity(Gravity.CENTER);
            name.setMaxLines(2);
            cell.addView(name);
            // Zero width with weight 1 splits the row into equal thirds whatever the names'
            // lengths.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        for (int i = 0; i < COLUMNS; i++) {
            // The cell's children are in creation order: 0 is the picture and 1 the name.
            LinearLayout cell = (LinearLayout) row.getChildAt(i);
            // With 7 items, row 2 covers indices 6, 7 and 8, and the last two are past the end.
            int index = position * COLUMNS + i;
            if (index >= items.size()) {
                // INVISIBLE, not GONE, keeps the empty cells' space, so a short last row stays
                // aligned to the thirds above.
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            final MvItem item = items.get(index);
            // A recycled row may have cells hidden by an earlier bind, so each used cell is shown
            // again.
            cell.setVisibility(View.VISIBLE);
            CircleImageView picture = (CircleImageView) cell.getChildAt(0);
            if (item.topic.Thumbnails != null) {
                Glide.with(context).load(item.topic.Thumbnails.getUrl()).into(picture);
            } else {
                // Loading null replaces the recycled cell's earlier picture request.
                Glide.with(context).load((String) null).into(picture);
            }
            ((TextView) cell.getChildAt(1)).setText(item.title);
            // Set on every bind so the tap uses the item now in this cell, captured as final.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TopicViewModel(item.topic).onItemClick(v);
                }
            });
        }
    }
}
