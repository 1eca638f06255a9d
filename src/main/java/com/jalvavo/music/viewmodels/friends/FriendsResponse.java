/*
 * Gson model of the friends-list reply: a total, a count and a list of Friend entries, each mapped
 * from the server's JSON keys through @SerializedName. The code never sets these fields, so their
 * values come only from deserialization. Absent keys leave numbers at zero and leave strings and
 * the list at null.
 */
package com.jalvavo.music.viewmodels.friends;

import com.jalvavo.music.module.user.pojo.json.BasePojo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendsResponse extends BasePojo {


    @SerializedName(value = "Total")
    private int total;

    @SerializedName(value = "Counts")
    private int counts;

    @SerializedName(value = "Friends")
    private List<Friend> friends;

    public int getTotal() {
        return total;
    }

    public int getCounts() {
        return counts;
    }

    public List<Friend> getFriends() {
        return friends;
    }

    public static class Friend {

        /**
         * FriendItemViewModel uses SSubId to decide registration. It then reads the SSub-keyed
         * name and income for registered friends and the Sub-keyed ones otherwise.
         */
        @SerializedName(value = "SSubId")
        private String subId;

        @SerializedName(value = "SubNickName")
        private String subNickName;

        @SerializedName(value = "SubInCome")
        private int subIncome;

        @SerializedName(value = "SSubIncome")
        private int totalIncome;

        /**
         * FriendItemViewModel multiplies this by 1000 before using it as epoch milliseconds.
         */
        @SerializedName(value = "UpdateTime")
        private long updateTime;

        @SerializedName(value = "SSubNickAvatarUrl")
        private String friendAvatarUrl;

        @SerializedName(value = "SSubNickName")
        private String friendNickName;

        @SerializedName(value = "SubNickAvatarUrl")
        private String avatarUrl;

        public String getSubId() {
            return subId;
        }

        public String getSubNickName() {
            return subNickName;
        }

        public int getSubIncome() {
            return subIncome;
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getFriendAvatarUrl() {
            return friendAvatarUrl;
        }

        public String getFriendNickName() {
            return friendNickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
