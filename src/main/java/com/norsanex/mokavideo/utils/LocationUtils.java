package com.norsanex.mokavideo.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * 定位: keeps the last known location, from network or GPS, and listens for updates until
 * removeLocationUpdatesListener. Without location permission it knows nothing.
 */
public class LocationUtils {

    private static volatile LocationUtils singleton;

    private final Context context;
    private final LocationManager locationManager;
    private Location location;
    private String provider;
    private boolean listening;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            // Replaces whatever location was known before, from whichever provider is requested.
            location = newLocation;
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
    };

    private LocationUtils(Context context) {
        // Application context, because the singleton outlives any activity passed in.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    /**
     * Only the first caller's context is kept; later arguments are ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (LocationUtils.class) {
                if (singleton == null) {
                    singleton = new LocationUtils(context);
                }
            }
        }
        return singleton;
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        if (locationManager == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No permission: listening stays false, so every showLocation tries again.
            return;
        }
        // Network first: it answers indoors and faster than GPS.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            // No network or GPS provider enabled: listening stays false and the next showLocation
            // retries.
            return;
        }
        // Can be null or old; the listener replaces it with the next update.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            location = last;
        }
        // Updates at most every 5 s or 10 m.
        locationManager.requestLocationUpdates(provider, 5000, 10, locationListener);
        // Set only once updates are requested; removeLocationUpdatesListener relies on it.
        listening = true;
    }

    /**
     * The latest location, or null. If permission was granted after the first call, this starts
     * listening now.
     */
    public Location showLocation() {
        if (!listening) {
            getLocation();
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        if (locationManager != null && listening) {
            locationManager.removeUpdates(locationListener);
            // A later showLocation starts listening again.
            listening = false;
        }
    }
}
