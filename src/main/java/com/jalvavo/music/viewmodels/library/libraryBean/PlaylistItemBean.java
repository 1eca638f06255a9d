/*
 * Wraps one playlist for a two-column library grid and computes the tile width and image size from
 * the screen width. It carries the playlist, its position, a state value and a click listener.
 * Static helpers size image and text views, format the song count and pick a cover for a playlist.
 * Clicks go to the listener together with this bean, so the listener can read the playlist and
 * position.
 */
package com.jalvavo.music.viewmodels.library.libraryBean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvavo.music.fragments.LibraryFragment;
import com.jalvavo.music.views.CoverTransform;
import com.music.free.online.infinity.R;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.utils.glide.AudioCoverSource;
import music.commonui.utils.DensityUtil;

public class PlaylistItemBean {
    public int iconRes;
    public DbPlaylist playlist;
    public int state;

    private int position;
    private LibraryFragment.LibraryItemClickListener listener;

    public int width;
    public int imageSize;

    {
        // Runs before either constructor, so every bean starts with the default playlist icon.
        iconRes = R.drawable.icon_play_list_default;
    }

    /**
     * Leaves position, playlist, width and imageSize at zero or null; only the three-argument
     * constructor computes the sizes.
     */
    public PlaylistItemBean() {
    }

    public PlaylistItemBean(Context context, int pos, DbPlaylist playlist) {
        this.position = pos;
        this.playlist = playlist;

        this.state = 0;

        // Subtracts the list padding on both sides and four item margins (two per column) from the
        // screen width, then splits the rest in two. With a 1080 px screen, 24 px padding and 12
        // px margins: 1080 - 48 - 48 = 984, so width is 492.
        this.width = ((DensityUtil.screenWidth - (context.getResources().getDimensionPixelOffset(R.dimen.library_list_padding) * 2))
                - (context.getResources().getDimensionPixelOffset(R.dimen.library_list_item_margin) * 4)) / 2;
        // The image side is 70% of the tile, truncated: 492 * 0.7 = 344.4 becomes 344.
        this.imageSize = (int) (this.width * 0.7);
    }

    public void setListener(LibraryFragment.LibraryItemClickListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public static void setImageSize(ImageView imageView, int size) {
        // Writes into the view's current layout params, so the view must already have them.
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
    }

    public static void setTextMaxWidth(TextView textView, int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public static void setSongCountText(TextView txt, DbPlaylist playlist) {
        int count =0;
        // Music lists count their songs. Other lists count media items, and a null media list
        // counts as 0.
        if (playlist.isMusicList()){
            count = playlist.getSongs().size();
        } else {
            if(playlist.getMediaList() == null){
                count = 0;
            }else {
                count = playlist.getMediaList().size();
            }
        }

        // Uses the same plural resource as LibrarySection, so counts read alike in both places.
        txt.setText(txt.getResources().getQuantityString(R.plurals.library_play_list_title,
                count, count));
    }

    public DbPlaylist getPlaylist() {
        return playlist;
    }

    public int getPosition() {
        return position;
    }

    public void onItemClick(View view){
        // Does nothing until setListener has been called.
        if (listener != null){
            listener.onLibraryItemClick(view, this);
        }
    }

    public static void loadPlaylistCover(ImageView view, DbPlaylist playlist) {
        // Checks run in a fixed order and the first match wins: online source, id -200, music
        // list, video list. A playlist matching none of these leaves the view untouched.
        if (playlist == null) {
            return;
        }

        // Online playlists load coverUrl as a center-cropped bitmap before any id check.
        if(!TextUtils.isEmpty(playlist.source) && playlist.source.equals("online")){
            Glide.with(view.getContext()).load(playlist.coverUrl).asBitmap().centerCrop().into(view);
            return;
        }

        if (playlist.id == -200) {
            Glide.with(view.getContext()).load(Integer.valueOf(R.drawable.icon_play_list_create)).into(view);
            return;
        }

        // Music lists build a cover from their songs. Ids -1, -2 and -3 each get their own
        // placeholder and error icon; any other id gets the default icon.
        if (playlist.isMusicList()) {
            if (playlist.id == -1) {
                Glide.with(view.getContext())
                        .load(AudioCoverSource.forMusicList(view.getContext(), playlist.getSongs()))
                        .placeholder(R.drawable.icon_play_list_recently)
                        .error(R.drawable.icon_play_list_recently)
                        .into(view);
            } else if (playlist.id == -2) {
                Glide.with(view.getContext())
                        .load(AudioCoverSource.forMusicList(view.getContext(), playlist.getSongs()))
                        .placeholder(R.drawable.icon_play_list_last_add)
                        .error(R.drawable.icon_play_list_last_add)
                        .into(view);
            } else if (playlist.id == -3) {
                Glide.with(view.getContext())
                        .load(AudioCoverSource.forMusicList(view.getContext(), playlist.getSongs()))
                        .placeholder(R.drawable.icon_play_list_favorite_music)
                        .error(R.drawable.icon_play_list_favorite_music)
                        .into(view);
            } else {
                Glide.with(view.getContext())
                        .load(AudioCoverSource.forMusicList(view.getContext(), playlist.getSongs()))
                        .placeholder(R.drawable.icon_play_list_default)
                        .error(R.drawable.icon_play_list_default)
                        .into(view);
            }
            return;
        }

        if(playlist.isVideoList()){
            // A null or empty media list shows the video icon directly. Otherwise the first item's
            // thumbnail URL is loaded, which requires that item to be a CloudMedia.
            if(playlist.getMediaList() == null || playlist.getMediaList().isEmpty()){
                Glide.with(view.getContext()).load(Integer.valueOf(R.drawable.icon_play_list_favorite_video)).into(view);
            }else{
                Glide.with(view.getContext())
                        .load(((CloudMedia) playlist.getMediaList().get(0)).Thumbnails.getUrl())
                        .placeholder(R.drawable.icon_play_list_favorite_video)
                        .error(R.drawable.icon_play_list_favorite_video)
                        .bitmapTransform(new Transformation[]{new CoverTransform(view.getContext())})
                        .into(view);
            }
        }

    }
}
