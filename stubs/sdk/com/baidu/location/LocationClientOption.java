package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK options (com.baidu.location.LocationClientOption), written from this app's
 * calls. The stand-in uses two of them: the scan span (how long a fresh fix is waited for) and whether the address
 * is needed (a Geocoder look-up); the others are accepted and have no effect (coordinates are Android's as they are).
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;

	boolean isNeedAddress;

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	/**
	 * Ignored here, where GPS is used whenever the network provider is off; in the Baidu SDK GPS
	 * is used only after setOpenGps(true).
	 */
	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
	}

	public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
	}

	public void SetIgnoreCacheException(boolean ignoreCacheException) {
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
	}
}
