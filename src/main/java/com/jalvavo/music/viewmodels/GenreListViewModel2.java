/*
 * Builds a one-entry list of text items ("English") for a LanguageAdapter and hands this view
 * model to a GenreListener, with a static helper that installs the adapter on a
 * LinearRecyclerView.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;

import com.jalvavo.music.databinding.GenreListener;
import com.jalvavo.music.fragments.settings.LanguageAdapter;
import com.jalvavo.music.models.beans.TextWrapper;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.LinearRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GenreListViewModel2 extends BaseViewModel {
    public LanguageAdapter adapter;



    public GenreListViewModel2(Context context){
        super(context);
    }

    /**
     * A null adapter is skipped, so the view keeps whatever adapter it already had.
     */
    public static void bindAdapter(LinearRecyclerView l, LanguageAdapter adp) {

        if (adp != null){

            l.setAdapter(adp);
        }

    }
    public void initGenres(GenreListener listener){
        List<TextWrapper> textWrappers = new ArrayList<>();
        textWrappers.add(new TextWrapper("English"));
        adapter = new LanguageAdapter(context,textWrappers);
        // Runs only after adapter is assigned, so the listener never gets this view model with the
        // adapter still unset from this call.
        listener.setViewModel(this);
    }
}
