package com.jalvavo.music.utils;

import com.jalvavo.music.fragments.WakeupFragment;
import com.jalvavo.music.models.beans.WakeUpFriend;
import com.jalvavo.music.module.share.ShareUtils;

/**
 * Sends a friend the wake-up link for a key the server gave, through WhatsApp.
 */
public class WakeupPlayer {

    private final WakeupFragment fragment;

    public WakeupPlayer(WakeupFragment fragment) {
        this.fragment = fragment;
    }

    public void play(String key, WakeUpFriend friend) {
        ShareUtils.WhatsappShareUtils.awaken(fragment.getActivity(), key, 1, null);
    }
}
