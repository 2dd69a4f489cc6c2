/*
 * Finds the device's local IPv4 address. It collects every address of every network interface and
 * picks the first non-loopback one whose text is four dot-separated digit groups. getLocalIp
 * relies on getAllAddresses for that list.
 */
package zp.baseandroid.debug;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import app.baseandroid.common.utils.StringUtils;

/**
 * 网络工具类
 */
public class NetworkUtils {
    public static String getLocalIp(String fallback){
        // Order follows the interface and address enumeration, so with several adapters the first
        // match wins; IPv6 text fails the pattern and is skipped.
        for (InetAddress address : getAllAddresses()) {
            if (!address.isLoopbackAddress()) {
                String ip =address.getHostAddress();
                if (StringUtils.matchesPattern("^\\d+\\.\\d+\\.\\d+\\.\\d+$",ip))
                    return ip;
            }
        }
        // Reached when no interface has a non-loopback dotted IPv4 address.
        return fallback;
    }
    public static Collection<InetAddress> getAllAddresses(){
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            Collection<InetAddress> allAddresses = new ArrayList<>();
            for (; enumeration.hasMoreElements(); ) {
                Enumeration<InetAddress> inetAddresses = enumeration.nextElement().getInetAddresses();
                for (;inetAddresses.hasMoreElements();){
                    allAddresses.add(inetAddresses.nextElement());
                }
            }
            return allAddresses;
        } catch (SocketException e) {
            // The exception is rethrown unchecked, so getLocalIp propagates it instead of
            // returning the fallback.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
