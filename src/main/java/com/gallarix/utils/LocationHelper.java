/*
 * Wraps a Play services GoogleApiClient so fused location updates follow a lifecycle: create()
 * builds and connects the client, resume() and pause() start and stop updates, and destroy()
 * disconnects. Connection happens asynchronously, so the onConnected callback repeats the start
 * request when the helper is already resumed. Two flags, isResumed and requestingLocationUpdates,
 * are shared by the lifecycle methods and the callbacks so updates are requested at most once at a
 * time. Static helpers read LocationManager directly and do not need the client.
 */
package com.gallarix.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;

public class LocationHelper {

	private static final String LOG_TAG = "LocationHelper";

	private static final int MAX_ACCURACY = 100000;

	private final Context context;

	private final int updateInterval;
	private final int fastestInterval;
	/**
	 * Not an accuracy figure: requestLocationUpdates passes it to LocationRequest.setPriority, so
	 * it must be a priority constant.
	 */
	private final int accuracy;

	private final LocationListener locationListener;
	private GoogleApiClient googleApiClient = null;
	/**
	 * Set only after a successful request and cleared only after a removal, so repeated resume()
	 * or onConnected calls do not register the listener twice.
	 */
	private boolean requestingLocationUpdates = false;
	/**
	 * Remembers whether resume() was called, so a connection that completes later can still start
	 * updates.
	 */
	private boolean isResumed = false;

	public LocationHelper(Context context,
	                      int updateInterval, int fastestInterval, int accuracy,
	                      LocationListener locationListener) {
		this.context = context;
		this.updateInterval = updateInterval;
		this.fastestInterval = fastestInterval;
		this.accuracy = accuracy;
		this.locationListener = locationListener;
	}

	/**
	 * Optional outside observer; connection events reach it after the helper's own handling.
	 */
	private ConnectionCallbacks connectionListener = null;

	public void setConnectionListener(ConnectionCallbacks listener) {
		this.connectionListener = listener;
	}

	private final ConnectionCallbacks connectionCallbacks = new ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle bundle) {
			// If resume() ran before the client connected, its request was skipped, so the request
			// is made here instead.
			if (isResumed) {
				requestLocationUpdates();
			}

			if (connectionListener != null) {
				connectionListener.onConnected(bundle);
			}
		}

		@Override
		public void onConnectionSuspended(int i) {
			Log.d(LOG_TAG, "Connection suspended: " + i);

			if (connectionListener != null) {
				connectionListener.onConnectionSuspended(i);
			}
		}
	};

	/**
	 * Failures are only logged; the client stays non-null but unconnected, so isConnected()
	 * returns false and update requests keep being skipped.
	 */
	private final OnConnectionFailedListener failedListener = result -> Log.d(LOG_TAG, "Connection failed: " + result.toString());

	public void create() {
		// Without Play services the client stays null, which turns every other instance method
		// into a no-op or a false result.
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
			return;
		}

		googleApiClient = new GoogleApiClient.Builder(context)
				.addConnectionCallbacks(connectionCallbacks)
				.addOnConnectionFailedListener(failedListener)
				.addApi(LocationServices.API)
				.build();
		// connect() returns before the connection exists; updates can only start once onConnected
		// fires.
		googleApiClient.connect();
	}

	public void resume() {
		isResumed = true;

		// Does nothing until the client is connected; onConnected covers that case.
		requestLocationUpdates();
	}

	public void pause() {
		isResumed = false;

		removeLocationUpdates();
	}

	public void destroy() {
		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
	}

	public void requestLocationUpdates() {
		if (googleApiClient != null && googleApiClient.isConnected() && !requestingLocationUpdates &&
				Permissions.fineLocationAvailable(context)) {

			LocationRequest locationRequest = new LocationRequest();
			locationRequest.setInterval(updateInterval);
			locationRequest.setFastestInterval(fastestInterval);
			// The accuracy field is used as the request priority.
			locationRequest.setPriority(accuracy);

			LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
			requestingLocationUpdates = true;
		}
	}

	public boolean isConnected() {
		return googleApiClient != null && googleApiClient.isConnected();
	}

	public boolean isLocationAvailable() {
		// Both checks are needed before querying availability, since the call needs a connected
		// client and the location permission.
		if (!isConnected() || !Permissions.fineLocationAvailable(context)) {
			return false;
		}

		// Runs only when the client is connected and the permission is granted.
		LocationAvailability locationAvailability =
				LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient);

		// A null availability is treated the same as location being unavailable.
		return locationAvailability != null && locationAvailability.isLocationAvailable();
	}

	public void removeLocationUpdates() {
		if (googleApiClient != null && googleApiClient.isConnected() && requestingLocationUpdates &&
				Permissions.fineLocationAvailable(context)) {
			LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
			requestingLocationUpdates = false;
		}
	}

	/**
	 * Returns the newest cached fix across all providers whose accuracy value is below
	 * MAX_ACCURACY, or null when there is none or the permission is missing. Example: a gps fix at
	 * time 1000 with accuracy 20 and a network fix at time 2000 with accuracy 500 give the network
	 * fix, because recency wins once the accuracy limit is met.
	 */
	public static Location getLastBestLocation(Context context) {
		if (!Permissions.fineLocationAvailable(context)) {
			return null;
		}

		long time = 0;
		Location location = null;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = manager.getAllProviders();
		for (String provider : providers) {
			Location l = manager.getLastKnownLocation(provider);
			// The strict comparison means that, on equal timestamps, the earlier provider in the
			// list is kept, and a fix with time 0 is never chosen.
			if (l != null && l.getTime() > time && l.getAccuracy() < MAX_ACCURACY) {
				time = l.getTime();
				location = l;
			}
		}
		return location;
	}

	public static boolean isLocationEnabled(Context context) {
		if (!Permissions.fineLocationAvailable(context)) {
			return false;
		}

		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = manager.getAllProviders();
		for (String provider : providers) {
			// The passive provider is skipped, so only another provider that is enabled makes this
			// return true.
			if (!provider.equals(LocationManager.PASSIVE_PROVIDER) && manager.isProviderEnabled(provider)) {
				return true;
			}
		}
		return false;
	}
}
