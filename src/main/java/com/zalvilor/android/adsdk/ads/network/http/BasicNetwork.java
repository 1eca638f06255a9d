/*
 * Calls the HTTP stack and sorts the outcome: a timeout becomes TimeoutError, any other I/O
 * failure ConnectionError, and a status outside 200 to 299 a ServerError carrying the response.
 */
package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.BaseRequest;
import com.zalvilor.android.adsdk.ads.network.ConnectionError;
import com.zalvilor.android.adsdk.ads.network.Network;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.NetworkResponse;
import com.zalvilor.android.adsdk.ads.network.ServerError;
import com.zalvilor.android.adsdk.ads.network.TimeoutError;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** Turns the stack's answer into a response or the matching {@link NetworkError}. */
public class BasicNetwork implements Network {
    private final HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    @Override
    public NetworkResponse performRequest(BaseRequest<?> request) throws NetworkError {
        NetworkResponse response;
        try {
            response = stack.performRequest(request);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (IOException e) {
            throw new ConnectionError(e);
        }
        // Redirects and other 3xx statuses count as errors too, e.g. 304 throws ServerError.
        if (response.statusCode < 200 || response.statusCode > 299) {
            throw new ServerError(response);
        }
        return response;
    }
}
