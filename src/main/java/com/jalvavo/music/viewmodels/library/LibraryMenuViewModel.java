/*
 * Backs a menu of actions over a list of items of type T, routing each row click to a
 * PlayEditCallback or to sharing. setItems must be called before the share or add-to-playlist rows
 * are used, since both read the stored list. Every click first dismisses the dialog held by
 * DialogManager. setLayoutVisibility turns three booleans into the View visibility ints that the
 * share, power-save and sleep-timer rows bind to.
 */
package com.jalvavo.music.viewmodels.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.PlayEditCallback;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;

public class LibraryMenuViewModel<T> extends BaseViewModel {
    private PlayEditCallback<T> actionListener;
    /**
     * Null until setItems is called; add-to-playlist passes it on as is.
     */
    private List<T> items;
    /**
     * Holds View.VISIBLE or View.GONE; before setLayoutVisibility runs it is 0, which equals
     * View.VISIBLE.
     */
    public int shareVisibility;
    public int powerSaveVisibility;
    public int sleepTimerVisibility;

    public LibraryMenuViewModel(Context context, PlayEditCallback listener) {
        super(context);
        this.actionListener = listener;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void handleClick(View view) {
        // Dismissing first closes the menu whichever row was tapped, including ids that match no
        // case.
        DialogManager.getInstance().dismiss();
        switch (view.getId()) {
            case R.id.share_playlist_layout:
                // Only the first item is shared, and only when it is a CloudMedia; an empty or
                // null list, or other item types, do nothing.
                if(items!=null && !items.isEmpty()){
                    if(items.get(0) instanceof CloudMedia){
                        Map<String, String> params = new HashMap<>();
                        params.put("category","1");
                        params.put("source","1");
                        Analytics.logEvent("share_button_click", params);

                        // Casting context to Activity requires this view model to be built with an
                        // Activity context.
                        ShareUtils.FacebookShareUtils.shareMusicById((Activity)context, ((CloudMedia) items.get(0)).YoutubeVideoID,null);
                    }
                }
                break;
            case R.id.power_save_mode_layout:
                actionListener.onOpenFloatingWindow();
                break;
            case R.id.add_playlist_layout:
                actionListener.onAddToPlaylist(items);
                break;
            case R.id.sleep_timer_layout:
                actionListener.onSetTimer();
                break;
        }
    }

    public void setLayoutVisibility(boolean shareVisibility, boolean powerSaveVisibility, boolean sleepTimerVisibility){
        this.shareVisibility = shareVisibility? View.VISIBLE : View.GONE;
        this.powerSaveVisibility = powerSaveVisibility? View.VISIBLE : View.GONE;
        this.sleepTimerVisibility = sleepTimerVisibility? View.VISIBLE : View.GONE;
    }

}
