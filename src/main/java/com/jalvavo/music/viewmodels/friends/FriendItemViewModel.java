/*
 * Wraps one friend record for list display and picks between two sets of fields by whether the
 * record counts as registered. The income, nickname and hint getters each branch on isRegistered.
 * The update time becomes either a calendar date or a relative hour, minute or second count.
 * Avatars load from the network or from a default drawable.
 */
package com.jalvavo.music.viewmodels.friends;

import com.bumptech.glide.Glide;
import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.views.CircleImageView;
import com.music.free.online.infinity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FriendItemViewModel {

    private static final String TAG = "d";
    /**
     * Starts as an empty record so the getters work before setFriend is called. An empty record
     * has a null sub id, so it counts as unregistered.
     */
    private FriendsResponse.Friend friend=new FriendsResponse.Friend();

    public void setFriend(FriendsResponse.Friend friend) {
        this.friend = friend;
    }

    public FriendsResponse.Friend getFriend(){
        return friend;
    }

    public boolean isRegistered(){
        // A sub id that is null or exactly "-" means unregistered. Any other value counts as
        // registered.
        return !("-".equals(friend.getSubId())||friend.getSubId() == null);
    }

    public String getIncomeText(){
        return isRegistered()?"+"+ friend.getTotalIncome():"+"+friend.getSubIncome();
    }

    public String getNickName(){
        return isRegistered()?friend.getFriendNickName():friend.getSubNickName();
    }

    public String getSubId(){
        return friend.getSubNickName();
    }

    public String getHint(){
        return isRegistered()? AppHelperKt.getString2(R.string.friends_list_des_1):AppHelperKt.getString2(R.string.friends_list_des_2);
    }

    public String getUpdateTimeText(){


        SimpleDateFormat dateFormat=new SimpleDateFormat("MM/dd/yyyy");
        // The stored time is multiplied by 1000 and then treated as epoch milliseconds.
        long updateTime=friend.getUpdateTime()*1000;
        long curTime=System.currentTimeMillis();
        long interval = curTime-updateTime;

        // A time in the future, or one more than a day old, is shown as a MM/dd/yyyy date instead
        // of a relative count.
        if (interval<=0){
            return dateFormat.format(new Date(updateTime));
        }else if (interval>24*3600*1000){
            return dateFormat.format(new Date(updateTime));
        }else if (interval<24*3600*1000&&interval>=3600*1000){
            return TimeUnit.MILLISECONDS.toHours(interval)+" "+AppHelperKt.getString2(R.string.time_str_hour);
        }else if (interval<3600*1000&&interval>=60*1000){
            return TimeUnit.MILLISECONDS.toMinutes(interval)+" "+AppHelperKt.getString2(R.string.time_str_minutes);
        }else {
            return TimeUnit.MILLISECONDS.toSeconds(interval)+" "+AppHelperKt.getString2(R.string.time_str_seconds);
        }

    }

    /**
     * Only registered friends get a network image; others show the default avatar.
     */
    public static void loadAvatar(CircleImageView view,String avatarUrl,boolean isRegister ){
        if (isRegister==true){
            Glide.with(view.getContext()).load(avatarUrl).placeholder(R.drawable.ic_friends_default)
                    .error(R.drawable.ic_friends_default)
                    .dontAnimate()
                    .into(view);
        }else {
            Glide.with(view.getContext()).load(R.drawable.ic_friends_default)
                    .dontAnimate()
                    .into(view);
        }
    }



}
