// Stand-in for com.facebook.share.widget.ShareDialog (com.facebook.android:facebook-share, not rebuilt): shares
// the link through the system share sheet, started for a result under the SDK's share request code. The result
// reaches the registered callback through CallbackManager.onActivityResult: RESULT_OK is a success,
// RESULT_CANCELED a cancel, anything else an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;
    private final Fragment fragment;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ShareDialog(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Links can always be shared: the system share sheet stands in for the Facebook app. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Share failed with result " + resultCode));
            }
            return true;
        });
    }

    public void show(ShareContent content) {
        String text = String.valueOf(content.getContentUrl());
        if (content instanceof ShareLinkContent && ((ShareLinkContent) content).getQuote() != null) {
            text = ((ShareLinkContent) content).getQuote() + " " + text;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (fragment != null) {
            fragment.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
        }
    }
}
