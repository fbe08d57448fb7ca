/*
 * About screen that shows the display version and opens the user agreement page. It also hides a
 * developer dialog for switching the server environment. Taps on the app name are counted, and
 * once enough quick taps arrive while logging is enabled, an option dialog lists the current
 * environment and the choices. Picking a choice sets the HttpUrl environment and ends the process.
 */
package com.minonix.huiju.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.common.log.Logger;
import com.minonix.common.view.ItemSelectListener;
import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.config.VersionInfo;
import com.minonix.huiju.notify.Navigator;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, ItemSelectListener {

    /**
     * Counts taps on the name view so far. It is never reset, so after the third tap any tap
     * within 200 ms of the previous one opens the dialog.
     */
    private int clickCount = 0;
    /**
     * Time of the previous name tap in milliseconds.
     */
    private long lastClickTime = 0;
    private OptionDialog dialog;

    private void initViews(){
        findViewById(R.id.user_deal).setOnClickListener(this);
        TextView nameView = (TextView) findViewById(R.id.version_name);
        nameView.setText(VersionInfo.displayVersion);
        findViewById(R.id.about_name).setOnClickListener(this);
    }

    @Override
    public void onItemSelected(View v, int groupId, int itemId) {
        // Item 1 selects TEST, 2 selects ONLINE and 3 selects DEV. Each then shows a toast and
        // kills this app's own process. Any other id, such as 4, changes nothing.
        if (itemId == 1){
            HttpUrl.setEnvironment(HttpUrl.EnvEnum.TEST);
            Toast.makeText(this,"已经切换为测试环境",Toast.LENGTH_SHORT).show();
            android.os.Process.killProcess(android.os.Process.myPid());
        }else if (itemId == 2){
            HttpUrl.setEnvironment(HttpUrl.EnvEnum.ONLINE);
            Toast.makeText(this,"已经切换为线上",Toast.LENGTH_SHORT).show();
            android.os.Process.killProcess(android.os.Process.myPid());
        }else if (itemId == 3){
            HttpUrl.setEnvironment(HttpUrl.EnvEnum.DEV);
            Toast.makeText(this,"已经切换为开发环境",Toast.LENGTH_SHORT).show();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.about_name:
                // The hidden dialog exists only when Logger.enabled is true; otherwise taps are
                // not even counted.
                if (Logger.enabled){
                    // Example: taps at 0, 500, 900 and 1000 ms. The fourth tap sees a count of 3
                    // and a 100 ms gap, so the dialog opens.
                    if (clickCount >= 3 && System.currentTimeMillis() - lastClickTime < 200){
                        Toast.makeText(this,"打开开发调试对话框...",Toast.LENGTH_SHORT).show();
                        dialog = new OptionDialog(this);
                        // The first item names the active environment and adds the current base
                        // address. If no environment check matches, only the label prefix and
                        // address remain.
                        StringBuffer item = new StringBuffer("当前环境:");
                        if (HttpUrl.EnvEnum.DEV.isMe()){
                            item.append("开发");
                        }else if (HttpUrl.EnvEnum.TEST.isMe()){
                            item.append("测试");
                        }else if (HttpUrl.EnvEnum.ONLINE.isMe()){
                            item.append("线上");
                        }

                        item.append("-->" + HttpUrl.baseUrl);
                        dialog.addItem(1,item.toString());
                        dialog.addItem(2,"测试环境 : http://api-test.example/eshop/app/");
                        dialog.addItem(3,"线上环境 : http://203.0.113.10:8080/eshop/app/");
                        dialog.addItem(4,"开发环境 : http://203.0.113.11:8080/eshop/app/");
                        dialog.setItemClickListener(this);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    clickCount ++;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.user_deal:
                Navigator.openWebPage(this,HttpUrl.usersAgreementUrl);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.about_us);
        initViews();
        applyDefaultTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
