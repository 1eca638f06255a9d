package com.jalvavo.music.profile;

import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;

/**
 * The signed-in user as the invite page's banner shows them: name and points.
 */
public class UserProfile {

    public static String getName() {
        UserBen user = UserManager.getInstance().loadUser();
        return user == null ? "" : user.getNickName();
    }

    public static String getDescription() {
        UserBen user = UserManager.getInstance().loadUser();
        return user == null ? "" : user.getPointsText();
    }
}
