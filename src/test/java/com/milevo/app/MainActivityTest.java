/*
 * Launches MainActivity under Robolectric and checks three things: the app name resource, the URL
 * its bridge's WebView last loaded, and the path FileProvider maps a cache-directory file to.
 */
package com.milevo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.content.FileProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheBridgeOnTheBundledWebApp() {
        // setupActivity runs create, start and resume, so the bridge and its WebView exist before
        // the assertions read them.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Program", activity.getString(R.string.app_name));
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // FileProvider throws if no configured root for this authority covers the cache directory,
        // so the test fails there before comparing paths.
        assertEquals("/my_cache_images/x", FileProvider.getUriForFile(activity, "com.milevo.app.fileprovider", new File(activity.getCacheDir(), "x")).getPath());
    }
}
