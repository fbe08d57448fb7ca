/*
 * Receives the outcome of one location request: either a fix or a failure.
 */
package com.minonix.common.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	void onLocationReceived(BDLocation bdLoc);

	void onLocationFailed();
}
