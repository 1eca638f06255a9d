/*
 * Abstract activity base that runs subclass view and data setup at creation. Subclasses that opt
 * in also get an invite presenter each time the activity starts. That presenter is built lazily
 * from createPresenter and createPresenterConfig and cached weakly. For those subclasses, onStart
 * also checks the intent for a one-shot notification flag and, when set, reports the read
 * notification and shows the awarded points. WindowStats is initialised on every start and
 * released on every stop.
 */
package com.jalvavo.music.activities.base;

import android.content.Intent;
import android.os.Bundle;

import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.module.invite.InviteLauncher;
import com.jalvavo.music.module.invite.InvitePresenter;
import com.jalvavo.music.module.invite.dialog.InviteCallback;
import com.jalvavo.music.module.reward.WindowStats;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.music.free.online.infinity.R;

import java.lang.ref.WeakReference;

import music.commonlibrary.utils.Logger;

public abstract class BaseActivity extends SupportActivity{

	private WeakReference<InvitePresenter> presenterRef;

	protected abstract void initViews();

	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are set up before data so initData can rely on them, and both run after
		// SupportActivity has created its delegate.
		initViews();
		initData();

	}

	@Override protected void onStart() {
		super.onStart();
		// With the default of false, both the presenter and the notification dialog are skipped.
		if(shouldAttachPresenter()){
			bindPresenter();
			Intent intent = getIntent();
			if (intent != null){
				if (intent.getBooleanExtra("notification_flag", false)){
					// The flag is cleared on the same intent object, so a later onStart with that
					// intent does not show the dialog again.
					intent.putExtra("notification_flag", false);
					showNotificationDialog();
				}
			}
		}

		WindowStats.init();
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onStop() {
		super.onStop();
		WindowStats.release();
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets the next onStart read the notification flag of the
		// newly delivered intent.
		setIntent(intent);

	}

	private void bindPresenter(){
		InviteLauncher.show(this, obtainPresenter());
	}

	private void showNotificationDialog() {
		Logger.log("notification_test", "getNotificationPoint" + " ---> " + "$name : $id");
		// Nothing is reported unless the task manager holds a NotificationRead task; on success
		// the result's point count is passed to the dialog as text.
		if (TaskManager.getInstance().getTask("NotificationRead")!=null)
			UserActions.readNotification(new DefaultCallback<NormalBean>() {
				@Override
				public void onSuccess(NormalBean result) {
					DialogActivity.startWithDescriptionRes(BaseActivity.this, result.getPoint() + "", R.string.Interact_notifications);
				}
			});
	}

	// The presenter is only weakly held and created again once it has been collected
	private InvitePresenter obtainPresenter(){
		InvitePresenter presenter = presenterRef == null ? null : presenterRef.get();
		if(presenter == null){
			presenter = createPresenter();
			presenterRef = new WeakReference<>(presenter);
		}
		return presenter;
	}

	protected InvitePresenter createPresenter(){
		return new InvitePresenter(this, createPresenterConfig());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * subclass who wants to deal with 'Invite' need to override this two method
	 * {@link #shouldAttachPresenter()} and
	 * {@link #createPresenterConfig()}
	 */

	protected InviteCallback createPresenterConfig(){
		return null;
	}

	protected boolean shouldAttachPresenter(){
		return false;
	}
}
