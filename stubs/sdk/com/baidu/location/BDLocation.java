package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK result (com.baidu.location.BDLocation), written from this app's calls: an
 * Android fix (coordinates as Android gives them) with the city and address Geocoder found, typed
 * TypeGpsLocation or TypeNetWorkLocation; or, without a fix, a failure typed TypeCriteriaException. The callers
 * count 61, 66 and 161 as fixes; the failure codes only have to differ from these.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;

	public static final int TypeCriteriaException = 62;

	public static final int TypeNetWorkException = 63;

	public static final int TypeOffLineLocation = 66;

	public static final int TypeNetWorkLocation = 161;

	public static final int TypeServerError = 162;

	private int locType = TypeCriteriaException;

	private String time;

	private double latitude;

	private double longitude;

	private float radius;

	private float speed;

	private double altitude;

	private float direction;

	private String city;

	private String addrStr;

	BDLocation(Location location, Address address) {
		if (location == null) {
			return;
		}
		locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
		time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(location.getTime()));
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		speed = location.getSpeed();
		altitude = location.getAltitude();
		direction = location.getBearing();
		if (address != null) {
			city = address.getLocality();
			addrStr = address.getAddressLine(0);
		}
	}

	public int getLocType() {
		return locType;
	}

	public String getTime() {
		return time;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getSpeed() {
		return speed;
	}

	/** Not known from Android's fix. */
	public int getSatelliteNumber() {
		return 0;
	}

	public double getAltitude() {
		return altitude;
	}

	public float getDirection() {
		return direction;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}

	/** Not known from Android's fix. */
	public int getOperators() {
		return 0;
	}

	/** Not known from Android's fix. */
	public String getLocationDescribe() {
		return null;
	}

	/** No points of interest in the stand-in. */
	public List<Poi> getPoiList() {
		return null;
	}
}
