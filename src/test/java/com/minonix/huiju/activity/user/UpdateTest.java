/*
 * Walks the update flow in Robolectric. A check from settings or home starts CheckUpdateService;
 * runCheckService runs it by hand and returns the UpgradeDialog intent it produced. acceptUpgrade
 * confirms that dialog and its network warning, then returns the UpdateDownloadService intent. The
 * tests then run that service and inspect the progress notification, the installer intent and the
 * downloaded APK. Robolectric does not run started services by itself, so each started intent is
 * taken off the app's queue and driven explicitly.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.UpgradeDialog;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.config.ApkPathConfig;
import com.minonix.huiju.service.CheckUpdateService;
import com.minonix.huiju.service.UpdateDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;

public class UpdateTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the CheckUpdateService the app started; returns the UpgradeDialog it opened, or null. */
    private Intent runCheckService() {
        // getNextStartedService removes the intent from the queue, so this consumes the check
        // request. If nothing started the service, the null intent throws at getComponent.
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), check.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread; idling the main looper then
        // delivers anything the service posted back, such as starting the dialog.
        Robolectric.buildIntentService(CheckUpdateService.class, check).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when no upgrade dialog was started, and the throttle test relies on
        // that.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (UpgradeDialog.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Checks that the UpgradeDialog shows the served release notes, taps "update now", then "continue" on the mobile-network warning; returns the download intent. */
    private Intent acceptUpgrade(Intent upgrade) {
        Robolectric.buildActivity(UpgradeDialog.class, upgrade).setup();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.viewtxt_type);
        assertEquals("1. 购物车结算更顺畅\n2. 修复已知问题", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_right).performClick();
        // The warning reuses btn_choose_right, so the same lookup, now on the newer dialog, finds
        // its continue button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_right).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateDownloadService.class.getName(), download.getComponent().getClassName());
        return download;
    }

    @Test
    public void manualCheckDownloadsTheApkAndOpensTheInstaller() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.check_update).performClick();
        Intent upgrade = runCheckService();
        assertNotNull(upgrade);
        assertTrue(upgrade.getStringExtra("extra_download_url").endsWith(".apk"));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.new_version).getVisibility());
        // The check must clear the settings screen's loading dialog once it has an answer.
        assertNull(setting.loadingDialog);

        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, which begins the
        // download.
        Robolectric.buildService(UpdateDownloadService.class, acceptUpgrade(upgrade)).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(nm).getNotification(110110);
        assertNotNull(progress);
        Intent[] install = new Intent[1];
        // The intent is saved from inside the condition, so the one that ends the wait is the one
        // checked below.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        String apk = ApkPathConfig.getApkPath();
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(new File(apk)), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file on disk is hashed with MD5 and hex-formatted in lower case; the result must
        // equal the extra_md5 the check supplied.
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(apk).toPath()));
        assertEquals(upgrade.getStringExtra("extra_md5"), HexFormat.of().formatHex(digest));
    }

    @Test
    public void apkWithWrongMd5IsDeletedAndNotInstalled() {
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.check_update).performClick();
        Intent download = acceptUpgrade(runCheckService());
        // Overwriting extra_md5 makes any downloaded file fail the check, so the service is
        // expected to delete the file, show a toast and start no installer.
        download.putExtra("extra_md5", "00000000000000000000000000000000");
        Robolectric.buildService(UpdateDownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> "文件异常!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(ApkPathConfig.getApkPath()).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDownloadCutOffWithTheProcessIsStartedAgainWithItsIntent() {
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.check_update).performClick();
        Intent download = acceptUpgrade(runCheckService());
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class, download).create().get();
        // START_REDELIVER_INTENT tells the system to restart the service with the same intent if
        // its process dies mid-download. onStartCommand is called directly so that its return
        // value can be read.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(download, 0, 1));
        // Waiting for the installer lets the download started by this call finish before the file
        // is deleted.
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        new File(ApkPathConfig.getApkPath()).delete(); // kept outside the test's sandbox, it would skip the next test's download
    }

    @Test
    public void automaticCheckRunsAtMostOnceInEightHours() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first start of home runs a check. Pausing and resuming right away must not start
        // another one, because the last check was less than eight hours ago.
        assertNotNull(runCheckService());
        home.pause().resume();
        assertNull(runCheckService());
    }
}
