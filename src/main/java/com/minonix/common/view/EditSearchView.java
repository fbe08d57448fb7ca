/*
 * A search box with two states. In normal mode the tip label shows and the input row is hidden. In
 * search mode the input row shows, the text field takes focus and a ShowSoftInputRunnable is
 * posted after 300 ms. The view inflates its layout into itself and acts as the click listener for
 * itself, the clear button and the text field. It is also the text field's TextWatcher and
 * forwards each callback to one optional external watcher. Text becoming non-empty enters search
 * mode, and empty text hides the clear button.
 */
package com.minonix.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.common.IdRes;
import com.minonix.common.LayoutRes;

public class EditSearchView extends FrameLayout implements TextWatcher, View.OnClickListener{

    private TextView tipView;
    private ImageView iconView;
    private View clearView;
    EditText editText;
    /**
     * Holds a single listener; addEditTextClickListener replaces it rather than adding another.
     */
    private OnClickListener editClickListener;
    private TextWatcher textWatcher;
    
    private View inputLayout;
    /**
     * Created on the constructing thread and used only to delay the runnable posted by searchMode.
     */
    private Handler handler = new Handler();
    
    public EditSearchView(Context context) {
        super(context);
        initViews(context, null);
    }
    
    public EditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }
    
    public EditSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }
    
    private void initViews(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Passing this as the root attaches the inflated children to this FrameLayout, and the
        // call returns this, so each lookup searches the whole view.
        final View root = inflater.inflate(LayoutRes.edit_search_view, this);
        
        this.tipView = (TextView)root.findViewById(IdRes.search_tip);
        this.editText = (EditText)root.findViewById(IdRes.search_edittext);
        this.iconView = (ImageView)root.findViewById(IdRes.search_icon);
        this.inputLayout = root.findViewById(IdRes.input_layout);
        this.clearView = root.findViewById(IdRes.search_clear);
        this.clearView.setOnClickListener(this);
        // Passing this itself is the one case the setOnClickListener override accepts.
        setOnClickListener(this);
        this.editText.addTextChangedListener(this);
        this.editText.setOnClickListener(this);
    }
    
    public void addEditTextClickListener(OnClickListener l) {
        this.editClickListener = l;
    }
    
    public void addTextChangeListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // The external watcher is notified before this view changes mode.
        if (this.textWatcher != null) {
            this.textWatcher.afterTextChanged(s);
        }
        // Any non-empty result, for example typing "a" or setText("abc"), calls searchMode again,
        // which refocuses and posts another delayed runnable each time.
        if (!TextUtils.isEmpty(s.toString()) ) {
            searchMode();
        } else {
            // Empty text only hides the clear button; the view stays in search mode.
            clearView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        if (this.textWatcher != null) {
            this.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public EditText getEditText() {
        return this.editText;
    }
    
    public Editable getText() {
        return this.editText.getText();
    }
    
    /**
     * Switches visibility only; the typed text and focus are left as they are.
     */
    public void normalMode() {
        this.inputLayout.setVisibility(View.GONE);
        this.tipView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.search_clear) {
            // Setting null text triggers afterTextChanged with empty text, which hides the clear
            // button.
            this.editText.setText(null);
        } else if (id == IdRes.search_edittext) {
            if (this.editClickListener != null) {
                this.editClickListener.onClick(v);
            }
        } else {
            if (this.editClickListener != null) {
                this.editClickListener.onClick(v);
            }
            searchMode();
        }
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.textWatcher != null) {
            this.textWatcher.onTextChanged(s, start, before, count);
        }
    }
    
    public void searchMode() {
        this.inputLayout.setVisibility(View.VISIBLE);
        this.tipView.setVisibility(View.GONE);
        this.editText.requestFocus();  
        this.editText.setFocusableInTouchMode(true);     
        this.handler.postDelayed(new ShowSoftInputRunnable(this), 300);
        // The clear button is shown only when there is text to clear.
        if (this.editText.getText().toString().length() == 0) {
            this.clearView.setVisibility(View.INVISIBLE);
        } else {
            this.clearView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Takes a color resource id, not a color value, and resolves it before painting all three
     * views.
     */
    public void setBgColor(int colorId) {
        this.inputLayout.setBackgroundColor(this.getResources().getColor(colorId));
        this.tipView.setBackgroundColor(this.getResources().getColor(colorId));
        this.editText.setBackgroundColor(this.getResources().getColor(colorId));
    }
    
    public void setHint(int resId) {
        this.tipView.setText(resId);
    }
    
    public void setHint(CharSequence hint) {
        this.tipView.setText(hint);
    }
    
    public void setHintColor(int color) {
        this.tipView.setTextColor(color);
    }
    
    public void setIcon(int resId) {
        this.iconView.setImageResource(resId);
        // The same resource also becomes the tip's left drawable; setCompoundDrawables uses the
        // bounds set here, so they are sized to the drawable's minimum size.
        final Drawable drawable = this.getResources().getDrawable(resId);
        drawable.setBounds(
                0, 0, 
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.tipView.setCompoundDrawables(drawable, null, null, null);
    }
    
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Every listener other than this view is ignored without notice; outside code hears clicks
        // through addEditTextClickListener instead.
        if (l == this) {
            super.setOnClickListener(l);
        }
    }
    
    public void setText(CharSequence text) {
        this.editText.setText(text);
    }
}
