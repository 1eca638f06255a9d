/*
 * ViewPager adapter with one page per drawable id in bannerIds. Each page inflates
 * item_user_banner, shows the drawable, and reports taps with its position and drawable id to an
 * optional BannerClickListener. instantiateItem adds the page view to the container and returns it
 * as the page key, so destroyItem removes that same view and isViewFromObject compares by
 * identity.
 */
package com.jalvavo.music.module.user.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.music.free.online.infinity.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter{

    private BannerClickListener listener;
    private ArrayList<Integer> bannerIds;

    public BannerPagerAdapter(ArrayList<Integer> bannerIds) {
        this.bannerIds = bannerIds;
    }

    public void setListener(BannerClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return bannerIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Context context = container.getContext();
        // Inflated without a parent, so addView below is what attaches it.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.item_user_banner, null, false);
        bannerView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the page was built still gets
                // clicks; a null listener drops them.
                if(listener != null){
                    listener.onBannerClick(v, position, bannerIds.get(position));
                }
            }

        });
        ImageView bg = (ImageView) bannerView.findViewById(R.id.iv_bg);
        bg.setImageResource(bannerIds.get(position));
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface BannerClickListener{
        void onBannerClick(View view, int position, int drawable);
    }

}
