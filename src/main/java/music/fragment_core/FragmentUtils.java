package music.fragment_core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentUtils {

    /**
     * The topmost fragment of exactly this class in fm, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CoreFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * The topmost added, shown CoreFragment of fm, or null; of a pager's pages, the one on screen.
     */
    static CoreFragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof CoreFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (CoreFragment) f;
            }
        }
        return null;
    }
}
