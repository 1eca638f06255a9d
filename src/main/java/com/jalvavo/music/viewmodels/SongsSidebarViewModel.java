/*
 * Builds a country list with letter header rows for a sidebar screen. setUp loads countries from
 * AppUtils, inserts a header before each new first letter, gives the list to a CityPhoneAdapter,
 * and passes its alphabet to the Sidebar view. setBinding must be called before setUp. Touching a
 * sidebar letter smooth-scrolls the recycler to the position the sidebar reports.
 */
package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvavo.music.adapters.CityPhoneAdapter;
import com.jalvavo.music.databinding.AbstractSidebarListBinding;
import com.jalvavo.music.models.beans.CountryInfo;
import com.jalvavo.music.utils.AlphabetUtils;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.Sidebar;

import java.util.List;

public class SongsSidebarViewModel extends BaseViewModel {

    private static final String TAG = "h";

    public CityPhoneAdapter adapter;

    private AbstractSidebarListBinding binding;
    /**
     * Holds CountryInfo rows; after setUp this includes the inserted letter headers.
     */
    private List<CountryInfo> songs;

    public SongsSidebarViewModel(Context context) {
        super(context);
    }

    public void setUp() {
        songs = AppUtils.getCountries(context);
        // Headers go in before the adapter is built, so adapter positions include the header rows.
        insertLetterHeaders();
        adapter = new CityPhoneAdapter(songs, context);
        binding.recyclerView.setAdapter(adapter);
        updateSidebar();

        binding.sidebar.setOnAlphabetChangeListener(new Sidebar.OnAlphabetChangeListener() {
            @Override
            public void onAlphabetChanged(View view, String alphabet, int position) {
                binding.recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    private void updateSidebar() {
        // The alphabet is taken from the list with headers already in place.
        binding.sidebar.setSongsAlphabets(AlphabetUtils.getAlphabets(this.songs));
    }

    public void setBinding(AbstractSidebarListBinding binding) {
        this.binding = binding;
    }

    /**
     * Trace for Albania, Austria, Brazil: at i 0, header A is inserted and Albania shifts to 1.
     * Albania and Austria then match A. At i 3, Brazil starts B, so header B is inserted there.
     * Each original row is checked once, headers are never revisited, and rows with a null or
     * empty name are skipped.
     */
    private void insertLetterHeaders() {
        String lastLetter = "";
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getName() == null || TextUtils.isEmpty(songs.get(i).getName()))
                continue;
            String title = songs.get(i).getName().substring(0, 1).toUpperCase();
            if (!lastLetter.equals(title)) {
                songs.add(i, new CountryInfo("-1",title,"-1"));
                lastLetter = title;
            }
        }
    }

    public void finishActivity() {
        ((Activity) context).finish();
    }
}
