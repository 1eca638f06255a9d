package com.jalvavo.music.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavo.music.models.beans.CountryInfo;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.models.beans.WakeUpFriend;
import com.jalvavo.music.models.beans.WakeUpUserInfo;
import com.jalvavo.music.viewmodels.wakeup.WakeupViewModel;
import com.music.free.online.infinity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.VideoSearcher;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.CacheUtils;

/**
 * Small helpers shared by the screens: parsing the catalogue, formatting, links and sizes.
 */
public class AppUtils {

    /** The app's Facebook page, opened by "like us on Facebook". */
    private static final String FACEBOOK_PAGE = "https://www.facebook.com/";

    /** Calling codes of the content countries (R.array.country_short). */
    private static final Map<String, String> DIAL_CODES = new HashMap<>();

    static {
        String[] codes = {"BR", "55", "CA", "1", "FR", "33", "DE", "49", "IN", "91", "ID", "62", "IT", "39", "JP", "81",
                "MX", "52", "PH", "63", "RU", "7", "ES", "34", "TH", "66", "TR", "90", "GB", "44", "US", "1", "VN", "84"};
        for (int i = 0; i < codes.length; i += 2) {
            DIAL_CODES.put(codes[i], codes[i + 1]);
        }
    }

    // ---- catalogue

    public static List<CloudChannel> parseChannels(String json) {
        return new Gson().fromJson(json, new TypeToken<List<CloudChannel>>() {}.getType());
    }

    public static List<CloudMedia> parseMediaList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<CloudMedia>>() {}.getType());
    }

    /** The channels last fetched from the catalogue, or null when none are cached. */
    public static List<CloudChannel> getChannels(Context context) {
        String json = CacheUtils.loadChannels(context);
        return TextUtils.isEmpty(json) ? null : parseChannels(json);
    }

    /** The first video list of the channel with this title, or null. */
    public static String findChannelId(List<CloudChannel> channels, String title) {
        if (channels == null) {
            return null;
        }
        for (CloudChannel channel : channels) {
            if (title.equals(channel.title) && channel.data != null && !channel.data.isEmpty()
                    && channel.data.get(0).data != null && !channel.data.get(0).data.isEmpty()) {
                return channel.data.get(0).data.get(0);
            }
        }
        return null;
    }

    // ---- songs

    /** Where the song comes from (local or online), for analytics. */
    public static String getCategory(DbMusic music) {
        return music == null ? "" : music.isOnline() ? DbMusic.SOURCE_ONLINE : DbMusic.SOURCE_LOCAL;
    }

    public static String getCategory(List<DbMusic> musics) {
        return musics == null || musics.isEmpty() ? "" : getCategory(musics.get(0));
    }

    /** Groups search results by their source, keeping the order within each source. */
    public static void sortTracks(List<VideoSearcher.VideoItem> tracks) {
        Collections.sort(tracks, new Comparator<VideoSearcher.VideoItem>() {
            @Override
            public int compare(VideoSearcher.VideoItem a, VideoSearcher.VideoItem b) {
                return Integer.compare(a.source, b.source);
            }
        });
    }

    // ---- account and country

    public static List<CountryInfo> getCountries(Context context) {
        String[] names = context.getResources().getStringArray(R.array.country);
        String[] isos = context.getResources().getStringArray(R.array.country_short);
        List<CountryInfo> countries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            countries.add(new CountryInfo(DIAL_CODES.get(isos[i]), names[i], isos[i]));
        }
        return countries;
    }

    /** Calling code of the user's country, as "+55", or "" when it is not a content country. */
    public static String getCountryCode(Context context) {
        return dialCode(AppPreferences.getInstance(context).getCountryCode(context));
    }

    private static String dialCode(String iso) {
        String code = DIAL_CODES.get(iso == null ? "" : iso.toUpperCase(Locale.US));
        return code == null ? "" : "+" + code;
    }

    /** The e-mail address bound to the signed-in account, or "". */
    public static String getAccountEmail(Context context) {
        UserBen user = UserManager.getInstance().loadUser();
        return user == null || user.getBindEmail() == null ? "" : user.getBindEmail();
    }

    /** Marks the user as signed out. */
    public static void clearLoginState(Context context) {
        UserManager.getInstance().loggedIn = false;
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(Context context, String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    /** A bound phone number with its middle hidden: "+5511****4321". */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, phone.length() - 8) + "****" + phone.substring(phone.length() - 4);
    }

    /** A bound address with its name hidden after two letters: "jo***@mail.com". */
    public static String formatEmail(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        if (at < 0) {
            return email;
        }
        return email.substring(0, Math.min(2, at)) + "***" + email.substring(at);
    }

    // ---- friends

    public static void handleWakeupUserInfo(WakeUpUserInfo info, WakeupViewModel viewModel) {
        viewModel.showWakeupList(info.getFriends());
    }

    /** Whether the friend has been away for the server's recall interval. Times are in seconds. */
    public static boolean isFriendDue(WakeUpFriend friend, long nowSec, int intervalDays) {
        return nowSec - friend.lastReportActive >= intervalDays * 24L * 3600L;
    }

    // ---- time

    /** A duration as "m:ss", or "h:mm:ss" from one hour. */
    public static String formatTime(long millis) {
        return DateUtils.formatElapsedTime(millis / 1000);
    }

    /** A moment in seconds, as the server gives it, in the date pattern. */
    public static String formatTime(long sec, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(sec * 1000));
    }

    /** A past moment (in seconds) relative to now (in ms): "5 minutes ago", "yesterday"... */
    public static String formatTime(Context context, long utcSec, long now) {
        return DateUtils.getRelativeTimeSpanString(utcSec * 1000L, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    // ---- views

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Sets the font from the app's assets on the text view, or on every text view inside the layout. */
    public static void applyFont(View view, String assetPath) {
        applyFont(view, Typeface.createFromAsset(view.getContext().getAssets(), assetPath));
    }

    private static void applyFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i), typeface);
            }
        }
    }

    /** Gives the view the height that keeps width:height at the ratio, for its current width. */
    public static void resizeByRatio(final View view, final int width, final int height) {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = view.getWidth() * height / width;
                view.setLayoutParams(params);
            }
        });
    }

    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** "message retry" with the retry part in the given colour. */
    public static CharSequence buildRetryText(int color, String message, String retry) {
        SpannableStringBuilder text = new SpannableStringBuilder(message).append(' ');
        int start = text.length();
        text.append(retry);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static void showPointsToast(Context context, int points) {
        Toast.makeText(context, "+" + points, Toast.LENGTH_SHORT).show();
    }

    // ---- other apps

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void likeOnFacebook(Context context) {
        openUrl(context, FACEBOOK_PAGE);
    }

    /** Shares the app's link to Facebook through the system share sheet. */
    public static void shareToFacebook(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, AppPreferences.getInstance(context).getConfigShareAppFacebookUrl());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = Intent.createChooser(intent.setPackage(null), null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Whether the screen can still show the rating prompt (it is not closing). */
    public static boolean canShowRateDialog(Activity activity) {
        return !activity.isFinishing();
    }
}
