package com.jalvavo.music.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import com.jalvavo.music.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity that the manifest declares finds its layouts, strings, drawables and styles when it is created and
 * resumed. Screens that need their callers' extras or a signed-in user may stop for that; none may stop for a resource.
 */
@RunWith(AppTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    public void everyActivityFindsItsResources() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            } catch (Throwable e) {
                for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                    if (cause instanceof Resources.NotFoundException || cause instanceof InflateException) {
                        failed.add(info.name + ": " + cause);
                        break;
                    }
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty() && activities.length > 30);
    }
}
