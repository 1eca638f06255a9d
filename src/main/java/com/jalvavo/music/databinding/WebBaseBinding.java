/*
 * Abstract base that stores the layout's web view in a public final field and holds a
 * LettersPlaceholder view model for subclasses to set.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.module.letter.list.LettersPlaceholder;

public abstract class WebBaseBinding extends ViewDataBinding {
    
    public final com.jalvavo.music.views.WebView webView;
    
    /**
     * Protected so that a subclass's setViewModel can assign it directly.
     */
    protected LettersPlaceholder viewModel;
    
    /**
     * localFieldCount goes to ViewDataBinding, which sizes the observable slots from it.
     */
    protected WebBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.jalvavo.music.views.WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
    
    
}
