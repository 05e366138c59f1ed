/*
 * Registers itself with every enabled location provider on construction and records each new fix
 * in longitude and latitude, starting from any last known location.
 */
package com.obrotia.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 定位：记住系统给出的最近位置，直到 stopLocation
 */
public class LocationHelper implements LocationListener {

	private final LocationManager manager;
	private double longitude;
	private double latitude;

	public LocationHelper(Activity activity) {
		manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		try {
			// Last known fixes are applied in provider order, so the last provider that has one
			// wins until a fresh update arrives.
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					onLocationChanged(last);
				}
				// Asks each provider for updates at most every 60 seconds and 100 meters of
				// movement.
				manager.requestLocationUpdates(provider, 60000, 100, this);
			}
		} catch (SecurityException e) {
			// 未授予定位权限时经纬度为0
		}
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * Removes this single listener from every provider at once; the coordinates stay as last
	 * recorded.
	 */
	public void stopLocation() {
		manager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		longitude = location.getLongitude();
		latitude = location.getLatitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
