/*
 * Loads images into views with Glide, choosing the source by content type: plain URLs, local
 * tracks, playlists, albums, artists, genres, SoundCloud tracks and video snippets. Most loads
 * share a placeholder and error drawable. Library entities are first fetched asynchronously from
 * MusicDataSource, and the Glide request is built inside the result callback from an
 * AudioCoverSource model. A separate blur pipeline copies a bitmap, shrinks it and blurs it with
 * RenderScript's intrinsic blur.
 */
package com.jalvavo.music.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.models.beans.LibraryItem;
import com.jalvavo.music.soundcloud.Snippet;
import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.views.CircleImageView;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.DataCallbacks.ResultCallback;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.utils.glide.AudioCoverSource;
import music.commonlibrary.utils.glide.CircleTransform;

public class ImageLoadUtils {

    /**
     * Uses the application instance as the Glide context, so the request is not bound to the
     * lifecycle of the view's Activity.
     */
    public static void loadImage(ImageView v, String uri) {
        Glide.with(MusicApplication.instance).load(uri).into(v);
    }

    public static void loadImageWithFallback(final ImageView imageView, String url) {
        // The literal text "null" loads the default drawable instead of a URL; any other string
        // loads as a center-cropped bitmap with that drawable as placeholder and error image.
        if (!url.equals("null")) {
            Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop().
                    placeholder(R.drawable.video_list_default_imge).
                    error(R.drawable.video_list_default_imge).
                    into(imageView);
        }else{
            Glide.with(imageView.getContext())
                    .load(Integer.valueOf(R.drawable.video_list_default_imge)).into(imageView);
        }

    }

    public static void loadBlurredImage(final ImageView imageView, String uri) {
        // A null or empty uri returns at once, leaving the view as it was.
        if(TextUtils.isEmpty(uri)) return;
        Glide.with(imageView.getContext()).load(uri)
                .asBitmap()
                .placeholder(R.drawable.video_list_default_imge)
                .dontTransform()
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            // Dividing each side by 6 shrinks a 600x480 image to 100x80, so the
                            // blur processes 1/36 of the pixels and the radius-25 blur spreads
                            // over a larger share of the picture.
                            resource = blurBitmapDefault(MusicApplication.instance, downscaleBitmap(resource, 6.f));
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    public static void loadImageSimple(ImageView v, String uri) {
        Glide.with(v.getContext()).load(uri).asBitmap().centerCrop().placeholder(R.drawable.video_list_default_imge).error(R.drawable.video_list_default_imge).into(v);
    }

    /**
     * AudioCoverSource.forMusic builds the cover model from the track; the generic playlist
     * drawable covers the loading and failure cases.
     */
    public static void loadMusicCover(ImageView v, DbMusic track) {
        Glide.with(v.getContext()).load(AudioCoverSource.forMusic(track, v.getContext()))
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(v);
    }

    /**
     * Cover for a list of tracks; the model comes from AudioCoverSource.forMusicList.
     */
    public static void loadPlaylistCover(ImageView v, List<DbMusic> musicList) {
        Glide.with(v.getContext()).load(AudioCoverSource.forMusicList(v.getContext(), musicList))
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(v);
    }

    public static void loadSoundCloudArtwork(ImageView v, SoundCloudMusic track) {
        Glide.with(v.getContext()).load(track.getArtwork_url())
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(v);
    }

    /**
     * Every object along the snippet-to-thumbnails chain must be non-null; the medium-size
     * thumbnail URL is loaded as a bitmap.
     */
    public static void loadVideoThumbnail(ImageView v, Snippet item) {
        Glide.with(v.getContext()).load(item.getSnippet().getThumbnails().medium.url)
                .asBitmap()
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(v);
    }

    /**
     * item.type selects the query: 0 track, 1 artist, 2 album, 3 playlist, 4 genre. Any other
     * value loads nothing. Artist, playlist and genre covers are built from their song lists,
     * whereas loadArtistImage uses forArtist with a circle crop.
     */
    public static void loadByItemType(ImageView v, LibraryItem item) {
        switch (item.type) {
            case 0:
                MusicDataSource.getInstance(v.getContext()).queryMusic(item.id, new ResultCallback<DbMusic>() {
                    @Override
                    public void onResult(DbMusic object) {
                        Glide.with(v.getContext()).load(AudioCoverSource.forMusic(object, v.getContext()))
                                .placeholder(R.drawable.icon_play_list_default)
                                .error(R.drawable.icon_play_list_default)
                                .into(v);
                    }
                });
                return;
            case 1:
                MusicDataSource.getInstance(v.getContext()).queryArtist(item.id, new ResultCallback<DbArtist>() {
                    @Override
                    public void onResult(DbArtist object) {
                        Glide.with(v.getContext()).load(AudioCoverSource.forMusicList(v.getContext(), object.getSongs()))
                                .placeholder(R.drawable.icon_play_list_default)
                                .error(R.drawable.icon_play_list_default)
                                .into(v);
                    }
                });
                return;
            case 2:
                MusicDataSource.getInstance(v.getContext()).queryAlbum(item.id, new ResultCallback<DbAlbum>() {
                    @Override
                    public void onResult(DbAlbum object) {
                        Glide.with(v.getContext()).load(AudioCoverSource.forAlbum(v.getContext(), object))
                                .placeholder(R.drawable.icon_play_list_default)
                                .error(R.drawable.icon_play_list_default)
                                .into(v);
                    }
                });
                return;
            case 3:
                MusicDataSource.getInstance(v.getContext()).queryPlaylist(item.id, new ResultCallback<DbPlaylist>() {
                    @Override
                    public void onResult(DbPlaylist object) {
                        Glide.with(v.getContext()).load(AudioCoverSource.forMusicList(v.getContext(), object.getSongs()))
                                .placeholder(R.drawable.icon_play_list_default)
                                .error(R.drawable.icon_play_list_default)
                                .into(v);
                    }
                });
                return;
            case 4:
                MusicDataSource.getInstance(v.getContext()).queryGenres(item.id, new ResultCallback<DbGenres>() {
                    @Override
                    public void onResult(DbGenres object) {
                        Glide.with(v.getContext()).load(AudioCoverSource.forMusicList(v.getContext(), object.getSongs()))
                                .placeholder(R.drawable.icon_play_list_default)
                                .error(R.drawable.icon_play_list_default)
                                .into(v);
                    }
                });
                // Ending with break rather than return has the same effect here, since nothing
                // follows the switch.
                break;
        }

    }

    /**
     * Re-queries the album by id, so the cover is built from the record MusicDataSource returns
     * rather than from the album passed in.
     */
    public static void loadAlbumCover(ImageView v, DbAlbum album) {
        MusicDataSource.getInstance(v.getContext()).queryAlbum(album.id, new ResultCallback<DbAlbum>() {
            @Override
            public void onResult(DbAlbum object) {
                Glide.with(v.getContext()).load(AudioCoverSource.forAlbum(v.getContext(), object))
                        .placeholder(R.drawable.icon_play_list_default)
                        .error(R.drawable.icon_play_list_default)
                        .into(v);
            }
        });
    }

    /**
     * Artist image, center-cropped and drawn as a circle by CircleTransform, with the artist
     * default drawable for loading and failure.
     */
    public static void loadArtistImage(ImageView v, DbArtist album) {
        MusicDataSource.getInstance(v.getContext()).queryArtist(album.id, new ResultCallback<DbArtist>() {
            @Override
            public void onResult(DbArtist object) {
                Glide.with(v.getContext()).load(AudioCoverSource.forArtist(v.getContext(), object))
                        .centerCrop().placeholder(R.drawable.artist_img_default)
                        .error(R.drawable.artist_img_default)
                        .transform(new CircleTransform(v.getContext()))
                        .into(v);
            }
        });
    }

    /**
     * Avatar cut to a circle, with dontAnimate so the result replaces the placeholder without
     * Glide's transition.
     */
    public static void loadAvatar(CircleImageView v, String uri) {
        Glide.with(v.getContext()).load(uri)
                .centerCrop()
                .placeholder(R.drawable.avatar_img_default)
                .error(R.drawable.avatar_img_default)
                .dontAnimate()
                .transform(new CircleTransform(v.getContext())).into(v);
    }

    /**
     * Output has the input's size in ARGB_4444. ScriptIntrinsicBlur accepts radii above 0 and up
     * to 25; setRadius throws outside that range. A new RenderScript context is created for each
     * call and destroyed before returning.
     */
    public static Bitmap blurBitmap(Context mContext, Bitmap bitmap, float blurPixel) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        RenderScript rs = RenderScript.create(mContext);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        //设定模糊度
        blurScript.setRadius(blurPixel);
        // Perform the Renderscript
        blurScript.setInput(allIn);
        // Runs the blur over every pixel of allIn and writes into allOut, which shares outBitmap's
        // size.
        blurScript.forEach(allOut);
        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        // Releases the per-call RenderScript context once the pixels have been copied back.
        rs.destroy();

        return outBitmap;
    }

    /**
     * 默认模糊度模糊处理图片功能
     */
    public static Bitmap blurBitmapDefault(Context mContext, Bitmap srcBitmap) {
        // 25 is the largest radius ScriptIntrinsicBlur accepts, giving the strongest single-pass
        // blur.
        return blurBitmap(mContext, srcBitmap, 25);
    }

    /**
     * 将图片传参大小缩放
     */
    public static Bitmap downscaleBitmap(Bitmap bitmap, float scaleInSampleSize) {
        // Integer truncation: a 100-pixel width divided by 6 gives 16. An input narrower or
        // shorter than the factor gives 0, which createScaledBitmap rejects.
        int scaleWidth = (int) (bitmap.getWidth() / scaleInSampleSize);
        int scaleHeight = (int) (bitmap.getHeight() / scaleInSampleSize);
        Bitmap bitmapCopy = copyBitmap(bitmap);
        // The bitmap is first redrawn into ARGB_4444 by copyBitmap, then scaled without filtering
        // (false).
        return Bitmap.createScaledBitmap(bitmapCopy, scaleWidth, scaleHeight, false);
    }

    /**
     * 拷贝一份图片
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        // Draws the source at the origin onto a new ARGB_4444 bitmap of the same size, which keeps
        // 4 bits per channel.
        Bitmap dstBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(dstBmp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return dstBmp;
    }

    public static void loadResourceImage(ImageView v, int resId) {
        // Boxing the id as Integer makes Glide treat it as a drawable resource id, not a string
        // path.
        Glide.with(MusicApplication.instance).load(Integer.valueOf(resId)).into(v);
    }
}
