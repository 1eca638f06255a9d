package com.jalvavo.music.fragments.toolbar;

import android.view.View;

/**
 * A toolbar page of the MV channels: its title bar shows the channel's title and goes back.
 */
public abstract class BaseMvFragment extends ToolbarFragment {

    protected final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pop();
        }
    };

    public void setTitleText(String title) {
        getToolbar().setTitle(title);
    }

    public void showTitleBar() {
        getAppBarLayout().setVisibility(View.VISIBLE);
        showBackButton();
    }
}
