/*
 * Exposes a user bean to data binding, reading each value straight from the bean; setCoins writes
 * points back and signals binding property id 12 so bound views refresh.
 */
package com.jalvavo.music.models.beans.binding;

import android.databinding.BaseObservable;

import com.jalvavo.music.models.beans.UserBen;

public class UserViewModel extends BaseObservable {

    private UserBen user;

    public UserViewModel(UserBen user) {
        this.user = user;
    }

    /**
     * False for a null user or an id of -1000; the other getters do not check for null.
     */
    public boolean isLoggedIn() {
        return user != null && user.getId() != -1000;
    }

    public String getName() {
        return user.getNickName();
    }

    public int getCoins() {
        return user.getPoints();
    }

    public void setCoins(int amount) {
        user.setPoints(amount);
        notifyPropertyChanged(12);
    }

    public String getAvatarUrl() {
        return user.getAvatarUrl();
    }

    public String getUserEmail() {
        return user.getEmail();
    }

}
