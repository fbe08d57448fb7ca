package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK client (com.baidu.location.LocationClient), written from this app's calls.
 * Each start() hands on to Android's own location service: the newest last known fix of the enabled providers; else
 * a single fresh fix from the network (or GPS) provider, waited for up to the scan span; with no fix, or no enabled
 * provider, a failure. The result goes to the registered listeners on the main thread until stop().
 */
public class LocationClient {

	private final Context context;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private LocationClientOption option = new LocationClientOption();

	private boolean started;

	private final LocationListener freshFixListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			handler.removeCallbacks(timeout);
			report(location);
		}
	};

	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			locationManager().removeUpdates(freshFixListener);
			report(null);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		LocationManager manager = locationManager();
		Location last = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (last == null || location.getTime() > last.getTime())) {
				last = location;
			}
		}
		String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
				: manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
		if (last == null && provider != null) {
			manager.requestSingleUpdate(provider, freshFixListener, Looper.getMainLooper());
			// The scan span serves only as this wait, so at its default of 0 the failure comes at
			// once, and each start() gives one result; in the Baidu SDK 0 means a single request,
			// and a span of 1000 ms or more repeats the fix at that interval.
			handler.postDelayed(timeout, option.scanSpan);
			return;
		}
		final Location fix = last;
		handler.post(new Runnable() {
			@Override
			public void run() {
				report(fix);
			}
		});
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
		locationManager().removeUpdates(freshFixListener);
	}

	private LocationManager locationManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private void report(Location location) {
		Address address = null;
		if (location != null && option.isNeedAddress) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					address = addresses.get(0);
				}
			} catch (IOException e) {
				// No address service: the fix is reported without its city.
			}
		}
		BDLocation bdLocation = new BDLocation(location, address);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}
}
