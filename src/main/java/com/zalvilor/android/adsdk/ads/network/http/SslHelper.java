/*
 * Lazily builds and caches one process-wide TLS SSLContext that uses the platform's default key
 * and trust managers. It also supplies a HostnameVerifier that delegates to HttpsURLConnection's
 * default verifier.
 */
package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.util.AdLog;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

/**
 * 提供共享的 TLS SSLContext 和主机名校验器.
 */
public class SslHelper {
    private static AtomicReference<SSLContext> sslContext = new AtomicReference<>(null);
    /**
     * This is a plain static without synchronization. Concurrent first calls may each create a
     * verifier, but all of them behave the same.
     */
    private static HostnameVerifier hostnameVerifier = null;

    public static SSLContext getSslContext() {
        // Concurrent first calls may each build a context. compareAndSet stores only the first
        // one, and every caller returns the stored value, so all callers share one instance.
        if (sslContext.get() != null) {
            return sslContext.get();
        }

        // If TLS is unavailable, ct is null and compareAndSet(null, null) stores nothing. The
        // method then returns null, and the next call tries again.
        SSLContext ct = createContext("TLS");
        initDefaultTrust(ct);
        sslContext.compareAndSet(null, ct);
        return sslContext.get();
    }

    private static void initDefaultTrust(SSLContext sslContext) {
        if (sslContext == null) return;
        try {
            // 使用系统默认的证书校验
            SecureRandom sc = new SecureRandom();
            // Null key and trust managers make init use the installed providers' defaults, so
            // server certificates are checked against the system trust store.
            sslContext.init(null, null, sc);
        } catch (KeyManagementException e) {
            AdLog.logException(e);
        }
    }

    private static SSLContext createContext(String protocol) {
        SSLContext ctx = null;

        try {
            ctx = SSLContext.getInstance(protocol);
        } catch (NoSuchAlgorithmException e) {
            AdLog.logException(e);
        }
        return ctx;
    }

    public static HostnameVerifier getHostnameVerifier() {
        if (hostnameVerifier != null) {
            return hostnameVerifier;
        }
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // The default verifier is fetched on every call, so a later
                // HttpsURLConnection.setDefaultHostnameVerifier takes effect here as well.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
        return hostnameVerifier;
    }
}
