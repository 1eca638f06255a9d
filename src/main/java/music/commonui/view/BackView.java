package music.commonui.view;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: back icon, title and, on the right, a wrapper that holds the views given to this
 * layout in XML (and any the code adds).
 */
public class BackView extends LinearLayout {
    private final ImageView backIcon;
    private final TextView titleText;
    private final FrameLayout rightWrapper;

    public BackView(Context context) {
        this(context, null);
    }

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        backIcon = new ImageView(context);
        backIcon.setScaleType(ImageView.ScaleType.CENTER);
        backIcon.setImageDrawable(AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        rightWrapper = new FrameLayout(context);
        addView(backIcon, new LayoutParams(size, size));
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightWrapper, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML come after the three built-in views; they move to the right.
        while (getChildCount() > 3) {
            View child = getChildAt(3);
            removeViewAt(3);
            rightWrapper.addView(child);
        }
    }

    public View getBackIconView() {
        return backIcon;
    }

    /** visibility: View.VISIBLE, INVISIBLE or GONE. */
    public void setBackIconVisible(int visibility) {
        backIcon.setVisibility(visibility);
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    public FrameLayout getTitleRightWrapper() {
        return rightWrapper;
    }
}
