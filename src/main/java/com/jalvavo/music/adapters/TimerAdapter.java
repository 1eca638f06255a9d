/*
 * Lists timer options as rows built from SettingRow items and reports a tapped row, with its
 * index, to the registered listener. Every row uses one layout, and bindItem, reached through the
 * base class's untyped hook, sets the binding and its click handler. A click within 500 ms of the
 * previously accepted one is dropped.
 */
package com.jalvavo.music.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.TimerItemBinding;
import com.jalvavo.music.models.beans.SettingRow;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

public class TimerAdapter extends BaseBindingAdapter {

    private Context context;
    private List<SettingRow> timers;
    private OnTimerClickListener clickListener;
    /**
     * Static, so the 500 ms window is shared by every TimerAdapter, not kept per list: a tap in
     * one list can swallow a tap in another within that window.
     */
    private static long lastClickTime;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        bindItem((BindingViewHolder<ViewDataBinding>) holder, (SettingRow) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder<ViewDataBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TimerAdapter(Context context, List<SettingRow> timers) {
        this.timers = timers;
        this.context = context;
    }

    public BindingViewHolder<ViewDataBinding> createHolder(ViewGroup parent, int viewType){
        return new BindingViewHolder2<>(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_timer_item, parent, false), this);
    }

    public void bindHolder(BindingViewHolder<ViewDataBinding> holder, int position){
        holder.bind(timers.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return timers == null ? 0 : timers.size();
    }

    public void bindItem(BindingViewHolder<ViewDataBinding> holder, final SettingRow timer) {
        TimerItemBinding binding = (TimerItemBinding) holder.binding;
        binding.setTimer(timer);
        binding.timerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final long currentClickTime = System.currentTimeMillis();
                // Ignore clicks that follow the previous one within 500 ms
                if (currentClickTime - lastClickTime >= 500) {
                    lastClickTime = currentClickTime;
                    // indexOf returns the first equal row, so duplicate rows report the first
                    // one's position, and -1 if the row is no longer in the list. The listener is
                    // read at click time.
                    if (clickListener != null) clickListener.onTimerClick(timer,timers.indexOf(timer));
                }
            }
        });
    }


    public void setOnTimerClickListener(OnTimerClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnTimerClickListener {
        void onTimerClick(SettingRow timer, int position);
    }
}
