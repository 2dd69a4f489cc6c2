/*
 * Sends one byte array as a single UDP datagram to a host and port on a new thread, so the caller
 * never waits on the name lookup or the send; failures are only printed.
 */
package app.baseandroid.common.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * UDP 数据包发送器
 */
public class UdpSender {
    /**
     * The thread reads data after this method returns, so the caller must not change the array
     * afterwards.
     */
    public static void send(final byte[] data, final String host, final int port) {
        new Thread() {
            @Override
            public void run() {
                try (DatagramSocket udpSocket = new DatagramSocket()) {
                    InetAddress address = InetAddress.getByName(host);
                    DatagramPacket packet = new DatagramPacket(data, 0, data.length, address, port);
                    udpSocket.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
