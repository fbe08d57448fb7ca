/*
 * Keeps one process-wide location client, configured once, and collects callbacks waiting for the
 * next location result. startLocation queues a callback and starts the client.
 * ManagerLocationListener stops the client after one result, stores a fix in lastLocation and
 * lastLocationTime, and calls notifyCallbacks. notifyCallbacks delivers the result and drops the
 * callbacks it served. The callback list is guarded by lock.
 */
package com.minonix.common.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.minonix.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {

	public LocationClient locationClient = null;

	/**
	 * The listener holds this manager so it can stop the client and record the last fix.
	 */
	public BDLocationListener locationListener = new ManagerLocationListener(
			this);

	private long locationTimeoutMs = 180000;

	/**
	 * A zero-length array serves only as the monitor for the callback list.
	 */
	private byte[] lock = new byte[0];

	private Context context;

	private static LocationManager instance;

	// 上次定位结果
	BDLocation lastLocation;

	// 上次定位完成时间
	long lastLocationTime;

	private LocationManager(Context context) {
		this.context = context.getApplicationContext();
		initClient(this.context);
	}

	public final static LocationManager getInstance(Context context) {
		// Locking on the class makes the check and the creation atomic, so concurrent first
		// callers share one instance; contexts passed on later calls are ignored.
		synchronized (LocationManager.class) {
			if (instance == null) {
				instance = new LocationManager(context);
			}
		}
		return instance;
	}

	private void configureClient() {
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// A 5000 ms span would repeat requests, but the listener stops the client after the first
		// result.
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setLocationNotify(true);// 设置是否当GPS有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);

		locationClient.setLocOption(option);
	}

	/**
	 * A null location means failure: each queued callback gets onLocationFailed instead of a fix.
	 */
	void notifyCallbacks(BDLocation bdLocation) {
		if (callbacks != null && callbacks.size() > 0) {
			List<LocationCallback> list = null;

			synchronized (lock) {
				// Callbacks run on a copy outside the lock, so a callback that calls startLocation
				// adds to the live list, not to the one being iterated.
				list = new ArrayList<LocationCallback>(callbacks);
			}

			for (LocationCallback callback : list) {
				if (callback == null) {
					continue;
				}

				if (bdLocation == null) {
					callback.onLocationFailed();
				} else {
					callback.onLocationReceived(bdLocation);
				}
			}

			synchronized (lock) {
				// Only notified callbacks are removed, and a different callback added during
				// delivery stays for the next result. removeAll drops every equal element, though,
				// so the same object re-added during delivery is removed too.
				callbacks.removeAll(list);
			}

			Logger.error("LocationManager",
					"location listener called! remain:" + callbacks.size());
		}
	}

	private List<LocationCallback> callbacks = new ArrayList<LocationCallback>(
			0);

	public void startLocation(LocationCallback callback) {
		Logger.error("LocationManager", "startLocation");
		if (callback != null) {
			synchronized (lock) {
				callbacks.add(callback);
			}
		}

		// The listener is registered on every start because it unregisters itself after each
		// result.
		locationClient.registerLocationListener(locationListener);
		locationClient.start();

	}

	public void initClient(Context context) {
		locationClient = new LocationClient(context);
		// configureClient must run after the client is created, since it sets options on
		// locationClient.
		configureClient();
	}
}
