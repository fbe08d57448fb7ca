/*
 * Asks the update server whether a newer app version exists and, if so, shows the upgrade dialog
 * with the APK URL, change notes and MD5. Automatic checks run at most once every eight hours,
 * using the "key_last_check_update" timestamp in AppPreferences. Manual checks skip that interval
 * and report completion through a local broadcast, with an error flag when the request throws.
 * startManualCheck and startAutoCheck only set the boolean extra that onHandleIntent reads. Each
 * completed request also stores need-update and need-force-update flags for other code to read.
 */
package com.minonix.huiju.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minonix.common.http.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minonix.common.log.Logger;
import com.minonix.common.support.NetworkUtils;
import com.minonix.common.util.DensityUtils;
import com.minonix.huiju.activity.UpgradeDialog;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.config.VersionInfo;
import com.minonix.huiju.http.response.VersionResponse;
import com.minonix.huiju.model.SysVersion;
import com.minonix.huiju.notify.AppPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CheckUpdateService extends IntentService {
    static final String TAG = "CheckUpdateService";

    private static final String ACTION_MANU_CHECKUPDATE_DONE = "com.minonix.huiju.action.receiver.manu_checkupdate_done";
    private static final String EXTRA_MANU_CHECKUPDATE = "extra_manue_checkupdate";
    private static final String EXTRA_MANU_CHECKUPDATE_ERROR = "extra_manue_checkupdate_error";

    /**
     * Eight hours in milliseconds: 28,800,000. This fits in int arithmetic before being widened to
     * long.
     */
    private static final long EIGHT_HOUR = 1000 * 60 * 60 * 8;

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    /**
     * Posts the client type, version code, version name and channel as form fields and blocks
     * until the server answers. This is acceptable because IntentService runs onHandleIntent off
     * the main thread. Returns null when no stream comes back, and lets network or parse
     * exceptions reach onHandleIntent.
     */
    private VersionResponse checkUpdateFromNet() throws Exception {
        VersionResponse response = null;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        paramList.add(new BasicNameValuePair("clientType", "0")); 
        paramList.add(new BasicNameValuePair("versionId", DensityUtils.getVersionCode(getApplicationContext()) + ""));
        paramList.add(new BasicNameValuePair("versionName", VersionInfo.fullVersion));
        paramList.add(new BasicNameValuePair("channelId", VersionInfo.getChannel(getApplicationContext())));

        params.addBodyParameter(paramList);
        Logger.debug(TAG,"checkUpdateFromNet param! verCode:" + DensityUtils.getVersionCode(getApplicationContext()) + " vName:" + VersionInfo.fullVersion + " channelId:" + VersionInfo.getChannel(getApplicationContext()));
        ResponseStream stream = httpUtils.sendSync(HttpMethod.POST, HttpUrl.updaterCheckUrl, params);
        if (stream != null) {
            String json = DensityUtils.readString(stream.getBaseStream());
            GsonBuilder builder = new GsonBuilder();
            // Date fields in the response JSON are parsed with this pattern; a differently
            // formatted date makes fromJson throw.
            Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            response = gson.fromJson(json, VersionResponse.class);
            Logger.debug(TAG, "response is:" + json);
        }
        return response;
    }

    public static void startManualCheck(Context context) {
        Intent intent = new Intent(context, CheckUpdateService.class);
        intent.putExtra(EXTRA_MANU_CHECKUPDATE, true);
        context.startService(intent);
    }

    public static void startAutoCheck(Context context) {
        Intent intent = new Intent(context, CheckUpdateService.class);
        intent.putExtra(EXTRA_MANU_CHECKUPDATE, false);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "[CheckUpdateService] oncreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "[CheckUpdateService] onDestory");
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        // Returning here leaves the last-check timestamp untouched, so the next start tries again.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            Logger.debug(TAG, "[CheckUpdateService] has no net!");
            return;
        }
        
        long last = AppPreferences.getLong("key_last_check_update");
        long now = System.currentTimeMillis();
        // The absolute value keeps the distance positive even if the stored time is later than
        // now.
        long distance = Math.abs(now-last);
        DecimalFormat df = new DecimalFormat();
        // Logs the gap in hours; for example, 5,400,000 ms logs as 1.5h.
        Logger.debug(TAG, "[CheckUpdateService] last check update time:" + df.format(1.0 * distance / (1000 * 60 * 60) * 1.0) + "h");
        boolean manuCheck = intent.getBooleanExtra(EXTRA_MANU_CHECKUPDATE, false);
        boolean force = AppPreferences.isNeedForceUpdate();
        // Example: an automatic check three hours after the last one returns here, while a manual
        // check at the same moment goes on.
        if(distance < EIGHT_HOUR && !manuCheck) {
            Logger.debug(TAG, "[CheckUpdateService] do nothing!");
            return;
        }
        //超过8小时或者是手动检测，则执行
        //先执行网络请求
        Logger.debug(TAG, "[CheckUpdateService] 8 hour or manu,check update... need force:" + force);
        try {
            VersionResponse versionResponse = checkUpdateFromNet();
            // Both flags need a non-null response that reports an update and carries a version;
            // the force flag also needs isRequire.
            boolean needVersionUpdate = versionResponse != null && versionResponse.isUpdate() && versionResponse.getVersion() != null;
            boolean needForce = versionResponse != null && versionResponse.isUpdate() && versionResponse.getVersion() != null && versionResponse.getVersion().isRequire();
            // The force flag is saved before the URL checks below, so it is stored even when no
            // dialog is shown.
            AppPreferences.setNeedForceUpdate(needForce);
            if(needVersionUpdate) {
                SysVersion version = versionResponse.getVersion();
                String url = version.getApkUrl();
                String description = version.getUpdateContent();
                String md5 = version.getMd5();
                Logger.debug(TAG, "[CheckUpdateService] need update! url:" + url + " json:" + description + " md5:" + md5 + " force:" + needForce);
                // If any of the three strings is empty, no dialog is shown and the need-update
                // flag is cleared.
                if(TextUtils.isEmpty(url)||TextUtils.isEmpty(description) || TextUtils.isEmpty(md5)) {
                    Logger.debug(TAG, "[CheckUpdateService] server error ! key string is null!");
                    AppPreferences.setNeedUpdate(false);
                } else {
                    UpgradeDialog.show(this, url, description, md5);
                    AppPreferences.setNeedUpdate(true);
                }
            } else {
                Logger.debug(TAG, "[CheckUpdateService] no need update!");
                AppPreferences.setNeedUpdate(false);
            }

            // Reached only when no exception was thrown, so a failed request does not restart the
            // eight-hour wait.
            AppPreferences.putLong("key_last_check_update", now);
            // Only manual checks notify listeners; automatic checks finish silently.
            if(manuCheck) {
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(new Intent(ACTION_MANU_CHECKUPDATE_DONE));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG, "[CheckUpdateService] exception!" + e.toString());
            // Manual callers get the same action with the error extra set to true, so they can
            // tell failure from success.
            if(manuCheck) {
                Intent errorIntent = new Intent(ACTION_MANU_CHECKUPDATE_DONE);
                errorIntent.putExtra(EXTRA_MANU_CHECKUPDATE_ERROR, true);
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(errorIntent);
            }
        }
    }
}
