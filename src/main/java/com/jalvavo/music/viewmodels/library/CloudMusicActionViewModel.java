/*
 * Backs one action row of a cloud-media menu. It holds the row's title, subtitle and type for the
 * layout. On a tap it closes the open dialog and passes the list from setCloudList to the listener
 * given at construction.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

public class CloudMusicActionViewModel extends BaseViewModel {

    public String title;
    public int type;

    public String subtitle;

    private OnCloudActionListener listener;

    private List<CloudMedia> cloudList;

    public CloudMusicActionViewModel(Context context, int type, String title, String subtitle, OnCloudActionListener listener) {
        super(context);
        this.title = title;
        this.type = type;
        this.subtitle = subtitle;
        this.listener = listener;
    }

    /**
     * Static helper that sets the ImageView's picture from a drawable resource id.
     */
    public static void bindImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public void onAction(View v) {
        DialogManager.getInstance().dismiss();
        // cloudList stays null until setCloudList is called, and a null listener would make this
        // tap throw.
        listener.onActionClick(v, cloudList);
    }

    public void setCloudList(List<CloudMedia> cloudList) {
        this.cloudList = cloudList;
    }

    public interface OnCloudActionListener {
        void onActionClick(View v, List<CloudMedia> cloudList);
    }
}
