package com.jalvavo.music.viewmodels;

/** The count-down handler of the view models: a handler that holds its view model weakly. */
public class WeakHandler<T> extends com.jalvavo.music.utils.WeakHandler<T> {
    public WeakHandler(T target) {
        super(target);
    }
}
