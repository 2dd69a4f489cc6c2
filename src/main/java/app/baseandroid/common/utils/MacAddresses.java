/*
 * Offers three separate ways to read the Wi-Fi MAC address: WifiManager connection info, the wlan0
 * address file in sysfs, and the wlan0 entry among Java network interfaces. Each returns null
 * rather than throwing when it cannot read the address, and callers pick which to try.
 */
package app.baseandroid.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The Wi-Fi MAC address, read the way each Android version still allows; null when unknown.
 */
public class MacAddresses {

    @SuppressWarnings("MissingPermission")
    public static String fromWifi(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Null when the service or its connection info is missing.
        return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
    }

    public static String fromNetworkInterface() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            String line = reader.readLine();
            // Only the first line is read, and trim drops surrounding whitespace such as the line
            // end.
            return line == null ? null : line.trim();
        } catch (Exception e) {
            return null;
        }
    }

    public static String fromNetworkInterfaces() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces other than wlan0, or without a hardware address, are skipped, so the
                // first wlan0 that has an address wins.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Masking turns a negative byte into 0..255, so byte -1 prints as "FF". The
                    // bytes 0x0A and 0xFF give "0A:FF:".
                    sb.append(String.format("%02X:", b & 0xff));
                }
                // The trailing colon is cut off, and an empty address gives null.
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
