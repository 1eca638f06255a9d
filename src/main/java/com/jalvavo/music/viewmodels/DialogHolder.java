/*
 * Pairs a Context with a Dialog, both set once in the constructor and kept in private fields.
 */
package com.jalvavo.music.viewmodels;

import android.app.Dialog;
import android.content.Context;

public class DialogHolder {
	private Context context;
	private Dialog dialog;

	public DialogHolder(Context context, Dialog dialog){
		this.context = context;
		this.dialog = dialog;
	}

}
