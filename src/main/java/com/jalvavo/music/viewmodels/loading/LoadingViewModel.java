package com.jalvavo.music.viewmodels.loading;

import android.databinding.ObservableField;

/** The state of a page that loads: its title, whether it is loading and whether loading failed. */
public class LoadingViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Boolean> loading = new ObservableField<>(false);
    public final ObservableField<Boolean> error = new ObservableField<>(false);
}
