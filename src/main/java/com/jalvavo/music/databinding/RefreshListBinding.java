/*
 * Holds the views of a refreshable list layout, namely two constraint layouts, an empty-state
 * image, a swipe refresh layout, a Lottie loading animation and a RecyclerView, plus the
 * LettersFragmentModel that a subclass binds to them.
 */
package com.jalvavo.music.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvavo.music.module.letter.list.LettersFragmentModel;

public abstract class RefreshListBinding extends android.databinding.ViewDataBinding {
    /**
     * Views are taken by position and stored once in final fields. The two ConstraintLayout
     * arguments share a type, so swapping them in a caller still compiles.
     */
    protected RefreshListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout mRootLayout
        , ConstraintLayout mContentLayout
        , ImageView mEmptyImage
        , SwipeRefreshLayout mRefreshLayout
        , LottieAnimationView mLoadingAnimation
        , RecyclerView mRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = mRootLayout;
        this.mContentLayout = mContentLayout;
        this.mEmptyImage = mEmptyImage;
        this.mRefreshLayout = mRefreshLayout;
        this.mLoadingAnimation = mLoadingAnimation;
        this.mRecyclerView = mRecyclerView;
    }
    public final android.support.constraint.ConstraintLayout mRootLayout;
    public final android.support.constraint.ConstraintLayout mContentLayout;
    public final android.widget.ImageView mEmptyImage;
    public final android.support.v4.widget.SwipeRefreshLayout mRefreshLayout;
    public final com.airbnb.lottie.LottieAnimationView mLoadingAnimation;
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    /**
     * Written by a subclass's setViewModel, and null until then.
     */
    protected LettersFragmentModel mViewModel;

    public abstract void setViewModel(com.jalvavo.music.module.letter.list.LettersFragmentModel mViewModel);
}
