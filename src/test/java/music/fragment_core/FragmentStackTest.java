/*
 * Drives a Robolectric-built host activity through screen starts and back presses, and checks
 * which screens end up added, hidden or removed. HostActivity hands its lifecycle, back presses
 * and animator calls to a Result delegate. The tests use that delegate to put the root screen into
 * a FrameLayout with a fixed id. After each step the main looper is idled, so the queued fragment
 * work has run before the asserts.
 */
package music.fragment_core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.jalvavo.music.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import music.fragment_core.anim.FragmentAnimator;

/** Screens pushed with start cover the previous one; back pops them, and finishes the activity at the root. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class FragmentStackTest {
    /**
     * Id of the FrameLayout built in onCreate; addFragment must name this same id to place the
     * root screen in it.
     */
    private static final int CONTAINER = 0x7f0a1234;

    public static class HostActivity extends FragmentActivity implements SupportHost {
        final Result delegate = new Result(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
            delegate.onCreate(savedInstanceState);
        }

        @Override
        public void onBackPressed() {
            // Back goes to the delegate, not the framework, so pushed screens are popped first and
            // the activity finishes only at the root.
            delegate.onBackPressed();
        }

        @Override
        public Result getSupportDelegate() {
            return delegate;
        }

        @Override
        public FragmentAnimator getFragmentAnimator() {
            return delegate.getFragmentAnimator();
        }

        @Override
        public FragmentAnimator onCreateFragmentAnimator() {
            return delegate.onCreateFragmentAnimator();
        }

        @Override
        public void onLazyInitView() {
            delegate.onLazyInitView();
        }

        @Override
        public boolean isSwipeBackEnabled() {
            return false;
        }
    }

    /**
     * Three empty screen types, so findFragment can tell the screens apart by class.
     */
    public static class Home extends CoreFragment {
    }

    public static class Detail extends CoreFragment {
    }

    public static class Other extends CoreFragment {
    }

    @Test
    public void startPushesAndBackPops() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Home home = new Home();
        activity.getSupportDelegate().addFragment(CONTAINER, home);
        // Runs the work queued on the main looper; without it the screen would not be added yet
        // when the next step runs.
        ShadowLooper.idleMainLooper();

        Detail detail = new Detail();
        home.start(detail);
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isAdded());
        assertTrue(home.isHidden());
        assertSame(detail, home.findFragment(Detail.class));

        // A start from the root while a page is open covers that page.
        home.start(new Other());
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isHidden());
        // The first back closes Other, so Detail, which Other covered, is shown again.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(detail.isHidden());

        // The stack is now Home over Detail, so this back removes Detail and shows Home without
        // finishing.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(detail.isAdded());
        assertFalse(home.isHidden());
        assertFalse(activity.isFinishing());

        // No idle before the check: at the root, the back press finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleTaskStartClosesTheEarlierInstanceAndAllAboveIt() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Home home = new Home();
        activity.getSupportDelegate().addFragment(CONTAINER, home);
        ShadowLooper.idleMainLooper();
        Detail first = new Detail();
        home.start(first);
        ShadowLooper.idleMainLooper();
        Other other = new Other();
        first.start(other);
        ShadowLooper.idleMainLooper();

        Detail second = new Detail();
        // The stack is Home, first, other. A SINGLETASK start of a Detail removes first and
        // everything above it, so the stack becomes Home, second.
        other.start(second, CoreFragment.SINGLETASK);
        ShadowLooper.idleMainLooper();
        assertFalse(first.isAdded());
        assertFalse(other.isAdded());
        assertSame(second, home.findFragment(Detail.class));

        // Popping second leaves Home alone and visible; the activity stays open.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(home.isHidden());
        assertFalse(activity.isFinishing());
    }
}
