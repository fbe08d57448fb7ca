/*
 * Main screen with four tabs, each a TextView whose view id keys a lazily created fragment in one
 * shared container. initViews records the tab views, and handleIntent adds the fragment for the
 * intent's tab and makes it current. Later clicks and new intents go through switchTab, which
 * recolors both tabs and hides or shows fragments. The activity also feeds a cart count view
 * through a cart receiver, finishes on a local exit broadcast, and needs two quick back presses to
 * close.
 */
package com.minonix.huiju.activity.main;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseFragment;
import com.minonix.huiju.stat.StatHelper;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.service.CheckUpdateService;

public class HomeActivity extends Activity implements View.OnClickListener {
    /**
     * View id of the tab currently shown, which is also the key into fragments and tabViews.
     */
    private int currentTabId;
    /**
     * Both arrays are keyed by tab view id; fragments fills only as each tab is first opened.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>(4);
    private SparseArray<View> tabViews = new SparseArray<View>(4);
    TextView shopCountView;

    /**
     * Creates and caches a fragment on first request, so each tab id has one instance for the life
     * of this activity.
     */
    private BaseFragment getFragment(int tabId) {
        BaseFragment frag = fragments.get(tabId);
        if (frag == null) {
            frag = createFragment(tabId);
            fragments.put(tabId, frag);
        }
        return frag;
    }

    private void initViews() {
        currentTabId = R.id.tab1;
        tabViews.put(R.id.tab1, findViewById(R.id.tab1));
        tabViews.put(R.id.tab2, findViewById(R.id.tab2));
        tabViews.put(R.id.tab3, findViewById(R.id.tab3));
        tabViews.put(R.id.tab4, findViewById(R.id.tab4));
        
        handleIntent(getIntent(), true);

        // handleIntent has already set currentTabId to the intent's tab, so this marks that tab
        // selected directly; switchTab is not used because no tab was selected before.
        TextView tv = (TextView) tabViews.get(currentTabId);
        tv.setSelected(true);
        tv.setTextColor(getResources().getColor(R.color.title_bar_color));

        for (int i = 0; i < tabViews.size(); i++) {
            View tab = tabViews.get(tabViews.keyAt(i));
            tab.setOnClickListener(this);
        }

        shopCountView = (TextView) findViewById(R.id.shopcar_count);

        // Registered here and unregistered in onDestroy with the same receiver object.
        ShoppingCartManager.registerCartReceiver(this, cartReceiver);
    }
    
    private void switchTab(int oldTabId, int newTabId) {
        // Returning early also skips the refresh that reshowing an added fragment would trigger.
        if (oldTabId == newTabId) { // Ignore if it's the same tab
            return;
        }
        
        // Either fragment is created and cached here if it does not exist yet.
        BaseFragment oldTab = getFragment(oldTabId);
        BaseFragment newTab = getFragment(newTabId);
        
        TextView tv = (TextView) tabViews.get(oldTabId);
        tv.setSelected(false);
        tv.setTextColor(getResources().getColor(R.color.tab_selectior_color));

        tv = (TextView) tabViews.get(newTabId);
        tv.setSelected(true);
        tv.setTextColor(getResources().getColor(R.color.title_bar_color));
        
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (oldTab != null) {
            transaction.hide(oldTab);
        }
        
        // A first visit only adds the fragment. A fragment added before is shown again and told to
        // refresh.
        if (!newTab.isAdded()) {
            transaction.add(R.id.container, newTab);
        } else {
            transaction.show(newTab);
            newTab.refresh();
        }
        
        // This commit can run after state has been saved, at the cost that the change may be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
    
    private void handleIntent(Intent intent, boolean initializing) {
        // A missing extra falls back to tab1; for example, an intent carrying R.id.tab3 opens the
        // cart tab.
        int tabId = intent.getIntExtra("intent_extra_tab", R.id.tab1);
        
        // On first start this adds the fragment for the intent's tab, which currentTabId then takes.
        if (initializing) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.container, getFragment(tabId));
            transaction.commitAllowingStateLoss();
        } else {
            // currentTabId still holds the old tab here, since it is overwritten only below, so
            // the old fragment gets hidden.
            switchTab(currentTabId, tabId);
        }
        currentTabId = tabId;
    }
    
    private BaseFragment createFragment(int tabId) {
        BaseFragment frag;

        // Any id that is not one of the four tab ids gets a MainPageFragment.
        switch (tabId) {
        case R.id.tab1:
            frag = new MainPageFragment();
            break;
            
        case R.id.tab2:
            frag = new CategoryFragment();
            break;
            
        case R.id.tab3:
            frag = new ShoppingCartFragment();
            break;
            
        case R.id.tab4:
            frag = new UserInfoFragment();
            break;

        default:
            frag = new MainPageFragment();
            break;
        }
        
        return frag;
    }

    @Override
    public void onClick(View v) {
        // Each tab view's id is its tab id, so the clicked view selects the tab directly; clicking
        // the current tab changes nothing.
        int oldTabId = currentTabId;
        currentTabId = v.getId();
        switchTab(oldTabId, currentTabId);
    }

    private BroadcastReceiver cartReceiver = new CartBadgeReceiver(this);

    private BroadcastReceiver exitReceiver = new FinishActivityReceiver(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: initViews adds the intent's tab afresh, as on a first start.
        super.onCreate(null);
        setContentView(R.layout.home_activity_layout);
        initViews();

        ShoppingCartManager.getInstance().fetchCart(null);

        StatHelper.logEvent("10000");

        // Local broadcasts with this action reach FinishActivityReceiver; it is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("com.minonix.huiju.action.exit"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ShoppingCartManager.unregisterCartReceiver(this, cartReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
    }

    /**
     * Zero means no back press has been recorded yet, which the check in onKeyDown relies on.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 1000 ms finishes. The first only records the time
            // and shows the tip.
            if (lastBackPressTime > 0 && System.currentTimeMillis() - lastBackPressTime < 1000) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();

                Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
            }

            // Returning true consumes the back key, so the default back handling never runs on
            // this screen.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent does not replace getIntent, so this call is the only place the new intent's
        // tab is applied, and it goes through switchTab.
        handleIntent(intent, false);
    }

    @Override
    protected void onResume() {
        // The automatic update check is started on every resume, before the superclass call.
        CheckUpdateService.startAutoCheck(this);
        super.onResume();
    }

}
