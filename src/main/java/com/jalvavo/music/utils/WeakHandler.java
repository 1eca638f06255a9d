/*
 * An Android Handler that holds its owner only through a weak reference, so get() returns null
 * once the owner has been garbage-collected.
 */
package com.jalvavo.music.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler{

    private final WeakReference<T> ref;

    public WeakHandler(T ref){
        this(ref , Looper.myLooper());
    }

    public WeakHandler(T ref,Looper looper){
        super(looper);
        this.ref = new WeakReference<T>(ref);
    }

    public T get(){
        return ref.get();
    }
}
