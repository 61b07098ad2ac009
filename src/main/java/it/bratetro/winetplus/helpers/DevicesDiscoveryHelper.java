/*
 * Finds devices on the local network by sending the UDP text "###discover" to port 1025 and
 * parsing replies made of a prefix, an IP, an SSID and an optional label. lanDiscovery broadcasts
 * to the address from getBroadCastAddress and gathers replies on a helper thread into a map keyed
 * by SSID. checkIpReachability sends to one address and stops at the first reply that names that
 * address. Both bind local port 1025 and run under a shared lock, which also guards the map they
 * reset on entry. Some failures that mean the device is off the network are rethrown as
 * IrreversibleNetworkError.
 */
package it.bratetro.winetplus.helpers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.exceptions.IrreversibleNetworkError;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class DevicesDiscoveryHelper {

    /**
     * In milliseconds; lanDiscovery uses it both as the socket receive timeout and as the
     * listening window after each send.
     */
    public static final int DEVICE_DISCOVERY_TIMEOUT = 1000;

    public static final int DEVICE_DISCOVERY_SHORT_TIMEOUT = 1500;
    private static final String TAG = DevicesDiscoveryHelper.class.getSimpleName();

    /**
     * Held by both public discovery methods, so only one of them binds port 1025 at a time and
     * discoveredItems is not replaced while replies are being stored.
     */
    private final Object lock = new Object();

    private final Context context;
    private String address = null;

    /**
     * Recreated at the start of each discovery call; a later reply with the same SSID overwrites
     * an earlier one.
     */
    private HashMap<String, ResponseItem> discoveredItems;

    public DevicesDiscoveryHelper(Context context) {
        this.context = context;
    }

    /**
     * Sends the request twice, pausing 200 ms after each round. After each send it reads replies
     * until DEVICE_DISCOVERY_TIMEOUT ms have passed or a single receive times out. Any other
     * exception ends both rounds quietly, keeping the items already stored.
     */
    private void receiveResponses(DatagramSocket socket, DatagramPacket request, String wifiPrefix) {
        try {
            byte[] buf = new byte[256];
            DatagramPacket response = new DatagramPacket(buf, buf.length);
            response.setLength(buf.length);

            for (int i = 0; i < 2; i++) {

                socket.send(request);

                long start = System.currentTimeMillis();

                while ((System.currentTimeMillis() - start) < DEVICE_DISCOVERY_TIMEOUT) {

                    try {
                        socket.receive(response);

                        // Decodes only the bytes received, using the platform default charset.
                        String reply = new String(buf, 0, response.getLength());
                        Log.i(TAG, "Raw discovered item response: " + reply);
                        // Replies that do not parse, or carry another prefix, are dropped without
                        // ending the loop.
                        ResponseItem item = parseResponseItem(reply, wifiPrefix);
                        if(item != null){
                            discoveredItems.put(item.ssid, item);
                        }

                    } catch (SocketTimeoutException e) {
                        Log.d(TAG, "Receive TIMEOUT in attempt #" + (i+1));
                        break;
                    }
                }
                Thread.sleep(200);
            }
        } catch (Exception ex) {
            Log.d(TAG, "Thread exception: " + ex.getMessage());
        }
    }

    private ResponseItem parseResponseItem(String response, String wifiPrefix) {

        // Replies must have three or four space-separated tokens: prefix, ip, ssid and an optional
        // label.
        String [] params = response.split(" ");
        if(params.length < 3 || params.length > 4)
            return null;

        ResponseItem ret = new ResponseItem();
        // A wrong prefix leaves ip null, so the method returns null below.
        if(params[0].equals(wifiPrefix)){
            ret.ip = params[1];
            ret.ssid = params[2].replace("\"", "");
            if(params.length == 4)
                ret.label = params[3];
            // Takes the raw third token up to its first hyphen, or the whole token if there is
            // none, and strips quotes.
            ret.deviceTypeName = params[2].split("-")[0].replace("\"", "");
        }

        if(ret.ip != null)
            return ret;
        return null;
    }

    /**
     * Sends to the given address in up to two 300 ms rounds and returns true on the first reply
     * whose parsed IP equals ipAddress as text. A host name would therefore never match.
     */
    @WorkerThread
    public Boolean checkIpReachability(String ipAddress) throws IrreversibleNetworkError {
        String wifiPrefix = context.getString(R.string.device_wifi_prefix);
        String deviceTypeName = context.getString(R.string.device_type_name);
        synchronized (lock) {
            discoveredItems = new HashMap<>();
            boolean ret = false;
            try {
                Log.d(TAG, "Thread STARTED");
                byte[] buf = "###discover".getBytes();
                InetAddress address = InetAddress.getByName(ipAddress);
                DatagramPacket request = new DatagramPacket(buf, buf.length, address, 1025);
                try (DatagramSocket socket = new DatagramSocket(1025)) {
                    socket.setBroadcast(true);
                    socket.setSoTimeout(300);

                    byte[] rxBuf = new byte[64];
                    DatagramPacket response = new DatagramPacket(rxBuf, rxBuf.length);

                    for (int i = 0; i < 2; i++) {

                        long start = System.currentTimeMillis();
                        socket.send(request);

                        while ((System.currentTimeMillis() - start) < 300) {

                            try {
                                socket.receive(response);

                                String reply = new String(rxBuf, 0, response.getLength());
                                Log.i(TAG, String.format("Raw discovered item response: %s", reply));
                                //check if it's the correct device type
                                if (!deviceTypeName.equals("*") && !reply.contains(deviceTypeName))
                                    break;

                                ResponseItem item = parseResponseItem(reply, wifiPrefix);
                                if (item != null && item.ip.equals(ipAddress)) {
                                    ret = true;
                                    break;
                                }

                            } catch (SocketTimeoutException e) {
                                Log.d(TAG, "Receive TIMEOUT");
                                break;
                            }
                        }
                        if (ret)
                            break;
                    }
                }
            } catch (SocketTimeoutException ste) {
                Log.d(TAG, "Receive TIMEOUT");
            } catch (SocketException se) {
                // Only ENONET, matched without regard to case, or the "Machine is not on the
                // network" text is rethrown. Other socket errors, such as the port already being
                // bound, fall through and return false.
                Log.e(TAG, "SocketException: " + se.getMessage());
                String message = se.getMessage();
                if (message != null) {
                    if (message.toLowerCase().contains("enonet")) {
                        FirebaseCrashlytics.getInstance().log(message);
                        Log.e(TAG, "ENONET error: Machine is not on the network");
                        throw new IrreversibleNetworkError(
                                new Exception("Machine is not on the network (ENONET)"));
                    }
                }
                if (message != null && message.contains("Machine is not on the network")) {
                    throw new IrreversibleNetworkError(se);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Unexpected exception: " + ex.getMessage());
                throw new IrreversibleNetworkError(ex);
            }
            return ret;
        }
    }

    /**
     * Returns the broadcast address of the first IPv4 address that has one, on the first interface
     * that is up and not loopback, in the order the system lists interfaces. It returns null if
     * none is found or listing fails.
     */
    public String getBroadCastAddress() {

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()){
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp())
                    continue;

                // The subnet's own broadcast address, whatever its mask; interfaces without one
                // (point-to-point links such as mobile data) are skipped.
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress addr = interfaceAddress.getAddress();
                    if(!addr.isLoopbackAddress() && addr instanceof Inet4Address && interfaceAddress.getBroadcast() != null){
                        return interfaceAddress.getBroadcast().getHostAddress();
                    }
                }
            }
        }catch(SocketException e){
            System.err.print(e.getMessage());
        }
        return null;
    }


    @WorkerThread
    public ArrayList<ResponseItem> lanDiscovery() throws IrreversibleNetworkError {

        String wifiPrefix = context.getString(R.string.device_wifi_prefix);
        String deviceTypeName = context.getString(R.string.device_type_name);

        synchronized(lock) {

            discoveredItems = new HashMap<>();

            try {
                Log.d(TAG, "Thread STARTED");
                byte [] buf = "###discover".getBytes();
                // If no broadcast address was found, getByName(null) yields the loopback address,
                // so the probe goes to this device itself.
                InetAddress address = InetAddress.getByName(getBroadCastAddress());
                DatagramPacket request = new DatagramPacket(buf, buf.length, address, 1025);

                try (DatagramSocket socket = new DatagramSocket(1025)) {
                    socket.setBroadcast(true);
                    socket.setSoTimeout(DEVICE_DISCOVERY_TIMEOUT);

                    byte[] rxBuf = new byte[64];
                    DatagramPacket response = new DatagramPacket(rxBuf, rxBuf.length);
                    response.setLength(rxBuf.length);

                    // Replies are read on a separate thread, but join below blocks this call until
                    // both rounds end. The socket is closed by try-with-resources only after that.
                    Thread t = new Thread(() -> receiveResponses(socket, request, wifiPrefix));

                    discoveredItems.clear();
                    Log.d(TAG, String.format("SEARCHING %s", "###discover"));
                    t.start();
                    t.join();
                    Log.d(TAG, "FINISHED!");
                }
            }catch(Exception ex) {
                System.err.print(ex.getMessage());
                if(ex.getMessage() != null && ex.getMessage().contains("Machine is not on the network")){
                    throw new IrreversibleNetworkError(ex);
                }
            }

            // Copies the values into a new list; HashMap gives no order guarantee.
            return new ArrayList<>(discoveredItems.values());
        }
    }

    /**
     * One parsed reply: label stays null for three-token replies, and deviceTypeName is the part
     * of the SSID before its first hyphen.
     */
    public static class ResponseItem {
        public String ip;
        public String ssid;
        public String label;
        public String deviceTypeName;
    }
}
