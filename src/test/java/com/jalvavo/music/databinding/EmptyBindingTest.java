/*
 * Inflates the folder layout through data binding, binds a fresh folder view model and checks that
 * the empty view follows the model's empty flag. The view is hidden at first and shown once the
 * flag is set and the main looper has run.
 */
package com.jalvavo.music.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.viewmodels.FolderListViewModel;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The folder list's binding, found through the app's mapper, shows its empty view while the view model is empty. */
@RunWith(AppTestRunner.class)
public class EmptyBindingTest {

    @Test
    public void emptyViewFollowsTheViewModel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_folder, null, false);
        activity.setContentView(binding.getRoot());
        FolderListViewModel viewModel = new FolderListViewModel(activity);
        binding.setViewModel(viewModel);
        // This forces the bindings to apply now rather than on a later frame, so the first check
        // sees the model's state.
        binding.executePendingBindings();
        // The empty view is taken to be the root's second child.
        View emptyView = ((android.view.ViewGroup) binding.getRoot()).getChildAt(1);
        assertEquals(View.GONE, emptyView.getVisibility());

        viewModel.empty.set(true);
        // Setting an observable field only schedules a rebind; idling the looper runs it before
        // the check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }
}
