/*
 * Stand-in for the app's Wi-Fi devices on the local network, used for runs and tests on this
 * machine only, inside the network namespace that the run makes for it (never in the machine's
 * own network). Each device answers the app's UDP discovery ("###discover" to port 1025) with
 * "<wifi prefix> <ip> <ssid> <label>", sent back to the asking address and port, and serves its
 * web page over HTTP on port 80 at its own address.
 */
package stubs.device;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * One device: its address, Wi-Fi name and label. Several devices may run in one namespace; they
 * share the discovery port, so a broadcast request reaches each of them.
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
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(DISCOVERY_PORT));
        server.start();
        new Thread(this::answerDiscovery, "device " + ssid).start();
    }

    private void answerDiscovery() {
        byte[] buf = new byte[256];
        while (true) {
            DatagramPacket request = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(request);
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
