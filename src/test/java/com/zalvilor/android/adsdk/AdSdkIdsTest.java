/*
 * Checks that the ids AdSdkIds holds as plain numbers equal the app's generated R values and
 * resolve in the app's resources: the close drawable loads, the style's entry name reads back, and
 * app_name reads "Music".
 */
package com.zalvilor.android.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalvavo.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the ad SDK writes as numbers name the app's resources in the packaged resources.ap_. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class AdSdkIdsTest {

    @Test
    public void numericIdsResolveToTheAppsResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(R.drawable.ad_close, AdSdkIds.Id.ad_close);
        assertNotNull(res.getDrawable(AdSdkIds.Id.ad_close, null));
        // Reading the entry name back shows the number points at a resource named Dialog, not just
        // at some existing resource.
        assertEquals("Dialog", res.getResourceEntryName(AdSdkIds.Style.Dialog));
        assertEquals("Music", res.getString(R.string.app_name));
    }
}
