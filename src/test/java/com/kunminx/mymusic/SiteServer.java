/*
 * Each test starts one server with a function that answers every request, reads seen and the
 * recorded requests, then stops it. certificates builds one certificate covering every host-file
 * name once per JVM and installs it as the default trust store before any server uses it.
 */
package com.kunminx.mymusic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Test support: the web sites the app calls, served on this machine. The pom points
 * jdk.net.hosts.file at src/test/resources/hosts, which resolves every site to 127.0.0.1; this
 * server answers there on the https port with a certificate for those names, which the JVM trusts.
 */
public final class SiteServer {
    private static HandshakeCertificates certificates;
    /** Kept so the level holds: MockWebServer logs every request otherwise. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        // WARNING hides MockWebServer's per-request INFO lines.
        LOG.setLevel(Level.WARNING);
    }

    public final MockWebServer server = new MockWebServer();
    /** "host/path?query" of every request, in order. */
    public final List<String> seen = new CopyOnWriteArrayList<>();

    public static SiteServer start(Function<RecordedRequest, MockResponse> answer) throws Exception {
        SiteServer site = new SiteServer();
        // false turns off proxy tunnelling, so clients speak TLS straight away.
        site.server.useHttps(certificates().sslSocketFactory(), false);
        // HTTP/1.1 only, so clients never negotiate HTTP/2 with this server.
        site.server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        site.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query, so Host plus path gives the host/path?query form.
                site.seen.add(request.getHeader("Host") + request.getPath());
                return answer.apply(request);
            }
        });
        // Port 443 lets the app's https URLs reach it with no port number; only one server can
        // bind it at a time.
        site.server.start(InetAddress.getByName("127.0.0.1"), 443);
        return site;
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    /** Makes the JVM trust the sites' certificate; a client made before this does not. */
    public static synchronized HandshakeCertificates certificates() throws Exception {
        if (certificates == null) {
            HeldCertificate.Builder builder = new HeldCertificate.Builder();
            // Each non-comment line is an address followed by names; every word after the first
            // becomes a subject alternative name.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
                String[] words = line.trim().split("\\s+");
                for (int i = 1; !line.startsWith("#") && i < words.length; i++) {
                    builder.addSubjectAlternativeName(words[i]);
                }
            }
            HeldCertificate certificate = builder.build();
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            // Loading with nulls creates an empty key store ready for entries.
            trusted.load(null, null);
            trusted.setCertificateEntry("sites", certificate.certificate());
            File file = File.createTempFile("sites", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trusted.store(out, "sites".toCharArray());
            }
            // The JVM reads these when it first builds its default SSL context, so only clients
            // made afterwards trust the certificate.
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "sites");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // The server presents the same certificate together with its private key.
            certificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        }
        return certificates;
    }
}
