/*
 * A Dialog that stores its settings through setters and builds its views only when shown. show
 * calls populate, which clears and refills the list container with the items, an optional footer,
 * the message, the input field in mode 2 and any custom view, then fills the checkbox rows and the
 * bottom buttons. Small listener classes in this package handle clicks by reading and writing this
 * dialog's package fields. The mode field decides what an item click does and which icon each item
 * shows. dismiss empties the item list, so items have to be added again before a later show.
 */
package com.minonix.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.common.AppPaths;
import com.minonix.common.ColorRes;
import com.minonix.common.DrawableRes;
import com.minonix.common.IdRes;
import com.minonix.common.LayoutRes;
import com.minonix.common.StyleRes;
import com.minonix.common.util.DensityUtils;
import com.minonix.common.util.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple and generic dialog that has a list of items with icons and optional buttons.
 *
 * <p>
 * An example that shows a dialog with multiple items and a button.
 *
 * <pre>
 *
 *  OptionDialog oDialog = new OptionDialog(this);
 *  oDialog.setTitle(R.string.hello);
 *
 *  int type1 = 1, type2 = 2, type3 = 3;
 *
 *  oDialog.addItem(type1, getString(R.string.hello));
 *  oDialog.addItem(type2, getString(R.string.goodbye));
 *  oDialog.addItem(type3, getString(R.string.cancel));
 *
 *  oDialog.setItemClickListener(new ItemSelectListener() {
 *      public void onItemSelected(View view, int id, int index) {
 *          switch (id) {
 *          case 1:
 *              break;
 *          case 2:
 *              break;
 *          case 3:
 *              break;
 *          default:
 *              break;
 *          }
 *      }
 *  });
 *
 *  oDialog.setRightButton("OK", new View.OnClickListener() {
 *      public void onClick(View v) {
 *      }
 *  });
 *
 *  oDialog.setCancelable(true);
 *  oDialog.show();
 * </pre>
 *
 * <p>
 * Modes: 2 shows an input field, 3 lets several items be checked,
 * 4 lets one item be selected, 5 selects one item and dismisses.
 */
public class OptionDialog extends Dialog {

    /**
     * Each item is a string map holding item_type (the id passed to the item listener and checked
     * against disabledItems), item_text and item_drawable_resid. dismiss clears this list.
     */
    private final ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Holds item types whose items are shown grey and whose clicks onItemClicked ignores.
     */
    private final ArrayList<Integer> disabledItems = new ArrayList<Integer>();
    /**
     * The selected position in modes 4 and 5. It starts at 0, so the first item is marked selected
     * until another item is clicked.
     */
    private int selectedIndex;
    /**
     * The selected item's text view, kept so a new selection can reset its icon. populate and
     * onItemClicked set it.
     */
    private TextView selectedTextView;
    /**
     * Public and static. The three checkbox arrays are sized from it when each dialog is built,
     * while the constructor and populate loops read its current value, so the loops only match the
     * arrays while it is unchanged.
     */
    public static int maxCheckBoxes = 2;
    private final String[] checkBoxTexts = new String[maxCheckBoxes];
    /**
     * Package-visible so CheckedChangeListener can write the state of slot i. populate reads it to
     * restore each box.
     */
    final boolean[] checkedStates = new boolean[maxCheckBoxes];
    private final CompoundButton.OnCheckedChangeListener[] checkListeners = new CompoundButton.OnCheckedChangeListener[maxCheckBoxes];

    public LayoutInflater layoutInflater = null;

    /**
     * View that displays the dialog's title.
     */
    public TextView titleView = null;
    /**
     * Values 2 to 5 select the behaviours described in the class comment. Any other value gives
     * plain items whose click dismisses the dialog when dismissOnClick is set. populate,
     * onItemClicked, dismiss and ShowInputRunnable all branch on it.
     */
    int mode = 0;

    private String titleText = null;
    private CharSequence messageText = null;
    private View closeButton = null;
    private LinearLayout itemContainer = null;
    private LinearLayout checkboxContainer = null;
    private View footerView = null;
    private View titleBar = null;
    private ItemSelectListener itemClickListener = null;
    private DismissListener dismissListener = null;
    @SuppressWarnings("unused")
    private android.view.View.OnClickListener extraClickListener = null;
    private Button leftButton;
    private Button rightButton;
    /**
     * Per-item checked flags for mode 3, created by populate using the item count at that time,
     * and again when more items are shown than before.
     */
    private boolean[] itemCheckedStates = null;

    private boolean showCheckBoxes = true;
    /**
     * Top padding in pixels for each checkbox row. It is applied only when positive, so -1 keeps
     * the layout's own padding.
     */
    private int checkboxPadding = -1;
    private String leftText = null;
    /**
     * Package-visible so ConfirmClickListener can run it at click time, before its optional
     * dismiss.
     */
    View.OnClickListener leftClickListener = null;
    private String rightText = null;
    /**
     * Read by RightClickListener at click time, so replacing it after show still takes effect.
     */
    View.OnClickListener rightClickListener = null;
    /**
     * A value of -1 means no custom background; populate applies only positive resource ids.
     */
    private int leftBackgroundRes = -1;
    private int rightBackgroundRes = -1;
    /**
     * The two text colours are applied only when useCustomTextColors is true.
     */
    private int leftTextColor = -1;
    private int rightTextColor = -1;

    private boolean useCustomTextColors = false;

    private String inputHint = null;
    private String inputText = null;
    /**
     * Built by populate in mode 2. It is package-visible for ShowInputRunnable, and dismiss uses
     * it to hide the keyboard.
     */
    EditText inputField = null;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Enforced through a LengthFilter only when positive.
     */
    private int maxInputLength = -1;
    private View contentView = null;

    boolean dismissOnClick = true; // whether to dismiss when a button or item is
    // clicked
    private Context context = null;

    /**
     * Read by DialogCloseListener: when true, the close button cancels instead of dismissing.
     */
    boolean cancelOnClose = false;
    private boolean batchStyle = false;
    private boolean secondaryBatchStyle = false;
    private boolean fullWidth = false;
    private boolean visibleFlag = true;
    private boolean reservedFlag = false;
    /**
     * When false, onKeyDown swallows the back key.
     */
    private boolean backKeyEnabled = true;

    /**
     * When true, losing window focus dismisses the dialog. ShowInputRunnable clears it in mode 2
     * once it requests the keyboard.
     */
    boolean dismissOnFocusLost = true;

    /**
     * Inflates the fixed layout at once, so the view fields exist before any setter runs;
     * hideTitleBar and hideCloseButton depend on this. It also creates one CheckedChangeListener
     * per checkbox slot, which every populate reuses.
     */
    public OptionDialog(Context context) {
        super(context, StyleRes.selectorDialog);
        this.context = context;

        setContentView(LayoutRes.simple_dialog);
        layoutInflater = getLayoutInflater();

        titleView = (TextView) findViewById(IdRes.dialog_title);
        titleView.setTextColor(context.getResources().getColor(ColorRes.generic_dialog_title_color));
        itemContainer = (LinearLayout) findViewById(IdRes.list_item_root);
        checkboxContainer = (LinearLayout) findViewById(IdRes.checkbox_root);

        titleBar = findViewById(IdRes.title_bar);
        closeButton = findViewById(IdRes.dialog_close);
        closeButton.setOnClickListener(new DialogCloseListener(this));

        for (int i = 0; i < maxCheckBoxes; i++) {
            checkedStates[i] = false;
            checkListeners[i] = new CheckedChangeListener(this, i);
        }

        setCanceledOnTouchOutside(true);

    }

    /**
     * Each item view gets its own listener object holding that item's type and position.
     */
    private void bindItemClick(View view, int itemType, int pos) {
        view.setOnClickListener(new OptionItemClickListener(this, itemType, pos));
    }

    /**
     * Sets the drawable that acts as a compound drawable for a given TextView.
     *
     * @param view
     *            The TextView that gets the compound drawable set.
     * @param resourceId
     *            The drawable to use.
     */
    private void setCompoundIcon(TextView view, int resourceId) {
        Drawable drawable = getContext().getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Places the icon on the right with 5 px padding. The bounds must be set first because
        // setCompoundDrawables uses the drawable's bounds as given.
        view.setCompoundDrawablePadding(5);
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Clicks on disabled item types are ignored completely, with no listener call. Mode 3 flips
     * the item's checked flag and icon. Modes 4 and 5 move the single selection mark, and mode 5
     * then dismisses. Other modes dismiss when dismissOnClick is set. The item listener runs last,
     * after any dismiss, and still receives the view and position.
     */
    final void onItemClicked(View view, int itemType, int pos) {
        if (isItemEnabled(itemType)) {
            if (mode == 3) { // mode_menu
                // Relies on populate having sized itemCheckedStates in mode 3 to at least as many
                // entries as items shown.
                itemCheckedStates[pos] = !itemCheckedStates[pos];
                TextView tv = (TextView) view.findViewById(IdRes.textview);
                if (itemCheckedStates[pos]) {
                    setCompoundIcon(tv, DrawableRes.checked);
                } else {
                    setCompoundIcon(tv, DrawableRes.unchecked);
                }

            } else if (mode == 4 || mode == 5) {
                // Clicking the already selected item changes no icon, but mode 5 still dismisses.
                if (pos != selectedIndex) {
                    TextView tv = (TextView) view.findViewById(IdRes.textview);
                    if (selectedTextView != null) {
                        setCompoundIcon(selectedTextView, DrawableRes.batch_unchecked);
                    }
                    setCompoundIcon(tv, DrawableRes.batch_checked);
                    selectedIndex = pos;
                    selectedTextView = tv;
                }
                if (mode == 5) {
                    dismiss();
                }

            } else if (dismissOnClick) {
                dismiss();
            }
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(view, itemType, pos);
            }
        }
    }

    /**
     * Disabled state is tracked by item type, so all items sharing a type are enabled or disabled
     * together.
     */
    private boolean isItemEnabled(int itemType) {
        return !disabledItems.contains(itemType);
    }

    public void setMessage(int resId) {
        messageText = getContext().getString(resId);
    }

    public void setLeftButton(int resId, View.OnClickListener listener) {
        leftText = getContext().getString(resId);
        leftClickListener = listener;
    }

    public void addItem(int itemType, String dataString) {
        // Icon 0 makes the item use the default right-side drawable.
        addItem(itemType, dataString, 0);
    }

    public void addItem(int itemType, String dataString, int iconResId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("item_type", String.valueOf(itemType));
        map.put("item_text", dataString);
        // Only positive ids count as icons; 0 or a negative id falls back to the default drawable.
        // Values are stored as strings and parsed back in populate.
        if (iconResId > 0) {
            map.put("item_drawable_resid", String.valueOf(iconResId));
        } else {
            map.put("item_drawable_resid", String.valueOf(DrawableRes.gcd_dialog_right_icon));
        }
        items.add(map);
    }

    public void setCustomView(View contentView) {
        this.contentView = contentView;
    }

    public void setItemClickListener(ItemSelectListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setMessage(String message) {
        messageText = message;
    }

    public void setLeftButton(String message, View.OnClickListener listener) {
        leftText = message;
        leftClickListener = listener;
    }

    public void hideTitleBar(boolean alt) {
        // The argument is ignored, and the title bar is always hidden.
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Inflates the views for each option and adds them to itemContainer.
     */
    public boolean populate() {
        // Show buttons if either one or more is populated
        boolean showButtons = leftText != null || rightText != null;

        // Views go into the list container in a fixed order: items, footer, message, input field,
        // then custom view. Checkboxes and buttons use their own containers.
        titleView.setText(titleText);

        // Clearing first makes each populate, which runs once per show, rebuild the list rather
        // than append to it.
        itemContainer.removeAllViews();
        if (items != null) {
            int itemCount = items.size();
            // In mode 3 the flags array is created once and replaced only when there are more
            // items than flags, so checks survive a re-show. Growing the array drops the old
            // flags; for example, 3 flags and 5 items give 5 new false entries.
            if ((itemCheckedStates == null || itemCheckedStates.length < itemCount) && mode == 3) {
                itemCheckedStates = new boolean[itemCount];
            }
            for (int pos = 0; pos < itemCount; pos++) {
                Map<String, String> map = items.get(pos);
                View view = layoutInflater.inflate(LayoutRes.generic_context_list_item, null);
                // addItem always stores item_type from an int, so this parse gets a valid number.
                int itemId = Integer.valueOf(map.get("item_type"));
                TextView tv = ((TextView) view.findViewById(IdRes.textview));
                tv.setText(map.get("item_text"));
                String iconIdStr = map.get("item_drawable_resid");
                // The stored icon is set first. In modes 3 to 5 the state icon below replaces it,
                // because both use the right-hand drawable slot.
                if (iconIdStr != null) {
                    try {
                        setCompoundIcon(tv, Integer.parseInt(iconIdStr));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mode == 3) {
                    if (itemCheckedStates[pos]) {
                        setCompoundIcon(tv, DrawableRes.checked);
                    } else {
                        setCompoundIcon(tv, DrawableRes.unchecked);
                    }
                } else if (mode == 4 || mode == 5) {
                    if (selectedIndex == pos) {
                        selectedTextView = tv;
                        setCompoundIcon(tv, DrawableRes.batch_checked);
                    } else {
                        setCompoundIcon(tv, DrawableRes.batch_unchecked);
                    }
                }
                if (pos == items.size() - 1 && !showButtons && maxCheckBoxes > 0 && checkBoxTexts[0] != null) {
                }
                if (disabledItems.contains(itemId)) {
                    // Disabled items are shown grey but still get a click listener; onItemClicked
                    // filters them out.
                    tv.setTextColor(0xff818181);
                }
                // Attach item click handler
                bindItemClick(view, itemId, pos);
                itemContainer.addView(view);
            }
            if (footerView != null) {
                itemContainer.addView(footerView);
            }
        }

        // With fewer than 5 items, including none, the list background view is hidden if the
        // layout has one.
        if (items != null && items.size() < 5) {
            // just in case
            View listBackground = findViewById(IdRes.list_bkg);
            if (listBackground != null) {
                listBackground.setVisibility(View.GONE);
            }
        }

        if (messageText != null) {
            View view = layoutInflater.inflate(LayoutRes.gcd_text_view, null);
            // In input mode the message loses its bottom padding so it sits close to the input
            // field added next.
            if (mode == 2) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
            }
            TextView txt = (TextView) view.findViewById(IdRes.viewtxt_type);
            txt.setText(messageText);
            itemContainer.addView(view);
        }

        if (mode == 2) {
            View view = layoutInflater.inflate(LayoutRes.gcd_edit_text, null);
            inputField = (EditText) view.findViewById(IdRes.editview);
            // The hint is set only when non-empty. The text is always set, so a null inputText
            // leaves the field empty.
            if (!TextUtils.isEmpty(inputHint)) {
                inputField.setHint(inputHint);
            }
            inputField.setText(inputText);
            inputField.setInputType(inputType);

            // Replaces any existing filters with a single length filter; for example, 20 caps the
            // input at 20 characters.
            if (maxInputLength > 0) {
                InputFilter[] array = new InputFilter[1];
                array[0] = new InputFilter.LengthFilter(maxInputLength);
                inputField.setFilters(array);
            }
            inputField.setFocusable(true);
            inputField.setFocusableInTouchMode(true);
            // Focus is requested here, and ShowInputRunnable opens the keyboard after show.
            inputField.requestFocus();
            itemContainer.addView(view);
        }

        // The custom view is followed by an 18 dp spacer, converted to pixels for this context.
        if (contentView != null) {
            itemContainer.addView(contentView);
            View spaceView = new View(context);
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(context, 18.0F)));
            itemContainer.addView(spaceView);
        }

        checkboxContainer.removeAllViews();
        for (int i = 0; i < maxCheckBoxes; i++) {
            // Only slots with text get a row. The container becomes visible when any slot has
            // text; otherwise its visibility stays as the layout set it.
            if (checkBoxTexts[i] != null) {
                checkboxContainer.setVisibility(View.VISIBLE);
                View view = layoutInflater.inflate(LayoutRes.gcd_checkbox, null);
                CheckBox cbx = (CheckBox) view.findViewById(IdRes.check);
                TextView txt = (TextView) view.findViewById(IdRes.text);
                txt.setText(checkBoxTexts[i]);
                // The stored state is restored before the listener is attached, so this setChecked
                // call does not write back into checkedStates.
                cbx.setTag(Integer.valueOf(i));
                cbx.setChecked(checkedStates[i]);
                // When showCheckBoxes is false, the box is hidden but the text row stays, and
                // clicking the row still toggles the hidden box.
                if (showCheckBoxes) {
                    cbx.setVisibility(View.VISIBLE);
                } else {
                    cbx.setVisibility(View.GONE);
                }
                if (checkboxPadding > 0) {
                    view.setPadding(view.getPaddingLeft(), checkboxPadding, view.getPaddingRight(), view.getPaddingBottom());
                }
                cbx.setOnCheckedChangeListener(checkListeners[i]);
                view.setOnClickListener(new CheckToggleListener(this, cbx));
                checkboxContainer.addView(view);
            }
        }

        // The button bar appears when either button text is set. The left listener is attached
        // even when the left button is hidden.
        if (showButtons) {
            LinearLayout buttonsLayout = (LinearLayout) findViewById(IdRes.bottom_btn);
            buttonsLayout.setVisibility(View.VISIBLE);
            leftButton = (Button) buttonsLayout.findViewById(IdRes.btn_choose_left);
            rightButton = (Button) buttonsLayout.findViewById(IdRes.btn_choose_right);
            // An explicit left background takes priority over batch style, and batch style also
            // sets white text. Custom colours applied just after override that text colour.
            if (leftBackgroundRes > 0) {
                leftButton.setBackgroundResource(leftBackgroundRes);
            } else if (batchStyle) {
                leftButton.setBackgroundResource(DrawableRes.btn_batch_right1);
                leftButton.setTextColor(context.getResources().getColor(ColorRes.white));
            }
            if (rightBackgroundRes > 0) {
                rightButton.setBackgroundResource(rightBackgroundRes);
            }
            if (useCustomTextColors) {
                leftButton.setTextColor(leftTextColor);
                rightButton.setTextColor(rightTextColor);
            }
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new ConfirmClickListener(this));
            if (leftText != null) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.GONE);
            }
            if (rightText != null) {
                rightButton.setText(rightText);
                rightButton.setOnClickListener(new RightClickListener(this));

                // for batch operation
                if (batchStyle) {
                    // Either batch flag gives the right button the same background and grey text.
                    // Because this runs after rightBackgroundRes and the custom colours, it
                    // overrides both.
                    rightButton.setBackgroundResource(DrawableRes.btn_batch_right);
                    rightButton.setTextColor(context.getResources().getColor(ColorRes.common_text_grey_lv110));
                }

                if (secondaryBatchStyle) {
                    rightButton.setBackgroundResource(DrawableRes.btn_batch_right);
                    rightButton.setTextColor(context.getResources().getColor(ColorRes.common_text_grey_lv110));
                }
            } else {
                buttonsLayout.findViewById(IdRes.btn_choose_right).setVisibility(View.GONE);
            }
        }
        // Always returns true, so show never skips because of populate.
        return true;
    }

    /**
     * Before populate has found the buttons, only the stored text changes. Afterwards, the visible
     * button text also updates at once.
     */
    public void setRightButton(int resId, View.OnClickListener listener) {
        rightText = getContext().getString(resId);
        rightClickListener = listener;

        if (rightButton != null) {
            rightButton.setText(resId);
        }
    }

    public void setRightButton(String message, View.OnClickListener listener) {
        rightText = message;
        rightClickListener = listener;

        if (rightButton != null) {
            rightButton.setText(message);
        }
    }

    public void hideCloseButton(boolean keepTitlePosition) {
        closeButton.setVisibility(View.GONE);
        // If keepTitlePosition is false, the title is centred once the close button is gone.
        if (!keepTitlePosition) {
            titleView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window is dismissed.
        if (mode == 2 && inputField != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
        // The list is final and never null, so every dismiss empties it; a later show displays no
        // items unless they are added again.
        if (items != null) {
            items.clear();
        }
        // The window is dismissed only while showing and, for an Activity context, only while the
        // Activity is not finishing. Exceptions from dismissing are swallowed.
        if (isShowing()) {
            try {
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        super.dismiss();
                    }
                } else {
                    super.dismiss();
                }
            } catch (Exception e) {
            }
        }
        // The dismiss listener runs on every call, even when the window was not showing or was
        // left open.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key is always consumed; the back key is consumed only when backKeyEnabled is
        // false.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        if (!backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus dismisses the dialog unless dismissOnFocusLost has been cleared, as
        // ShowInputRunnable does in mode 2.
        if (dismissOnFocusLost) {
            if (!hasFocus) {
                dismiss();
            }
        }
    }

    @Override
    public void setTitle(int resId) {
        // Only stores the text; titleView shows it at the next populate, which happens at the next
        // show.
        titleText = getContext().getString(resId);
    }

    @Override
    public void show() {
        // populate runs before the window appears, so every setter has to be called before show.
        if (populate()) {
            if (fullWidth) {
                Window window = getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                // The display width is measured once and cached in AppPaths.displayWidth, with 0
                // meaning it has not been measured yet.
                if (AppPaths.displayWidth == 0) {
                    AppPaths.displayWidth = ((WindowManager) DensityUtils.getSystemService(Context.WINDOW_SERVICE, context))
                            .getDefaultDisplay().getWidth();

                }
                // Full-width mode makes the dialog as wide as the display, anchors it to the
                // bottom, and applies the menu animation style.
                wl.width = AppPaths.displayWidth;
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(StyleRes.main_menu_animstyle);
                window.setAttributes(wl);
            }
            // Posted 500 ms later on every show, and it does nothing outside mode 2. new Handler()
            // binds to the calling thread's looper, so show must run on a thread that has one.
            new Handler().postDelayed(new ShowInputRunnable(this), 500);
            // If the Activity is finishing, the window is not shown, although populate has already
            // run and the keyboard runnable is already posted.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    super.show();
                }
            } else {
                super.show();
            }
        }
    }

}
