/*
 * Shows a web page under the toolbar. newInstance stores the url and title under the keys "url"
 * and "title", and createContentView reads them back to load the page and set the toolbar title.
 * The back arrow pops this page.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.jalvavo.music.databinding.WebBaseBinding;
import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.music.free.online.infinity.R;

/**
 * A web page (a letter's link, the store's pages) under a toolbar with its title and a back
 * button. Links open in the same page.
 */
public class WebFragment extends ToolbarFragment {

    public static WebFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_letters_web, container, false);
        // JavaScript is turned on for every page this fragment loads.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView load followed links itself instead of handing
        // them to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        // The keys must match those written in newInstance, or the url and title read back as
        // null.
        binding.webView.loadUrl(getArguments().getString("url"));
        getToolbar().setTitle(getArguments().getString("title"));
        showBackButton();
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        return binding.getRoot();
    }
}
