/*
 * Click handler that opens the goods search screen, using the home fragment's activity as the
 * Intent context and starting it through the fragment.
 */
package com.minonix.huiju.activity.main;

import android.content.Intent;
import android.view.View;

class SearchEntryClickListener implements View.OnClickListener {

    final MainPageFragment homeFragment;

    SearchEntryClickListener(MainPageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeFragment.getActivity(), SearchGoodsActivity.class);
        homeFragment.startActivity(intent);
    }

}
