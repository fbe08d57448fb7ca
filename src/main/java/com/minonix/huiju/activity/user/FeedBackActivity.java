/*
 * Feedback screen that loads its layout and places a single "send" text view in the title bar.
 * Tapping it runs FeedbackClickListener with this activity, which exposes feedbackEdit to classes
 * in its package.
 */
package com.minonix.huiju.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    EditText feedbackEdit;

    private void initViews(){
        feedbackEdit = (EditText)findViewById(R.id.feedback_edit);
        TextView textView = new TextView(context);
        textView.setText(R.string.send);
        // The send view is built in code and handed to setRightViews rather than taken from the
        // layout.
        setRightViews(new View[]{textView});
        textView.setTextColor(getResources().getColor(R.color.title_bar_color));
        textView.setOnClickListener(new FeedbackClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.feedback);
        initViews();
        applyDefaultTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
