package com.jalvavo.music.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvavo.music.MusicApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Which task the points popup suggests next: each task type once a day, in turn (1 check-in,
 * 2 invite friends, 6 wake up friends, 8 incentive video), then none (-1).
 */
public class PointManager {

    private static final String ALL = "1,2,6,8";
    private static PointManager instance;

    private final SharedPreferences prefs;
    private final List<Integer> pending = new ArrayList<>();

    private PointManager(Context context) {
        prefs = context.getSharedPreferences("point_manager", Context.MODE_PRIVATE);
        read(prefs.getString("pending", ALL));
    }

    public static synchronized PointManager getInstance() {
        if (instance == null) {
            instance = new PointManager(MusicApplication.instance);
        }
        return instance;
    }

    /** Starts a new day: every type may be suggested again. */
    public void clearPending() {
        read(ALL);
    }

    /** The next type to suggest, taken off today's list, or -1 when all were suggested. */
    public int getRewardType() {
        return pending.isEmpty() ? -1 : pending.remove(0);
    }

    public void saveState() {
        prefs.edit().putString("pending", TextUtils.join(",", pending)).apply();
    }

    private void read(String csv) {
        pending.clear();
        for (String type : TextUtils.split(csv, ",")) {
            pending.add(Integer.parseInt(type));
        }
    }
}
