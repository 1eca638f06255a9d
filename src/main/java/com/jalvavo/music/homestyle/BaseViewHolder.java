/*
 * Adapts a list of MvItem cells for an MV channel page, despite its name. A cell with no topic is
 * a title row, a TextView built in code; any other cell inflates a data-bound topic card, gets a
 * fresh TopicViewModel and loads its thumbnail with Glide. setItems copies the collection, so
 * later changes by the caller show only after another setItems call. getItem lets the grid layout
 * manager read each cell's span.
 */
package com.jalvavo.music.homestyle;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvavo.music.databinding.TopicItemBinding;
import com.jalvavo.music.viewmodels.TopicViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The cells of an MV channel page: title rows and topic cards that open their topic. */
public class BaseViewHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0, TYPE_TOPIC = 1;
    private final Context context;
    private List<MvItem> items = new ArrayList<>();

    public BaseViewHolder(Context context) {
        this.context = context;
    }

    public void setItems(Collection<MvItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public MvItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The topic alone decides the type; the title text plays no part.
        return items.get(position).topic == null ? TYPE_TITLE : TYPE_TOPIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // 12 dp in pixels: at density 2 this is 24 pixels on three sides and 12 at the bottom.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding / 2);
            return new RecyclerView.ViewHolder(title) {
            };
        }
        TopicItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_mv_category_item, parent, false);
        return new TopicHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MvItem item = items.get(position);
        if (item.topic == null) {
            ((TextView) holder.itemView).setText(item.title);
            return;
        }
        TopicItemBinding binding = ((TopicHolder) holder).binding;
        binding.setViewModel(new TopicViewModel(item.topic));
        // Applies the new view model at once rather than on the next frame, so a recycled card
        // does not briefly show its old topic.
        binding.executePendingBindings();
        if (item.topic.Thumbnails != null) {
            Glide.with(context).load(item.topic.Thumbnails.getUrl()).into(binding.topicImage);
        } else {
            // Loading null still replaces the request, so a recycled card does not keep the
            // previous topic's picture.
            Glide.with(context).load((String) null).into(binding.topicImage);
        }
    }

    private static class TopicHolder extends RecyclerView.ViewHolder {
        final TopicItemBinding binding;

        TopicHolder(TopicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
