/*
 * Starts an HTTPS server through StandinServer on the port written in
 * R.string.registration_url_rls, and makes this JVM accept the certificate the app carries in
 * res/raw/aux_cert. It does this in two ways: through the javax.net.ssl trust store system
 * properties, and through a TLS context installed as the default for SSLContext and
 * HttpsURLConnection. start saves the earlier property values and defaults before replacing them,
 * and stop puts them back, so each start must be followed by a stop. The dialog helpers read what
 * Robolectric has shown by walking each dialog's view tree for its texts.
 */
package com.selrevel.mobitick;


import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import standin.server.StandinServer;

/**
 * For tests that reach the registration server: its stand-in serves https on the port of
 * R.string.registration_url_rls (this machine), and the device trusts the certificate the app
 * carries as res/raw/aux_cert, as a device trusts its registration server. Also the dialogs.
 */
final class RegistrationStandin {

    /**
     * Indexes line up with the values array in start and with properties: path, password, type.
     */
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    /**
     * Values these properties had before start, where null means unset; stop restores them.
     */
    private static String[] properties;
    private static SSLContext defaultContext;
    private static SSLSocketFactory defaultFactory;

    private RegistrationStandin() {
    }

    /**
     * The store is built in memory from an empty load, so it holds exactly one entry, the resource
     * certificate under the alias "standin".
     */
    static void start(Context app) throws Exception {
        StandinServer.startSecure(Uri.parse(app.getString(R.string.registration_url_rls)).getPort());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("standin", CertificateFactory.getInstance("X.509")
                .generateCertificate(app.getResources().openRawResource(R.raw.aux_cert)));
        // The temp file exists so that the trustStore property can name a path; its password and
        // type must match the values set below.
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "standin".toCharArray());
        }
        // Each earlier value is read before it is overwritten, so stop can put back what was
        // there.
        properties = new String[TRUST.length];
        String[] values = {file.getPath(), "standin", "PKCS12"};
        for (int i = 0; i < TRUST.length; i++) {
            properties[i] = System.getProperty(TRUST[i]);
            System.setProperty(TRUST[i], values[i]);
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        // The current defaults are captured before setDefault replaces them; if this ran after it,
        // stop would "restore" the new context.
        defaultContext = SSLContext.getDefault();
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /**
     * Uses the values saved by start, so it needs a start that got past these steps. A property
     * that had no earlier value is cleared, because System.setProperty rejects a null value.
     */
    static void stop() {
        StandinServer.stop();
        for (int i = 0; i < TRUST.length; i++) {
            if (properties[i] == null) {
                System.clearProperty(TRUST[i]);
            } else {
                System.setProperty(TRUST[i], properties[i]);
            }
        }
        SSLContext.setDefault(defaultContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    }

    /**
     * The most recently shown dialog; with none shown, get(-1) throws IndexOutOfBoundsException.
     */
    static Dialog lastDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.get(dialogs.size() - 1);
    }

    /** Whether a dialog shown shows the text. */
    static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // This is a substring match on the joined texts, so text that is only part of one
            // label also counts.
            if (texts(dialog).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the main looper and the app's threads run until the condition holds; the last dialog. */
    static Dialog waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        LoginTest.waitFor(condition);
        // Returns the latest dialog whatever the condition tested, which is not necessarily the
        // dialog that made it true.
        return lastDialog();
    }

    /** The texts a dialog shows, each followed by "|". */
    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth-first in child order. Buttons and edit fields are TextView subclasses,
     * so their labels and contents are collected too. For example, two TextViews holding "A" then
     * "B" give "A|B|".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
