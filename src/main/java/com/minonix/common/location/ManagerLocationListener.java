/*
 * Receives results from the location client for LocationManager and turns each one into a round of
 * callbacks. GPS, offline and network results count as success and update the manager's last fix.
 * Any other type is reported to the callbacks as a failure. When logging is enabled, a multi-line
 * description of the result is also built and logged at error level.
 */
package com.minonix.common.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.minonix.common.log.Logger;

import java.util.List;

/**
 * Handles a single result per start: it unregisters and stops the client, then records a fix and
 * notifies callbacks.
 */
public class ManagerLocationListener implements BDLocationListener {

	/**
	 * Package access to the manager's client, listener and last-fix fields is what lets this class
	 * stop requests and record results.
	 */
	final LocationManager locationManager;

	public ManagerLocationListener(LocationManager manager) {
		this.locationManager = manager;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// A result that arrives after the client has already been stopped is ignored, so one
			// start leads to at most one notification round from here.
			if (locationManager.locationClient.isStarted()) {
				Logger.error("LocationManager",
						"locType:" + location.getLocType());

				// 注销定位，只做一次定位
				locationManager.locationClient
						.unRegisterLocationListener(locationManager.locationListener);

				locationManager.locationClient.stop();

				// Only these three types carry a usable fix; server, network and criteria
				// exceptions, or any other type, fall to the else branch.
				if (BDLocation.TypeGpsLocation == location.getLocType() || BDLocation.TypeOffLineLocation == location.getLocType()
						|| BDLocation.TypeNetWorkLocation == location.getLocType()) {
					locationManager.lastLocation = location;
					// The timestamp is the wall-clock time in milliseconds when the result
					// arrived, not location.getTime().
					locationManager.lastLocationTime = System
							.currentTimeMillis();
					Logger.error("LocationManager",
							"longtitude:" + location.getLongitude()
									+ " latitude:" + location.getLatitude());
					locationManager.notifyCallbacks(location);
				} else {
					// Null makes notifyCallbacks report failure, and lastLocation keeps its
					// previous value.
					locationManager.notifyCallbacks(null);
				}

				// Logger.enabled gates only this diagnostic dump; the callbacks above have already
				// run either way.
				if (Logger.enabled) {
					StringBuffer sb = new StringBuffer(256);
					sb.append("time : ");
					sb.append(location.getTime());
					sb.append("\nerror code : ");
					sb.append(location.getLocType());
					sb.append("\nlatitude : ");
					sb.append(location.getLatitude());
					sb.append("\nlontitude : ");
					sb.append(location.getLongitude());
					sb.append("\nradius : ");
					sb.append(location.getRadius());
					// The extra fields depend on the type: GPS adds speed, satellites, altitude,
					// direction and address; network adds address and operator; each failure type
					// adds only a describe line.
					if (location.getLocType() == BDLocation.TypeGpsLocation) {
						sb.append("\nspeed : ");
						sb.append(location.getSpeed());
						sb.append("\nsatellite : ");
						sb.append(location.getSatelliteNumber());
						sb.append("\nheight : ");
						sb.append(location.getAltitude());
						sb.append("\ndirection : ");
						sb.append(location.getDirection());
						sb.append("\naddr : ");
						sb.append(location.getAddrStr());
						sb.append("\ndescribe : ");
						sb.append("gps定位成功");

					} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
						sb.append("\naddr : ");
						sb.append(location.getAddrStr());
						// 运营商信息
						sb.append("\noperationers : ");
						sb.append(location.getOperators());
						sb.append("\ndescribe : ");
						sb.append("网络定位成功");
					} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
						sb.append("\ndescribe : ");
						sb.append("离线定位成功，离线定位结果也是有效的");
					} else if (location.getLocType() == BDLocation.TypeServerError) {
						sb.append("\ndescribe : ");
						sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
					} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
						sb.append("\ndescribe : ");
						sb.append("网络不同导致定位失败，请检查网络是否通畅");
					} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
						sb.append("\ndescribe : ");
						sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
					}

					// These lines are added for every type. A null POI list skips its section.
					sb.append("\nlocationdescribe : ");
					sb.append(location.getLocationDescribe());// 位置语义化信息
					List<Poi> list = location.getPoiList();// POI信息
					if (list != null) {
						sb.append("\npoilist size = : ");
						sb.append(list.size());
						for (Poi p : list) {
							sb.append("\npoi= : ");
							sb.append(p.getId() + " " + p.getName() + " "
									+ p.getRank());
						}
					}
					// The whole dump is a single log call, so with file logging on it becomes one
					// queued record.
					Logger.error("LocationManager", sb.toString());

				}
			}
		}

	}
}
