/*
 * Hosts one GoodsListFragment that shows goods for the mode and parameter in the launching intent.
 * The title comes from the same intent, with a fixed default when it is empty.
 */
package com.minonix.huiju.activity.main;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;

public class GoodsCategoryActivity extends BaseActivity {
    private GoodsListFragment categoryFragment;

    /**
     * The three extra keys set here are the ones onCreate reads back; there, a missing mode falls
     * back to 1.
     */
    public static Intent newIntent(Context context, String title, int mode, String param) {
        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mode", mode);
        intent.putExtra("param", param);

        return intent;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_category_activity);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("优惠促销");
        }

        // The fragment is built on every create, but it is added only on a first start.
        categoryFragment = GoodsListFragment.newInstance(intent.getIntExtra("mode", 1), intent.getStringExtra("param"));

        // A recreated activity keeps the fragment restored with its state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.container, categoryFragment);
            transaction.commitAllowingStateLoss();
        }
	}


}
