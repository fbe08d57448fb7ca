/*
 * Base for screens that share one title bar. setContentView wraps each subclass layout inside
 * activity_base, finds the title bar views and wires the left area as a back button. Title,
 * colours and right-hand views are then changed through the helpers. Those helpers use views found
 * in setContentView, so they must be called after it. Every instance also listens on the local
 * broadcast manager for the exit action and finishes itself when that action arrives. It registers
 * in onCreate and unregisters in onDestroy.
 */
package com.minonix.huiju.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.notify.ApiClient;

public class BaseActivity extends Activity {

    protected View leftLayout;

    public Context context;

    public View titleBar;

    public ApiClient apiClient;

    protected TextView titleView;

    /**
     * When true, setContentView hides the bar and skips looking up titleView and leftLayout, and
     * setTitle and setRightViews leave the bar alone.
     */
    private boolean titleBarHidden;

    private View activityTitleBar;
    private ImageView leftImage;
    protected LinearLayout rightContainer;
    protected ImageView rightItemView;

    public void setTitleBarColor(int color) {
        activityTitleBar.setBackgroundColor(color);
    }

    /**
     * Replaces everything in the right container with the given views, in argument order, each at
     * wrap-content size. A null array or a hidden bar leaves the container as it is, and an empty
     * array just clears it.
     */
    protected void setRightViews(View... views) {
        if (titleBarHidden || views == null) {
            return;
        }
        rightContainer.removeAllViews();
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            rightContainer.addView(view, layoutParams);
        }
    }

    /**
     * Sends a back key down and then up through dispatchKeyEvent, so the activity handles it as a
     * real back press, including any key handling in subclasses.
     */
    protected void pressBack() {
        KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        dispatchKeyEvent(keyDownEvent);
        KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        dispatchKeyEvent(keyUpEvent);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Sets black title text, a white bar and a grey back arrow. It needs setContentView to have
     * run with the bar shown, because it uses titleView, activityTitleBar and leftImage.
     */
    public void applyDefaultTheme() {
        setTitleTextColor(getResources().getColor(R.color.black));
        setTitleBarColor(getResources().getColor(R.color.white));
        leftImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_back_grey));
    }

    /**
     * Subclasses may override this to style the bar; the base version only applies the default
     * theme.
     */
    protected void initTitleBar() {
        applyDefaultTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        apiClient = ApiClient.getInstance();
        //get the base context
        context = this;
        // exitReceiver is created at construction, so it exists before it is registered here;
        // onDestroy must unregister this same instance.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(exitReceiver, new IntentFilter("com.minonix.huiju.action.exit"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver exitReceiver = new ExitReceiver(this);

    @Override
    public void setContentView(int layoutResID) {
        // Always inflates activity_base first and puts the requested layout inside its
        // linearlayout_base container, so a subclass layout sits below the shared title bar and
        // never replaces it.
        super.setContentView(R.layout.activity_base);
        ViewGroup group = (ViewGroup) findViewById(R.id.linearlayout_base);
        getLayoutInflater().inflate(layoutResID, group);
        titleBar = findViewById(R.id.layout_widget_title_bar);
        rightContainer = (LinearLayout) titleBar.findViewById(R.id.view_title_right_id);
        rightItemView = (ImageView) titleBar.findViewById(R.id.view_title_right_item_id);
        leftImage = (ImageView) findViewById(R.id.imageview_left);
        if (titleBarHidden) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            titleView = (TextView) findViewById(R.id.textview_title);
            leftLayout = findViewById(R.id.linearlayout_left);
            leftLayout.setOnClickListener(new BackClickListener(this));
            leftLayout.setVisibility(View.VISIBLE);
        }
        activityTitleBar = titleBar.findViewById(R.id.activity_title_bar);
    }

    @Override
    public void setTitle(int titleId) {
        // Passes the id to super, then resolves the text and routes it through
        // setTitle(CharSequence) so the custom title view is updated too. As a result,
        // super.setTitle runs twice.
        super.setTitle(titleId);
        CharSequence title = getText(titleId);
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBarHidden) {
            return;
        }
        titleView.setText(title);
    }

}
