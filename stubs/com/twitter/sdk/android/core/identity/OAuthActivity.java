// Stand-in for Twitter Kit's sign-in screen com.twitter.sdk.android.core.identity.OAuthActivity (twitter-core, not
// rebuilt). The app only compares activity class names with it; the stand-in is never started.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

public class OAuthActivity extends Activity {
}
