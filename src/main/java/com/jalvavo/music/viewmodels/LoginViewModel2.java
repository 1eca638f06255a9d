/*
 * Runs an OAuth sign-in inside a WebView and hands the resulting token back to the calling
 * Activity. setupWebView configures the view, uses loginType to pick one of two provider start
 * URLs, and loads it. Each page start is checked against a fixed redirect endpoint. When that
 * endpoint is reached, the state parameter decides whether id_token or access_token is read from
 * the URL. A non-null token is placed in a result Intent under token_code, and the Activity
 * finishes with RESULT_OK.
 */
package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvavo.music.viewmodels.base.BaseViewModel;

public class LoginViewModel2 extends BaseViewModel {

    /**
     * Scheme, host and path together identify the redirect endpoint. isRedirectUrl needs all three
     * to match: scheme and host ignore case, and the path must match exactly.
     */
    private static final String REDIRECT_SCHEME = "https";

    private static final String REDIRECT_HOST = "sso.example";

    private static final String REDIRECT_PATH = "/sso/login";

    private String loginType;

    private WebView webView;

    private String tokenCode;

    /**
     * context must be an Activity, because onPageStarted casts it to set the result and finish.
     */
    public LoginViewModel2(Context context, String loginType) {
        super(context);
        this.loginType = loginType;
    }

    public void setupWebView(WebView webView) {
        this.webView = webView;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checking at page start catches the redirect before its page loads, so the token
                // is taken as soon as the provider sends the browser back.
                if(!isRedirectUrl(url))
                    return;
                String state = extractParam(url, "state");
                if(state != null) {

                    // These state values match the ones written into the two start URLs below: 001
                    // goes with the id_token request and 002 with the access_token request.
                    if(state.equals("001"))
                        tokenCode = extractParam(url, "id_token");
                    if(state.equals("002"))
                        tokenCode = extractParam(url, "access_token");

                    // With no usable token the WebView stays on the redirect page and the Activity
                    // is not finished.
                    if(tokenCode != null) {

                        ((Activity)context).setResult(Activity.RESULT_OK, buildResultIntent());
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true reports each console message as handled, so WebView does not log
                // it itself.
                return true;
            }
        });

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(false);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setUserAgentString("Mozilla/5.0 Google");

        String url;
        // Only a loginType of exactly 002 picks the first URL; null or any other value falls
        // through to the second.
        if(loginType != null && loginType.equals("002")) {
            url = "https://www.facebook.com/v3.0/dialog/oauth?state=002&client_id=YOUR_FACEBOOK_APP_ID&response_type=token&redirect_uri=https%3a%2f%2fsso.example%2fsso%2flogin&scope=public_profile,email";
        }
        else
        {
            url = "https://accounts.google.com/o/oauth2/auth?scope=profile%20email&state=001&redirect_uri=https%3a%2f%2fsso.example%2fsso%2flogin&response_type=id_token&client_id=YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
        }
        webView.loadUrl(url);
    }

    private Intent buildResultIntent()
    {
        Intent data = new Intent();
        data.putExtra("token_code", tokenCode);
        return data;
    }

    private boolean isRedirectUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return REDIRECT_SCHEME.equalsIgnoreCase(uri.getScheme())
                && REDIRECT_HOST.equalsIgnoreCase(uri.getHost())
                && REDIRECT_PATH.equals(uri.getPath());
    }

    private String extractParam(String url, String paramName) {
        String result = null;
        String key = paramName + "=";
        int idx = url.indexOf(key);
        // A match counts only at the very start or right after ?, # or &. For paramName state, a
        // URL holding xstate=1&state=001 skips the first hit and lands on state=001. indexOf
        // returning -1 also ends the loop.
        while (idx > 0 && "?#&".indexOf(url.charAt(idx - 1)) < 0) {
            idx = url.indexOf(key, idx + 1);
        }
        if (idx != -1) {
            int endIdx = url.indexOf("&", idx);
            if (endIdx < 0) {
                endIdx = url.length();
            }
            // An empty value gives null: for state=&x the value start equals endIdx. A value is
            // returned exactly as it appears in the URL, with no percent-decoding.
            if ((idx + paramName.length() + 1) < endIdx) {
                result = url.substring(idx + paramName.length() + 1, endIdx);
            }
        }
        return result;
    }
}
