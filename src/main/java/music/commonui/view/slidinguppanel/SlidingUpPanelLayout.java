/*
 * A ViewGroup that lays its first child at the top and the second, the panel, at a top derived
 * from slideOffset between the collapsed and expanded positions. A ViewDragHelper moves the panel
 * vertically, keeps it between those two positions and updates slideOffset as it moves. On release
 * it settles at one end, and computeScroll drives the frames. setPanelState jumps or slides there
 * in code. When the helper goes idle, the state becomes EXPANDED or COLLAPSED.
 */
package music.commonui.view.slidinguppanel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first fills the layout, the second is a panel over it at the bottom. The
 * collapsed panel shows its top strip (68 dp); expanded, it shows whole. The panel is dragged up
 * and down and settles at the nearer end.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, DRAGGING
    }

    private final int collapsedHeight;
    private final ViewDragHelper dragHelper;
    /**
     * DRAGGING covers both a finger drag and the settle after release; it turns back into an end
     * state when the drag helper goes idle.
     */
    private PanelState state = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    private float slideOffset;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics());
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /** Moves the panel to EXPANDED or COLLAPSED, sliding when it is already laid out. */
    public void setPanelState(PanelState newState) {
        // DRAGGING is only set by the drag callbacks, so it is refused here, as is a request for
        // the current state.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        View panel = panel();
        // Without a panel or a first layout there is nothing to animate; the offset is stored and
        // onLayout places the panel there directly.
        if (panel == null || !ViewCompat.isLaidOut(this)) {
            state = newState;
            slideOffset = newState == PanelState.EXPANDED ? 1f : 0f;
            requestLayout();
            return;
        }
        float target = newState == PanelState.EXPANDED ? 1f : 0f;
        state = newState;
        slideOffset = target;
        // smoothSlideViewTo returns false when the panel already sits at the target, so a relayout
        // is requested instead.
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), panelTop(target))) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = panel();
        // Distance the panel top travels between collapsed and expanded; zero when the panel is no
        // taller than the strip.
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - collapsedHeight);
    }

    private int panelTop(float offset) {
        // With a layout 1000 px high, collapsedHeight 200 and a 600 px panel, range is 400: offset
        // 0 gives top 800, and offset 1 gives 400, where the panel ends at the bottom edge.
        return getMeasuredHeight() - collapsedHeight - (int) (offset * slideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = height;
            LayoutParams lp = child.getLayoutParams();
            // Only the panel may be shorter: an exact height is kept up to the layout's own
            // height, while MATCH_PARENT and WRAP_CONTENT (negative values) fill it.
            if (i == 1 && lp.height >= 0) {
                childHeight = Math.min(lp.height, height);
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top = 0;
            if (i == 1) {
                // A relayout puts the panel back at the current offset rather than at an end.
                top = panelTop(slideOffset);
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return panel() != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null) {
            return false;
        }
        // A touch that starts outside the panel while no drag is under way goes on to views
        // beneath it; once dragging, every event goes to the helper.
        boolean overPanel = dragHelper.isViewUnder(panel, (int) ev.getX(), (int) ev.getY());
        if (!overPanel && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == panel();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The expanded top is the smaller y, so it is the lower bound and the collapsed top is
            // the upper one.
            return Math.max(panelTop(1f), Math.min(top, panelTop(0f)));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = slideRange();
            if (range > 0) {
                // In the example above, top 600 gives (800 - 600) / 400 = 0.5.
                slideOffset = (float) (panelTop(0f) - top) / range;
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // An upward fling (negative y velocity) expands and a downward one collapses; with no
            // velocity the nearer end wins, and exactly 0.5 collapses.
            float target = yvel < 0 || (yvel == 0 && slideOffset > 0.5f) ? 1f : 0f;
            state = PanelState.DRAGGING;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTop(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                state = PanelState.DRAGGING;
            } else if (dragState == ViewDragHelper.STATE_IDLE && state == PanelState.DRAGGING) {
                // Snaps the offset to exactly 0 or 1 so that later layouts place the panel at the
                // end.
                state = slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED;
                slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
            }
        }
    }
}
