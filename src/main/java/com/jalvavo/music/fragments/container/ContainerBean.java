/*
 * An empty Activity subclass; SystemStatus.isExcludedActivity matches its class name.
 */
package com.jalvavo.music.fragments.container;

import android.app.Activity;

public class ContainerBean extends Activity {

}
