/*
 * Backs a confirm dialog with an observable title, description, button texts and loading flag, and
 * forwards both button clicks to an optional ConfirmDialog listener.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.ConfirmDialog;
import com.music.free.online.infinity.R;

public class DialogViewModel extends BaseViewModel {

	public ObservableField<String> title;
	public ObservableField<String> description;
	public ObservableField<String> cancelText;
	public ObservableField<String> confirmText;
	public ObservableBoolean loading;

	private ConfirmDialog.ConfirmDialogListener listener;


	/**
	 * Description and both button labels start from string resources; title starts empty and
	 * loading starts false.
	 */
	public DialogViewModel(Context context) {
		super(context);
		title = new ObservableField<String>();
		loading = new ObservableBoolean(false);
		description = new ObservableField<String>(context.getResources().getString(R.string.dialog_desc));
		cancelText = new ObservableField<String>(context.getResources().getString(R.string.dialog_cancel));
		confirmText = new ObservableField<String>(context.getResources().getString(R.string.dialog_confirm));
	}

	/**
	 * Without a listener the click is ignored.
	 */
	public void onCancelClick(){
		if (listener!=null){
			listener.onCancel();
		}
	}

	public void onConfirmClick(){
		if (listener!=null){
			listener.onConfirm();
		}
	}

	/**
	 * Takes a string resource id, resolves it through the context and updates the bound
	 * description.
	 */
	public void setDescription(int res){
		this.description.set(context.getResources().getString(res));
	}

	public void setListener(ConfirmDialog.ConfirmDialogListener listener1) {
		this.listener = listener1;
	}
}
