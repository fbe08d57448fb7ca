/*
 * Handles a tap on one banner of a BannerView. It logs a statistics event picked by the banner's
 * position, then passes the banner's URL to ActionRouter with the view's context, or only logs a
 * debug line when the URL is null or empty.
 */
package com.minonix.huiju.view;

import android.text.TextUtils;
import android.view.View;

import com.minonix.common.log.Logger;
import com.minonix.huiju.model.Banner;
import com.minonix.huiju.notify.ActionRouter;
import com.minonix.huiju.stat.EventCodes;
import com.minonix.huiju.stat.StatHelper;

class BannerClickListener implements View.OnClickListener {

	final BannerView bannerView;

	final int position;

	final Banner banner;

	BannerClickListener(BannerView bannerview, int position, Banner banner) {
		this.bannerView = bannerview;
		this.position = position;
		this.banner = banner;
	}

	@Override
	public void onClick(View view) {
		// The event is logged before the URL check, so a banner with no URL still counts as a
		// click.
		StatHelper.logEvent(EventCodes.getCategoryCode(position));

		if (!TextUtils.isEmpty(banner.getUrl())) {
			ActionRouter.open(bannerView.getContext(), banner.getUrl());
		} else {
			Logger.debug("ActionManager", "url is null");

		}

	}
}
