/*
 * Activity that only hosts the upgrade prompt. Callers start it through show, which packs the
 * download URL, a JSON description and the expected MD5 into extras. onCreate builds an
 * OptionDialog from the description, and its buttons hand off to UpgradeConfirmListener and
 * DownloadClickListener. startDownload passes the same extras on to UpdateDownloadService.
 */
package com.minonix.huiju.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.minonix.common.util.JsonUtil;
import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.service.UpdateDownloadService;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeDialog extends Activity {

    /**
     * Set by DownloadClickListener while the mobile-data warning is showing, so that closing the
     * prompt does not finish this activity.
     */
    boolean downloadOnHold = false;

    final void startDownload() {
        Toast.makeText(this, R.string.update_tips, Toast.LENGTH_SHORT).show();
        Intent downloadIntent = new Intent(this, UpdateDownloadService.class);
        // Copies every extra of the launching intent, so the service gets the URL, description and
        // MD5 under the same keys.
        downloadIntent.putExtras(getIntent());
        startService(downloadIntent);
    }

    public static final void show(Context context, String downloadUrl, String description,
            String md5) {
        Intent intent = new Intent(context, UpgradeDialog.class);
        // Needed because the given context may not be an activity, for example a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_download_url", downloadUrl);
        intent.putExtra("extra_feature", description);
        intent.putExtra("extra_md5", md5);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String featureInfo = getIntent().getStringExtra("extra_feature");
        JSONObject jsonObject = null;
        // A parse failure is only printed, which leaves jsonObject null for the lookups below.
        try {
            jsonObject = new JSONObject(featureInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String leftButtonTxt = JsonUtil.getString(jsonObject, "linfo");
        String rightButtonTxt = JsonUtil.getString(jsonObject, "rinfo");
        String contentTxt = JsonUtil.getString(jsonObject, "uinfo");
        OptionDialog optionDialog = new OptionDialog(this);
        optionDialog.hideCloseButton(false);
        optionDialog.setCanceledOnTouchOutside(false);
        // Each of uinfo, linfo and rinfo falls back to a string resource when empty. For example,
        // {"uinfo":"Bug fixes"} shows that message with the default later and now button labels.
        contentTxt = TextUtils.isEmpty(contentTxt) ? getString(R.string.update_default_info) :
                contentTxt;
        optionDialog.setMessage(contentTxt);
        leftButtonTxt = TextUtils.isEmpty(leftButtonTxt) ? getString(R.string.update_later) :
                leftButtonTxt;
        optionDialog.setLeftButton(leftButtonTxt,
                new UpgradeConfirmListener(this, optionDialog));
        rightButtonTxt = TextUtils.isEmpty(rightButtonTxt) ? getString(R.string.update_now) :
                rightButtonTxt;
        optionDialog.setRightButton(rightButtonTxt,
                new DownloadClickListener(this, optionDialog));
        optionDialog.show();
        optionDialog.setOnDismissListener(new UpgradeDismissListener(this));
    }
}
