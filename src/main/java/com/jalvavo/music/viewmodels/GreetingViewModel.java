/*
 * Drives a greeting text through an observable field. The constructor sets a loading message.
 * loadGreeting replaces it on a background thread after three seconds and then sets loaded.
 * onButtonClick replaces it again after one second and leaves loaded alone.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.SystemClock;

import com.jalvavo.music.models.beans.NameViewModel;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

public class GreetingViewModel extends BaseViewModel {

    public ObservableField<NameViewModel> greeting = new ObservableField<>();

    public ObservableBoolean loaded = new ObservableBoolean();

    public GreetingViewModel(Context context) {
        super(context);
        showLoading();
    }

    public void loadGreeting() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The pause runs on the worker thread, so the caller is not blocked.
                SystemClock.sleep(3000);
                NameViewModel nameViewModel = new NameViewModel();
                nameViewModel.setName("hello music");
                greeting.set(nameViewModel);
                // loaded is set only after greeting holds the final text, so observers of loaded
                // see that text.
                loaded.set(true);
            }
        }).start();
    }

    public void onButtonClick() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                NameViewModel nameViewModel = new NameViewModel();
                nameViewModel.setName("hi Jordan");
                greeting.set(nameViewModel);
            }
        }).start();
    }

    protected void showLoading() {
        NameViewModel nameViewModel = new NameViewModel();
        nameViewModel.setName("londing.......");
        greeting.set(nameViewModel);
    }

}
