/*
 * Reads the device's last known location and turns it into a city name. getGPSLocation returns a
 * cached fix without requesting updates, so it can be null on a device that has not located
 * recently. getCity reverse-geocodes a location using a Chinese locale.
 */
package com.share.sharead.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

public class LocationUtils {
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 最近一次的定位(GPS优先，其次网络)；无权限或无定位时返回null
     */
    @SuppressLint("MissingPermission")
    public static Location getGPSLocation(Context context) {
        // Either permission is enough, and the method returns null only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location location = null;
        // The loop keeps the first non-null fix. GPS is tried first, and the network provider is
        // used only when GPS is absent or has no fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && manager.getAllProviders().contains(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
        return location;
    }

    /**
     * 定位所在城市，解析不到时返回""
     */
    public static String getCity(Context context, Location location) {
        try {
            // A null location throws inside the try, so it also yields an empty string, as does a
            // geocoder failure.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Only the first match's locality is used, and a match without one also yields an
            // empty string.
            if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
