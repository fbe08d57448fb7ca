package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK listener (com.baidu.location.BDLocationListener), written from this app's
 * calls: gets each result of a LocationClient, a fix or a failure.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
