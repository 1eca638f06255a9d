/*
 * Turns a notification intent into activity launches chosen by its "type" extra and reports
 * whether it launched anything. Video payloads open the home screen and then play the single video
 * described by the extras. Redirection payloads open the home screen with a tab name, or the home
 * screen followed by income history. A missing or unknown type, the SoundCloud and URL types, and
 * an unknown tab all return false without starting any activity.
 */
package com.jalvavo.music.fcm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.IncomeHistoryActivity;
import com.jalvavo.music.activities.VideoViewActivity;

import java.util.ArrayList;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;

public class NotificationRouter {

    public static boolean route(Intent intent, Activity activity) {
        String payloadType = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(payloadType)) {
            if (payloadType.equals("SoundCloud")) {
            } else if (payloadType.equals("YoutubeVideoData")) {
                Intent itHome = new Intent(activity, HomeActivity.class);
                activity.startActivity(itHome);

                // Builds a one-item playlist from the id, thumbnail URL and title extras, and
                // plays it from index 0 on top of the home screen started just before.
                CloudMedia tracks = new CloudMedia();
                tracks.YoutubeVideoID = intent.getStringExtra("youtubevideoID");
                Thumbnails thumbnails = new Thumbnails();
                thumbnails.URL = intent.getStringExtra("thumbnail");
                tracks.Thumbnails = thumbnails;
                tracks.Title = intent.getStringExtra("youtubevideoTitle");
                ArrayList<CloudMedia> trackList = new ArrayList<CloudMedia>();
                trackList.add(tracks);

                VideoViewActivity.startWithMediaId(activity, trackList, 0, intent.getStringExtra("listid"), "null");
                // The notification id extra is logged, defaulting to 0 when absent.
                Analytics.logEvent("notification_push_click", "id", intent.getIntExtra("id", 0));

                return true;
            } else if (payloadType.equals("Redirection")) {
                String redirectionPage = intent.getStringExtra("Redirection_Tab");
                // An empty or missing tab name launches nothing and ends in return false.
                if (!TextUtils.isEmpty(redirectionPage)) {
                    if ("Redirection_Wallet".equals(redirectionPage)){
                        Intent intent1 = new Intent(activity, HomeActivity.class);
                        intent1.putExtra("Redirection_Tab", "Redirection_Wallet");
                        activity.startActivity(intent1);
                        return true;
                    } else if ("Redirection_Income".equals(redirectionPage)){
                        Intent intent1 = new Intent(activity, HomeActivity.class);
                        activity.startActivity(intent1);
                        // Home is started first and income history second, so income history is
                        // shown above home; source 3 is passed as an int extra.
                        Intent intent2 = new Intent(activity, IncomeHistoryActivity.class);
                        intent2.putExtra("source", 3);
                        activity.startActivity(intent2);
                        return true;
                    } else if ("Redirection_Invite_1".equals(redirectionPage)){
                        final Intent intent3 = new Intent(activity, HomeActivity.class);
                        intent3.putExtra("Redirection_Tab", "Redirection_Invite_1");
                        activity.startActivity(intent3);
                        return true;
                    } else if ("Redirection_Invite_2".equals(redirectionPage)){
                        final Intent intent3 = new Intent(activity, HomeActivity.class);
                        intent3.putExtra("Redirection_Tab", "Redirection_Invite_2");
                        activity.startActivity(intent3);
                        return true;
                    } else if ("Redirection_Invite_3".equals(redirectionPage)){
                        final Intent intent3 = new Intent(activity, HomeActivity.class);
                        intent3.putExtra("Redirection_Tab", "Redirection_Invite_3");
                        activity.startActivity(intent3);
                        return true;
                    }
                }
            } else if (payloadType.equals("URL")) {
            }
        }
        return false;
    }
}
