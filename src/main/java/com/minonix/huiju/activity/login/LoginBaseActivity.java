/*
 * Base activity for the login screens that supplies a custom title bar with a back button, a
 * centre title and a right button. onCreate requests FEATURE_CUSTOM_TITLE, sets the base layout
 * and then installs the title layout. Subclasses call super.onCreate first, then set their own
 * content view and use the setters. The back and right buttons get BackButtonClickListener and
 * RightButtonClickListener holding this activity, and goBack and onRightClick are the public hooks
 * that subclasses override.
 */
package com.minonix.huiju.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.huiju.R;

public class LoginBaseActivity extends Activity
{
    /**
     * 标题栏底色
     */
    private LinearLayout actionBarBorder;

    /**
     * 返回按钮
     */
    private Button leftButton;

    /**
     * 右侧按钮
     */
    private Button rightButton;

    /**
     * 标题栏
     */
    private TextView centerText;

    /**
     * 初始化标题栏
     */
    private void initTitleBar()
    {
        // setFeatureInt runs after setContentView in onCreate; the title bar views can be found
        // only once it has run, so the setters below fail with a null field if they are called
        // earlier.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.activity_login_title_bar);
        actionBarBorder = (LinearLayout) findViewById(R.id.layout_action_bar_border_id);
        leftButton = (Button) findViewById(R.id.button_left_id);
        leftButton.setOnClickListener(new BackButtonClickListener(this));
        rightButton = (Button) findViewById(R.id.button_right_id);
        rightButton.setOnClickListener(new RightButtonClickListener(this));
        centerText = (TextView) findViewById(R.id.textview_center_text_id);
    }

    /**
     * 右侧点击事件
     */
    public void onRightClick()
    {

    }

    /**
     * 返回上级
     */
    public void goBack()
    {
        finish();
    }

    /**
     * 设置标题栏字体颜色
     */
    protected void setTitleTextColor(int resourceId)
    {
        // The argument is used directly as a colour value, not looked up as a resource, so callers
        // resolve it first, as RegisterActivity does with getColor.
        centerText.setTextColor(resourceId);
    }

    /**
     * 设置标题
     * 
     * @param title 给定标题
     */
    protected void setTitleText(String title)
    {
        centerText.setText(title);
    }

    /**
     * 设置标题栏背景颜色
     * 
     * @param color 颜色值
     */
    protected void setBarBackground(int color)
    {
        actionBarBorder.setBackgroundColor(color);
    }

    /**
     * 设置右侧按钮文字
     * 
     * @param text 按钮文字
     */
    protected void setRightText(String text)
    {
        rightButton.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any content is set, or Android throws; that
        // is why it comes before setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The subclass's own setContentView later replaces this content, while the custom title
        // stays in place because it belongs to the window.
        setContentView(R.layout.activity_base_layout);
        initTitleBar();
    }


}
