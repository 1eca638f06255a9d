/*
 * Builds the pages of an image carousel from a list of cloud topics. For each requested position,
 * instantiateItem wraps the position onto the list and inflates a fresh page. It then loads the
 * topic's thumbnail or a fallback through Glide, tags the page with its topic and adds it to the
 * pager, and taps go to whatever banner listener is set at that moment.
 */
package com.jalvavo.music.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudTopic;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<CloudTopic> topics;
    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // The pager reports an endless count, so map the position back onto the list
        int realPosition = position % topics.size();
        // Java's % keeps the sign of the dividend, so a negative position gives a negative
        // remainder; adding the size brings it into 0..size-1, e.g. -1 % 3 = -1, then 2.
        if (realPosition < 0){
            realPosition += topics.size();
        }
        View view  = LayoutInflater.from(context).inflate(R.layout.item_banner_view,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_imge);
        LinearLayout viewcount_layout = (LinearLayout) view.findViewById(R.id.viewcount_layout);
        TextView numView = (TextView) view.findViewById(R.id.viewcount_num);
        //设置不显示收听人数
        viewcount_layout.setVisibility(View.GONE);
        // An empty thumbnail URL falls back to a bundled image: the invite banner for the topic
        // titled "invite_friend", otherwise the default list colour.
        if(TextUtils.isEmpty(topics.get(realPosition).Thumbnails.getUrl())){
            if("invite_friend".equals(topics.get(realPosition).title)){
                Glide.with(context).load(R.drawable.invite_friends_banner).centerCrop().dontAnimate().into(imageView);
            }else{
                Glide.with(context).load(R.color.video_list_item_default).centerCrop().dontAnimate().into(imageView);
            }
        }else{
            Glide.with(context).load(topics.get(realPosition).Thumbnails.getUrl()).placeholder(R.drawable.video_recommendation).centerCrop().dontAnimate().into(imageView);
        }
        // A view inflated with a null root has no parent yet; the check keeps addView from
        // throwing if it ever had one.
        ViewParent parent = view.getParent();
        if (parent != null){
            ((ViewGroup)parent).removeView(view);
        }
        // Every bind overwrites the topic's style with 0, and the topic itself becomes the tag of
        // the view handed to the listener on click.
        topics.get(realPosition).style = 0;
        view.setTag(topics.get(realPosition));
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after pages exist still
                // reaches them.
                if (listener != null){
                    listener.onClick2(view);
                }
            }
        });
        return view;
    }
    public void setOnBannerClickListener(OnBannerClickListener listener){
        this.listener = listener;
    }
    private OnBannerClickListener listener;
    public interface OnBannerClickListener{
        void onClick2(View view);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
    @Override
    public int getCount(){
        // An effectively endless count; instantiateItem wraps each position back onto the list.
        // No topics, no pages: instantiateItem would divide by a size of zero.
        return topics == null || topics.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
    public BannerPagerAdapter(Context context){this.context = context;}
    /**
     * The list is held by reference; since getItemPosition answers POSITION_NONE, the notify makes
     * the pager drop and rebuild every page.
     */
    public void setTopics(List<CloudTopic> topics){
        this.topics = topics;
        notifyDataSetChanged();
    }

}
