/*
 * Stand-in for the app's Wi-Fi devices on the local network, used for runs and tests on this
 * machine only, inside the network namespace that the run makes for it (never in the machine's
 * own network). Each device answers the app's UDP discovery ("###discover" to port 1025), sent to
 * its own address or to its subnet's broadcast address, with "<wifi prefix> <ip> <ssid> <label>",
 * sent from its own address back to the asking address and port, and serves its web page over
 * HTTP on port 80 at its own address.
 */
package stubs.device;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * One device: its address, Wi-Fi name and label. Several devices may run in one namespace; they
 * share the discovery port on the broadcast address, so a broadcast request reaches each of them,
 * and a request sent to one device's address reaches that device only.
 */
public final class DeviceStandIn {

    public static final int DISCOVERY_PORT = 1025;
    private static final String DISCOVER = "###discover";

    private final byte[] reply;
    private final DatagramSocket socket;

    private DeviceStandIn(String prefix, String ip, String ssid, String label) throws IOException {
        reply = (prefix + " " + ip + " " + ssid + " " + label).getBytes(StandardCharsets.US_ASCII);
        // Binding the page to the device's address fails unless that address is on this host.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ip), 80), 0);
        byte[] page = ("<html><body><h1>" + label + "</h1><p>" + ssid + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(ip), DISCOVERY_PORT));
        DatagramSocket broadcast = new DatagramSocket(null);
        broadcast.setReuseAddress(true);
        broadcast.bind(new InetSocketAddress(broadcastAddress(InetAddress.getByName(ip)), DISCOVERY_PORT));
        server.start();
        new Thread(() -> answerDiscovery(socket), "device " + ssid).start();
        new Thread(() -> answerDiscovery(broadcast), "device " + ssid + " broadcast").start();
    }

    /** The broadcast address of the subnet that the device's address is on. */
    private static InetAddress broadcastAddress(InetAddress ip) throws SocketException {
        for (InterfaceAddress address : NetworkInterface.getByInetAddress(ip).getInterfaceAddresses()) {
            if (ip.equals(address.getAddress())) {
                return address.getBroadcast();
            }
        }
        throw new SocketException("no broadcast address for " + ip);
    }

    /** Answers each request that reaches the given socket, always from the device's own address. */
    private void answerDiscovery(DatagramSocket receiver) {
        byte[] buf = new byte[256];
        while (true) {
            DatagramPacket request = new DatagramPacket(buf, buf.length);
            try {
                receiver.receive(request);
                String text = new String(buf, 0, request.getLength(), StandardCharsets.US_ASCII);
                if (text.equals(DISCOVER)) {
                    socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                }
            } catch (IOException e) {
                System.err.println(e.getMessage());
                return;
            }
        }
    }

    /**
     * Arguments: the Wi-Fi prefix, then "ip ssid label" for each device. Prints "ready" once every
     * device listens; runs until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        for (int i = 1; i + 2 < args.length; i += 3) {
            new DeviceStandIn(args[0], args[i], args[i + 1], args[i + 2]);
        }
        System.out.println("ready");
        System.out.flush();
        Thread.currentThread().join();
    }
}
