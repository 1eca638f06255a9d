/*
 * Fills an endlessly scrolling pager of login intro pages, each showing one title and one summary
 * taken from two parallel arrays set by setData. The count is Integer.MAX_VALUE and each position
 * is wrapped onto the titles array. setData must therefore come before the pager asks for pages,
 * and summaries must be at least as long as titles.
 */
package com.jalvavo.music.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.music.free.online.infinity.R;

public class LoginTitlePagerAdapter extends PagerAdapter {
    private Context context;
    private String[] summaries,titles;
    public LoginTitlePagerAdapter(Context context){this.context = context;}
    public void setData(String[] titles ,String[] summaries){
        this.titles = titles;
        this.summaries = summaries;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position){
        int realPosition = position % titles.length;
        // A negative remainder is shifted into range, e.g. -1 with 3 titles becomes 2.
        if (realPosition < 0){
            realPosition += titles.length;
        }
        View view  = LayoutInflater.from(context).inflate(R.layout.item_login_title_view,null);
        // The title view is looked up with an id from the ads library's R class, not the app's.
        TextView titleText = (TextView) view.findViewById(com.facebook.ads.R.id.title);
        TextView summaryTetv = (TextView) view.findViewById(R.id.summary);
        titleText.setText(titles[realPosition]);
        summaryTetv.setText(summaries[realPosition]);
        ViewParent parent = view.getParent();
        if (parent != null){
            ((ViewGroup)parent).removeView(view);
        }
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
    @Override
    public int getCount(){
        return Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }
    @Override
    public int getItemPosition(Object object){
        // Every page is reported as changed, so a data-set change rebuilds all pages instead of
        // keeping old text.
        return POSITION_NONE;
    }
}
