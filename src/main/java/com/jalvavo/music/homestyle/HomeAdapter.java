package com.jalvavo.music.homestyle;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvavo.music.databinding.MusicCardBaseBinding;
import com.jalvavo.music.databinding.RoundMusicCardBaseBinding;

import music.commonlibrary.cloudDataSource.CloudTopic;

/** The row holder of the home-style lists. */
public final class HomeAdapter {
    private HomeAdapter() {
    }

    /** Variable id of the item of the home-style bindings. */
    public static final int ITEM_VARIABLE = 18;

    /**
     * A card of a home-style list. Binding an item gives the card a {@link SongCardViewModel};
     * cards with a title and an image also show the topic's title, description and thumbnail.
     */
    public static class HomeViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private final T binding;

        public HomeViewHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(AbsHomeItemData item) {
            binding.setVariable(ITEM_VARIABLE, new SongCardViewModel(item));
            if (item.getData() instanceof CloudTopic) {
                CloudTopic topic = (CloudTopic) item.getData();
                if (binding instanceof MusicCardBaseBinding) {
                    MusicCardBaseBinding card = (MusicCardBaseBinding) binding;
                    show(topic, card.title, card.subtitle, card.image);
                } else if (binding instanceof RoundMusicCardBaseBinding) {
                    RoundMusicCardBaseBinding card = (RoundMusicCardBaseBinding) binding;
                    show(topic, card.title, card.subtitle, card.roundImage);
                }
            }
            binding.executePendingBindings();
        }

        private static void show(CloudTopic topic, TextView title, TextView subtitle, ImageView image) {
            title.setText(topic.title);
            subtitle.setText(topic.description);
            subtitle.setVisibility(topic.description == null ? View.GONE : View.VISIBLE);
            if (topic.Thumbnails != null) {
                Glide.with(image.getContext()).load(topic.Thumbnails.getUrl()).into(image);
            } else {
                Glide.clear(image);
                image.setImageDrawable(null);
            }
        }
    }
}
