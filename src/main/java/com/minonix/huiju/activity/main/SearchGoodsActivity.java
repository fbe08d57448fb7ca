/*
 * Goods search screen with two modes: search mode shows stored history and hot keywords, and
 * result mode shows one goods-list fragment with a sort button and the shopping bar. A search can
 * start from the button, a hot keyword or a history item; search() checks the keyword, adds or
 * updates the result fragment, switches to result mode and saves the keyword. History is stored in
 * preferences as '&'-joined text, and refreshHistory parses it into historyKeywords and the item
 * views, then asks for hot keywords again. Back, or tapping the edit text in result mode,
 * refreshes history and returns to search mode.
 */
package com.minonix.huiju.activity.main;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.EditSearchView;
import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.HotKeywordsResponse;
import com.minonix.huiju.model.HotKeywords;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.notify.AppPreferences;
import com.minonix.huiju.stat.EventCodes;
import com.minonix.huiju.stat.StatHelper;
import com.minonix.huiju.view.ShoppingCardBottomBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsActivity extends Activity implements View.OnClickListener {

    /**
     * Package-visible so ClearHistoryClickListener can clear the same preference this class reads
     * and writes.
     */
    static final String PREF_KEY_SEARCH_HISTORY = "pref_key_search_history";

    EditSearchView searchView;

    private static final int MODE_SEARCH = 1;
    private static final int MODE_RESULT = 2;
    private LinearLayout historyContainer;
    private View searchContainer;

    /**
     * Filled in initViews from hotword1 to hotword8, so the list index is both the position of a
     * response item and the index used for the click event code.
     */
    private List<TextView> hotwordViews = new ArrayList<TextView>(8);

    private View resultContainer;

    private GoodsListFragment resultFragment;

    /**
     * In-memory copy of the stored history, newest first. saveHistory builds on it, so it has to
     * be loaded by refreshHistory first, which onCreate does through initData.
     */
    private List<String> historyKeywords = new ArrayList<String>(8);

    private View searchButton;

    private int mode = MODE_SEARCH;

    /**
     * Set at the end of onCreate and reapplied in toggleOrder after each background change,
     * because setting a background drawable can replace the view's padding.
     */
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    /**
     * Holds the sort rule sent with the next order request; toggleOrder sends the current value
     * and then flips it.
     */
    private String orderRule = "1";

    private TextView orderButton;

    /**
     * Created while the activity is constructed on the main thread, so the delayed keyboard task
     * also runs on the main thread.
     */
    private Handler handler = new Handler();

    private View historyTitle;

    private ShoppingCardBottomBar shoppingCardBar;

    private ResponseHandler<HotKeywordsResponse> hotKeywordsCallback = new HotKeywordsCallback(this,
            HotKeywordsResponse.class);

    /**
     * Must run before initData, because refreshHistory touches historyContainer and historyTitle.
     */
    private void initViews() {
        shoppingCardBar = (ShoppingCardBottomBar) findViewById(R.id.shopping_card_bar);

        findViewById(R.id.back_btn).setOnClickListener(this);
        searchButton = findViewById(R.id.search_btn);
        orderButton = (TextView) findViewById(R.id.order_img);
        orderButton.setOnClickListener(this);

        searchButton.setOnClickListener(this);
        searchView = (EditSearchView) findViewById(R.id.search_goods_view);
        searchView.setHint(R.string.goods_search_hint);
        searchView.searchMode();
        searchView.addEditTextClickListener(this);

        historyContainer = (LinearLayout) findViewById(R.id.search_history_container);
        searchContainer = findViewById(R.id.search_container);
        historyTitle = findViewById(R.id.search_history_title);

        resultContainer = findViewById(R.id.container);

        hotwordViews.add((TextView) findViewById(R.id.hotword1));
        hotwordViews.add((TextView) findViewById(R.id.hotword2));
        hotwordViews.add((TextView) findViewById(R.id.hotword3));
        hotwordViews.add((TextView) findViewById(R.id.hotword4));
        hotwordViews.add((TextView) findViewById(R.id.hotword5));
        hotwordViews.add((TextView) findViewById(R.id.hotword6));
        hotwordViews.add((TextView) findViewById(R.id.hotword7));
        hotwordViews.add((TextView) findViewById(R.id.hotword8));

        for (TextView view : hotwordViews) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Both branches set all five views, so the screen never shows a mix of the two modes. The sort
     * button and shopping bar appear only with results.
     */
    private void setMode(int mode) {
        this.mode = mode;

        if (MODE_RESULT == mode) {
            searchContainer.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);

            searchButton.setVisibility(View.GONE);
            orderButton.setVisibility(View.VISIBLE);
            shoppingCardBar.setVisibility(View.VISIBLE);
        } else {
            searchContainer.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);

            searchButton.setVisibility(View.VISIBLE);
            shoppingCardBar.setVisibility(View.GONE);
            orderButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all eight views first, so a null or empty response leaves none visible. It then shows
     * one view per item, up to eight: with 3 items, hotword1 to hotword3 show and the rest stay
     * hidden; with 10 items, the last two are dropped.
     */
    void showHotKeywords(HotKeywordsResponse response) {
        for (TextView view : hotwordViews) {
            view.setVisibility(View.GONE);
        }

        if (response == null || response.getData().size() <= 0) {
            return;
        }

        int count = response.getData().size();

        for (int i = 0; i < count; i++) {
            HotKeywords hotKeywords = response.getData().get(i);

            if (i < hotwordViews.size()) {
                TextView view = hotwordViews.get(i);
                view.setText(hotKeywords.getName());
                view.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Puts the keyword into the field with the cursor at its end, then searches with the keyword
     * directly instead of reading the field back.
     */
    void fillKeyword(String keyword) {
        searchView.setText(keyword);
        searchView.getEditText().setSelection(keyword.length());

        search(keyword);
    }

    private void initData() {
        refreshHistory();
    }

    /**
     * A null or empty keyword falls back to the trimmed field text. If that is also empty, a toast
     * is shown and the mode, fragment and history stay unchanged.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = searchView.getText().toString().trim();
        }

        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyboard is shown 500 ms later through the handler, not at once.
        handler.postDelayed(new ShowKeyboardRunnable(this), 500);

        // Only the first search creates the result fragment; later searches pass the new keyword
        // to the same fragment through setCategory.
        if (resultFragment == null) {
            resultFragment = GoodsListFragment.newInstance(0, keyword);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.container, resultFragment);
            transaction.commitAllowingStateLoss();
        } else {
            resultFragment.setCategory(keyword);
        }

        setMode(MODE_RESULT);
        // Saved after the search is set up, so the newest keyword ends up at the front of the
        // history.
        saveHistory(keyword);
    }

    /**
     * With no stored text, the in-memory list is cleared and the whole section is hidden.
     * Otherwise the text is split on '&' and the views are rebuilt: stored "shoes&bag" gives two
     * item views followed by the clear item, and historyKeywords becomes [shoes, bag]. Every call
     * ends by requesting hot keywords, so each return to search mode also refreshes them.
     */
    final void refreshHistory() {
        String text = AppPreferences.getString(PREF_KEY_SEARCH_HISTORY);

        if (TextUtils.isEmpty(text)) {
            historyKeywords.clear();
            historyContainer.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            String[] keywords = text.split("&");

            historyKeywords.clear();
            // Removing the old views first keeps rebuilt items from piling up after earlier ones.
            historyContainer.removeAllViews();

            for (String keyword : keywords) {
                ViewGroup historyView = (ViewGroup) LayoutInflater.from(this).inflate(
                        R.layout.search_history_item, null);
                TextView tv = (TextView) historyView.findViewById(R.id.history_name);
                tv.setText(keyword);

                historyView.setOnClickListener(new HistoryKeywordClickListener(this, keyword));

                historyContainer.addView(historyView);
                historyKeywords.add(keyword);
            }

            View clearView = LayoutInflater.from(this).inflate(R.layout.clear_history_item, null);
            historyContainer.addView(clearView);

            clearView.setOnClickListener(new ClearHistoryClickListener(this));
        }

        ApiClient.getInstance().postWithCommonParams(HttpUrl.hotWordsUrl, null, hotKeywordsCallback);
    }

    // Stores at most the five most recent keywords, joined by '&'
    private void saveHistory(String keyword) {
        // Taking out an existing copy before inserting at index 0 moves a repeated keyword to the
        // front. For example, [a, b, c] with a search for b becomes [b, a, c] and is stored as
        // "b&a&c".
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
        }

        historyKeywords.add(0, keyword);

        StringBuffer sb = new StringBuffer();

        int size = historyKeywords.size();
        // Only the first five entries are written. The in-memory list can grow past five until the
        // next refreshHistory reloads it from storage.
        size = size >= 5 ? 5 : size;
        for (int i = 0; i < size; i++) {
            sb.append(historyKeywords.get(i) + "&");
        }

        // Drops the trailing '&'. The list always holds at least the new keyword, so the buffer is
        // never empty here.
        sb.deleteCharAt(sb.length() - 1);

        AppPreferences.putString(PREF_KEY_SEARCH_HISTORY, sb.toString());
    }

    /**
     * Does nothing unless a result fragment exists and the field has text. The request uses the
     * current orderRule: "1" shows the up-arrow selected style and "0" the down-arrow one. The
     * rule is then flipped for the next tap, "1" to "0" and "0" to "1".
     */
    private void toggleOrder() {
        String keyword = searchView.getText().toString().trim();

        if (resultFragment == null || TextUtils.isEmpty(keyword)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("orderKey", "1");
        params.put("orderRule", orderRule);

        if ("1".equals(orderRule)) {
            orderButton.setBackgroundResource(R.drawable.btn_redline);
            orderButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            orderButton.setTextColor(getResources().getColor(R.color.order_by_selected_color));
            orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon_rank_up_selected, 0);
        } else if ("0".equals(orderRule)) {
            orderButton.setBackgroundResource(R.drawable.btn_redline);
            orderButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            orderButton.setTextColor(getResources().getColor(R.color.order_by_selected_color));
            orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon_rank_down_selected, 0);
        } else {
            orderButton.setBackgroundResource(R.drawable.btn_white);
            orderButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            orderButton.setTextColor(getResources().getColor(R.color.color63));
            orderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon_rank_up_unselected, 0);
        }

        // Switch between "1" and "0" for the next request
        orderRule = String.valueOf(Math.abs(Integer.parseInt(orderRule) - 1));

        // Reloads using the keyword currently in the field, which may differ from the last
        // submitted search if the user has edited it.
        resultFragment.reload(keyword, params);
    }

    /**
     * In result mode, back only rebuilds history and returns to search mode; the activity closes
     * only from search mode.
     */
    @Override
    public void onBackPressed() {
        if (mode == MODE_RESULT) {
            refreshHistory();
            setMode(MODE_SEARCH);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.search_btn:
                StatHelper.logEvent("20002");
                search(null);
                break;

            // Comes from the listener attached with addEditTextClickListener. Tapping the field
            // during results switches back to search mode; in search mode it does nothing.
            case R.id.search_edittext:
                if (mode != MODE_SEARCH) {
                    refreshHistory();
                    setMode(MODE_SEARCH);
                }

                break;

            case R.id.order_img:
                toggleOrder();
                break;

            case R.id.hotword1:
            case R.id.hotword2:
            case R.id.hotword3:
            case R.id.hotword4:
            case R.id.hotword5:
            case R.id.hotword6:
            case R.id.hotword7:
            case R.id.hotword8:
                // The index runs from 0 to 7 and picks a per-position event code before the
                // keyword is searched.
                int hotwordIndex = hotwordViews.indexOf(v);
                StatHelper.logEvent(EventCodes.getStatusCode(hotwordIndex));
                fillKeyword(((TextView) v).getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_goods_activity);

        initViews();
        // A recreated screen reuses the result fragment restored with its state.
        resultFragment = (GoodsListFragment) getFragmentManager().findFragmentById(R.id.container);
        // Runs after initViews because it fills history views, and after the fragment lookup so a
        // restored fragment is kept.
        initData();
        StatHelper.logEvent("20000");

        // Read after initViews and initData, but only toggleOrder uses them, and only on a later
        // click.
        paddingTop = paddingBottom = getResources().getDimensionPixelSize(R.dimen.dip3);
        paddingLeft = paddingRight = getResources().getDimensionPixelSize(R.dimen.dip10);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
