/*
 * Stand-in for the cloud web site (cloud.example), used for tests on this machine only, where the
 * site cannot be had: the app first checks that the site answers over https, then opens it in the
 * browser. It stands behind the JVM's https.proxyHost/https.proxyPort, on 127.0.0.1.
 */
package stubs.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The cloud site for one test: a local proxy, set as the JVM's https proxy, that tunnels only
 * to cloud.example and answers there over TLS with a certificate made for the test, which the
 * JVM is told to trust. Any other host is refused, so nothing leaves the machine.
 */
public final class CloudSite implements AutoCloseable {
    private final ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    private final String oldPort = System.getProperty("https.proxyPort");
    private final SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public CloudSite() throws Exception {
        File store = File.createTempFile("cloud", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "cloud", "-keyalg", "RSA", "-dname", "CN=cloud.example", "-ext", "SAN=dns:cloud.example",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret123")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret123".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret123".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        Thread thread = new Thread(() -> serve(tls));
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(SSLContext tls) {
        while (!proxy.isClosed()) {
            try (Socket socket = proxy.accept()) {
                InputStream in = socket.getInputStream();
                String connect = readHead(in);
                if (!connect.startsWith("CONNECT cloud.example:443 ")) continue;
                socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                try (SSLSocket site = (SSLSocket) tls.getSocketFactory().createSocket(socket, "cloud.example", 443, false)) {
                    site.setUseClientMode(false);
                    readHead(site.getInputStream());
                    site.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                }
            } catch (IOException ignored) {
                // closed, or a refused call
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) head.append((char) c);
        return head.toString();
    }

    @Override
    public void close() throws IOException {
        System.setProperty("https.proxyPort", oldPort);
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        proxy.close();
    }
}
