/*
 * Hosts one NotificationFragment inside the root layout. The fragment inflates its root view
 * without attaching it to the container. Once the activity exists, it adds the child to the
 * root_view container, but only when no NotificationFragment child is found already.
 */
package com.jalvavo.music.fragments.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.music.free.online.infinity.R;

public class ContainerFragment extends BaseFragment {

    public static ContainerFragment newInstance() {

        Bundle bundle = new Bundle();

        ContainerFragment fragment = new ContainerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_root, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookup keeps the child single even when onActivityCreated runs again on a fragment
        // whose children were restored.
        if (findChildFragment(NotificationFragment.class) == null) {
            addFragment(R.id.root_view, NotificationFragment.newInstance());
        }
    }
}
