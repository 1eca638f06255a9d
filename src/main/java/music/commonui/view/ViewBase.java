package music.commonui.view;

import android.app.Activity;

/**
 * Adds no members; all behaviour comes from Activity.
 */
public class ViewBase extends Activity {
}
