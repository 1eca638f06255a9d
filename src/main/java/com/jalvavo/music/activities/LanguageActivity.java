/*
 * Shows a genre list through GenreListViewModel2, with a back button that closes the screen.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.GenreListener;
import com.jalvavo.music.viewmodels.GenreListViewModel2;
import com.music.free.online.infinity.R;

public class LanguageActivity extends BaseActivity {
    private GenreListener binding;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        GenreListViewModel2 viewModel2 = new GenreListViewModel2(this);
        // Genres are loaded into the binding before the view model is attached to it.
        viewModel2.initGenres(binding);
        binding.setViewModel(viewModel2);
    }

    @Override
    protected void initData() {
        // initData uses the binding made in initViews, so it depends on initViews having run
        // first.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
