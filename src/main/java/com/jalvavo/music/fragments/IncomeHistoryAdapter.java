/*
 * Shows up to 30 point records in a RecyclerView, one row per record. setRecords sorts the given
 * list by PointRecord's own ordering and trims it. Each row is bound with a signed point amount,
 * the record's description, an icon and a time formatted against the current clock. The icon comes
 * from the task that TaskManager builds from the record's reason.
 */
package com.jalvavo.music.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.VideoItemBindingBase;
import com.jalvavo.music.fragments.holder.VideoItemHolder;
import com.jalvavo.music.models.beans.PointRecord;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.task.TaskBase;
import com.jalvavo.music.utils.AppUtils;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IncomeHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PointRecord> records;

    public IncomeHistoryAdapter(Context context){
        this.context=context;
        records=new ArrayList<>();
    }

    /**
     * The list passed in is kept by reference and sorted in place, so the caller's list is
     * reordered too. Example: 45 records are sorted, then replaced by a subList view of the first
     * 30. A null or empty list skips sorting, and getItemCount then reports 0. Nothing here tells
     * the RecyclerView that the data changed.
     */
    public void setRecords(ArrayList<PointRecord> records) {
        this.records = records;
        if (this.records == null || this.records.size() == 0) return;
        Collections.sort(this.records);
        if (this.records.size() > 30) {
            this.records = this.records.subList(0, 30);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_income_hislist, parent, false);
        VideoItemHolder holder = new VideoItemHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PointRecord record = records.get(position);
        VideoItemHolder holder = (VideoItemHolder) viewHolder;
        holder.getBinding().setItem(record);
        // A plus sign is added only for positive values, because negative numbers already print
        // their own minus. Example: 5 gives "+5", 0 gives "0" and -3 gives "-3".
        if (record.point > 0) {
            holder.getBinding().titleText.setText("+" + record.point);
        } else {
            holder.getBinding().titleText.setText("" + record.point);
        }
        TaskBase taskBase=null;
        // Any reason that contains "Exchange Product" maps to the same task key, so all such rows
        // share one icon.
        if (record.reason.contains("Exchange Product")) {
            taskBase=TaskManager.createTask("Exchange Product");
        } else {
            taskBase=TaskManager.createTask(record.reason);
        }
        holder.getBinding().pointText.setText(record.desc);
        // When createTask returns null for an unknown reason, the row falls back to the
        // share-income icon.
        if (taskBase != null) {
            holder.getBinding().iconImage.setImageResource(taskBase.getIcon());
        } else {
            holder.getBinding().iconImage.setImageResource(R.drawable.icon_task_share_income);
        }
        String time = AppUtils.formatTime(context, record.utcTimeSec, System.currentTimeMillis());
        holder.getBinding().timeText.setText(time);
    }
}
