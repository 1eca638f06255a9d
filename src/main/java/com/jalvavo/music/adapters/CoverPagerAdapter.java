/*
 * Supplies the album-cover pages of the player's pager from a list of tracks, loading each cover
 * through Glide with a source built from the track. Pages taken down by destroyItem go into a
 * queue, and the next instantiateItem reuses one from it, inflating a new view only when the queue
 * is empty.
 */
package com.jalvavo.music.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.music.free.online.infinity.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.glide.AudioCoverSource;

public class CoverPagerAdapter extends PagerAdapter {

    /**
     * Cached image lookup kept as the page's tag, so a reused page skips findViewById.
     */
    class CoverHolder {
        ImageView coverImage;
    }
    private List<DbMusic> covers;
    private Queue<View> recycledViews = new LinkedList<>();

    @Override public int getCount() {
        if (covers != null && covers.size() > 0) return covers.size();
        else return 0;
    }

    public CoverPagerAdapter() {
    }

    public void setCovers(List<DbMusic> covers) {
        this.covers = covers;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CoverHolder holder;
        View view;
        // A reused page already carries its holder in the tag; a new one gets a holder built and
        // tagged here.
        if (recycledViews.size() > 0) {
            view = recycledViews.poll();
            holder = (CoverHolder) view.getTag();
        } else {
            view = View.inflate(container.getContext(), R.layout.view_player_cover_img, null);
            holder = new CoverHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.cover_img);
            view.setTag(holder);
        }

        Glide.with(container.getContext()).load(AudioCoverSource.forMusic(covers.get(position),container.getContext()))
                .into(holder.coverImage);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The detached view goes back into the pool for a later page.
        recycledViews.offer(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
