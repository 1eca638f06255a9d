/*
 * AppCompatActivity that hosts fragments by forwarding lifecycle callbacks, touch dispatch, back
 * presses and fragment-loading calls to one Result delegate. The delegate is created with the
 * activity and exposed through getSupportDelegate. findFragment and isSwipeBackEnabled answer
 * without consulting the delegate.
 */
package com.jalvavo.music.activities.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import music.fragment_core.CoreFragment;
import music.fragment_core.FragmentUtils;
import music.fragment_core.Result;
import music.fragment_core.SupportHost;
import music.fragment_core.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity implements SupportHost {
    final Result supportDelegate = new Result(this);

    @Override
    public Result getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the framework's own destroy work, the reverse of
        // onCreate, where super runs first.
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate returns true, the event counts as consumed and the short-circuit skips
        // normal view dispatch.
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // Declared final, so subclasses cannot route back presses around the delegate.
        supportDelegate.onBackPressed();
    }



    @Override
    public void onLazyInitView() {
        supportDelegate.onLazyInitView();

    }


    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    /**
     * @param containerId 容器id
     * @param fragment    目标Fragment
     */
    public void addFragment(int containerId, CoreFragment fragment){
        supportDelegate.addFragment(containerId, fragment);
    }

    public void addFragmentWithFlags(int containerId, CoreFragment fragment, boolean addToBack, boolean isRootFragment){
        // Passes both flags unchanged to the four-argument delegate overload, whereas addFragment
        // calls the two-argument one.
        supportDelegate.addFragment(containerId, fragment, addToBack, isRootFragment);
    }

    /**
     * 加载多个同级根Fragment
     */
    public void loadMultipleRootFragments(int containerId, int showPosition, CoreFragment... toFragments){
        supportDelegate.loadMultipleRootFragments(containerId, showPosition, toFragments);
    }



    /**
     * 通过Class查找已经存在的Fragment.
     *
     * @param fragmentClass Fragment class
     * @return Fragment
     */

    public <T extends CoreFragment> T findFragment(Class<T> fragmentClass) {
        // Looks the fragment up directly in the support fragment manager rather than through the
        // delegate.
        return FragmentUtils.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * 当前Activity是否可滑动退出,这里返回false
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

}
