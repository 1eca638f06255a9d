/*
 * Holds the texts and loading flag of a two-button delete dialog and routes each click to one of
 * two listeners, chosen by the clicked view's id.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

public class DeleteDialogViewModel extends BaseViewModel {

	public ObservableField<String> title = new ObservableField<>();
	public ObservableField<String> positiveText = new ObservableField<>();
	public ObservableField<String> negativeText = new ObservableField<>();
	public ObservableBoolean loading = new ObservableBoolean();

	public DeleteDialogViewModel(Context context) {
		super(context);
	}
	public View.OnClickListener laterClickListener,nowClickListener;

	public void setLaterClickListener(View.OnClickListener laterClickListener) {
		this.laterClickListener = laterClickListener;
	}

	public void setNowClickListener(View.OnClickListener nowClickListener) {
		this.nowClickListener = nowClickListener;
	}

	/**
	 * The delete_later view goes to laterClickListener and delete_now to nowClickListener; any
	 * other id does nothing. The matching listener must be set before the click arrives.
	 */
	public void onDeleteClick(View view){
		if (view.getId()==R.id.delete_later){
			laterClickListener.onClick(view);
		}else if (view.getId()==R.id.delete_now){
			nowClickListener.onClick(view);
		}
	}
}
