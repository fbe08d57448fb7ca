/*
 * Robolectric tests of the file logger, the location manager and the image path helper. Each test
 * drives the main looper or polls, so that work done later or on another thread has finished
 * before the check.
 */
package com.minonix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.minonix.common.location.LocationCallback;
import com.minonix.common.location.LocationManager;
import com.minonix.common.log.Logger;
import com.minonix.common.util.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The library's log, location and util parts. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void aBurstOfFileLogRecordsIsWrittenWhole() throws Exception {
        // The log file sits under external storage, so the storage state is set to mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Logger.enabled = true;
        Logger.fileLogEnabled = true;
        try {
            for (int i = 0; i < 20; i++) {
                Logger.info("burst", "record " + i);
            }
        } finally {
            // These flags are static, so they are reset in finally to stop later tests from
            // logging.
            Logger.enabled = false;
            Logger.fileLogEnabled = false;
        }
        // The file name comes from the month, day and hour, so a run that crosses the hour would
        // look in the wrong file.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "logs"),
                new SimpleDateFormat("MM-dd-HH").format(new Date()));
        long end = System.currentTimeMillis() + 10000;
        // Waiting for the last record together with the space after it shows that the burst
        // reached the file in full and was not cut off.
        while (!(file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("record 19 "))) {
            // Fails after ten seconds instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void aCallbackCanAskForTheLocationAgain() {
        final LocationManager manager = LocationManager.getInstance(RuntimeEnvironment.getApplication());
        final boolean[] retried = {false};
        manager.startLocation(new Answer() {
            void answered() {
                // Calls startLocation again from inside the first answer, so the manager must
                // accept a new request while it is delivering one.
                manager.startLocation(new Answer() {
                    void answered() {
                        retried[0] = true;
                    }
                });
            }
        });
        // Runs eleven seconds of queued main-looper work, which must cover both requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(retried[0]);
    }

    /** A fix or a failure, after the location stand-in's wait of one scan span at most. */
    private abstract static class Answer implements LocationCallback {
        abstract void answered();

        /**
         * A location result and a failure both count, because the test only needs each request to
         * answer.
         */
        public void onLocationReceived(BDLocation bdLoc) {
            answered();
        }

        public void onLocationFailed() {
            answered();
        }
    }

    @Test
    public void aSharedFileKeepsItsSpacesAndChinese() throws IOException {
        // The file is never created, because only the path taken from its file Uri is compared,
        // spaces and Chinese characters included.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my 照片.jpg");
        Intent shared = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        assertEquals(photo.getPath(), ImageUtil.getPathFromIntent(RuntimeEnvironment.getApplication(), shared));
    }
}
