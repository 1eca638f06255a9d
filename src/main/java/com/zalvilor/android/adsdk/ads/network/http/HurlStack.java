/*
 * Performs one request with HttpURLConnection and returns whatever status the server sent, leaving
 * the sorting of it to the caller. HTTPS connections get their socket factory and hostname
 * verifier from SslHelper. Subclasses change the sent headers by overriding headers. The
 * connection is disconnected on every path, including when an exception is thrown.
 */
package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.BaseRequest;
import com.zalvilor.android.adsdk.ads.network.NetworkResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** {@link HttpStack} over HttpURLConnection. */
public class HurlStack implements HttpStack {

    @Override
    public NetworkResponse performRequest(BaseRequest<?> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            if (conn instanceof HttpsURLConnection) {
                // The default socket factory stays when SslHelper supplies no context; the
                // hostname verifier is set either way.
                SSLContext ssl = SslHelper.getSslContext();
                if (ssl != null) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
                }
                ((HttpsURLConnection) conn).setHostnameVerifier(SslHelper.getHostnameVerifier());
            }
            // Connecting and reading are each bounded separately by the request's value, 10000 ms
            // by default.
            conn.setConnectTimeout(request.getTimeoutMs());
            conn.setReadTimeout(request.getTimeoutMs());
            // Caching is left to the RequestQueue's Cache, not the connection.
            conn.setUseCaches(false);
            for (Map.Entry<String, String> h : headers(request).entrySet()) {
                // Headers with a null value are skipped.
                if (h.getValue() != null) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = request.getBody();
            // Only POST writes a body and sets Content-Type; for GET, any body the request returns
            // is not sent.
            if (request.getMethod() == BaseRequest.Method.POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = conn.getOutputStream();
                if (body != null) out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            // From status 400 up, the body comes from the error stream, which may be null; read
            // then returns an empty array.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                // Keeps only the first value of each header; the null-keyed entry holding the
                // status line is skipped.
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    responseHeaders.put(h.getKey(), h.getValue().get(0));
                }
            }
            return new NetworkResponse(status, read(in), responseHeaders);
        } finally {
            conn.disconnect();
        }
    }

    /** The request's own headers; subclasses add theirs. */
    protected Map<String, String> headers(BaseRequest<?> request) {
        return request.getHeaders();
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until end of stream, then closes the stream.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
