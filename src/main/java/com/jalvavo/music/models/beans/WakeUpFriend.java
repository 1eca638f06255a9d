/*
 * Gson-mapped friend entry from a wake-up list, holding a sub id, nickname, last active time,
 * avatar URL and finished-task count. The static loadAvatar binds an avatar URL into a
 * CircleImageView with Glide, and hasValidTaskCount checks the count range.
 */
package com.jalvavo.music.models.beans;

import com.bumptech.glide.Glide;
import com.jalvavo.music.module.user.pojo.json.BasePojo;
import com.jalvavo.music.views.CircleImageView;
import com.google.gson.annotations.SerializedName;
import com.music.free.online.infinity.R;

public class WakeUpFriend extends BasePojo {
    @SerializedName("SubId")
    public String subId;

    @SerializedName("SubNickName")
    public String subNickName;

    @SerializedName("LastReportActive")
    public long lastReportActive;

    @SerializedName("SubNickAvatarUrl")
    public String subNickAvatarUrl;

    @SerializedName("TaskFinishCounts")
    public int taskFinishCounts;

    /**
     * Shows the default friend drawable while loading and when loading fails; dontAnimate turns
     * off Glide's transition when the image appears.
     */
    public static void loadAvatar(CircleImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.ic_friends_default)
                .error(R.drawable.ic_friends_default)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * True only for 0, 1 or 2; for example 3 or -1 give false.
     */
    public boolean hasValidTaskCount() {
        return taskFinishCounts >= 0 && taskFinishCounts <= 2;
    }
}
