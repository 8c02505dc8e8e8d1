package com.kunminx.mymusic;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The web sites the app calls, served on this machine for one test: the test hosts file (the pom
 * passes src/test/resources/hosts as jdk.net.hosts.file) points their names at 127.0.0.1, where one
 * MockWebServer answers http on port 80 and another https on port 443, with a certificate for every
 * name in the hosts file that the JVM is told to trust. Both ask the same dispatcher.
 */
public class Sites implements Closeable {
    public final MockWebServer http = new MockWebServer();
    public final MockWebServer https = new MockWebServer();

    public Sites(Dispatcher dispatcher) throws Exception {
        HeldCertificate.Builder certificate = new HeldCertificate.Builder();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
            String[] names = line.startsWith("#") ? new String[0] : line.trim().split("\\s+");
            for (int i = 1; i < names.length; i++) {
                certificate.addSubjectAlternativeName(names[i]);
            }
        }
        HeldCertificate held = certificate.build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("sites", held.certificate());
        File store = File.createTempFile("sites", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trust.store(out, "sites".toCharArray());
        }
        // The JVM's default trust managers read these properties whenever one is made.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "sites");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1)); // requests keep their Host header
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory(), false);
        http.setDispatcher(dispatcher);
        https.setDispatcher(dispatcher);
        http.start(80);
        https.start(443);
    }

    /** Runs the main looper until done holds (background work posts its results there), at most 10 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Override
    public void close() throws IOException {
        http.shutdown();
        https.shutdown();
    }
}
