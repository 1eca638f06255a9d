/*
 * Routes the three share buttons of a ShareItDialog to the matching share helper. Each click looks
 * up what is playing at that moment: the presenter's current video if there is a presenter and it
 * returns one, otherwise the music player's current song; with neither, the click does nothing.
 * setPresenter can come before or after showShareDialog, since nothing is read until a button is
 * pressed.
 */
package com.jalvavo.music.utils;

import android.app.Activity;

import com.jalvavo.music.dialog2.ShareItDialog;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.module.video.VideoPlayPresenter;
import com.jalvavo.music.player.MusicPlayer;
import com.music.free.online.infinity.R;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The share dialog of the players: shares the video of the presenter when one is set, else the
 * song the music player is on, to Facebook, WhatsApp or through the system.
 */
public class ShareController implements DialogListener {

    private final Activity activity;
    /**
     * Stays null for the song player, so video() returns null and the current song is shared.
     */
    private VideoPlayPresenter presenter;
    private ShareItDialog dialog;

    public ShareController(Activity activity) {
        this.activity = activity;
    }

    public void setPresenter(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    public void showShareDialog() {
        // A new dialog on each call; the field keeps only the latest, and that is the one
        // onCloseClicked dismisses.
        dialog = new ShareItDialog(activity, R.style.AlertDialogStyle, 2);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onCloseClicked() {
        dialog.dismiss();
    }

    @Override
    public void onFacebookClicked() {
        CloudMedia video = video();
        DbMusic song = song();
        if (video != null) {
            // Videos go out by their YouTube id, songs by their numeric id.
            ShareUtils.FacebookShareUtils.shareMusicById(activity, video.YoutubeVideoID, null);
        } else if (song != null) {
            ShareUtils.FacebookShareUtils.shareMusicByNumber(activity, song.id, null);
        }
    }

    @Override
    public void onWhatsappClicked() {
        CloudMedia video = video();
        DbMusic song = song();
        if (video != null) {
            ShareUtils.WhatsappShareUtils.shareMusicById(activity, video.YoutubeVideoID, null);
        } else if (song != null) {
            ShareUtils.WhatsappShareUtils.shareMusicByNumber(activity, song.id, null);
        }
    }

    @Override
    public void onTwitterClicked() {
        CloudMedia video = video();
        DbMusic song = song();
        if (video != null) {
            // Qualified in full because the import of module.share.ShareUtils hides this package's
            // own ShareUtils.
            com.jalvavo.music.utils.ShareUtils.shareVideo(video.YoutubeVideoID);
        } else if (song != null) {
            com.jalvavo.music.utils.ShareUtils.shareMusic(String.valueOf(song.id));
        }
    }

    private CloudMedia video() {
        return presenter == null ? null : presenter.getCurrentMedia();
    }

    private DbMusic song() {
        return MusicPlayer.getInstance(activity).getCurrentMusic();
    }
}
