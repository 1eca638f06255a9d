// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.TweetComposer (tweet-composer, not rebuilt):
// the tweet is handed to the system share sheet as plain text, the way the kit hands it to the Twitter app.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class TweetComposer {
    public static class Builder {
        private String text = "";
        private URL url;

        public Builder(Context context) {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Intent createIntent() {
            String tweet = url == null ? text : text + " " + url;
            return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, tweet);
        }
    }
}
