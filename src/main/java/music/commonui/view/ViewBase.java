package music.commonui.view;

import com.google.b.y;

/**
 * Adds no members; all behaviour comes from y.
 */
public class ViewBase extends y {
}
