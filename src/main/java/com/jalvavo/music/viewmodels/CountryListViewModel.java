/*
 * Builds the selectable country list from two parallel string-array resources and checks the entry
 * whose short code matches the saved one. It then hands the resulting CountryAdapter to the
 * data-binding callback, so bindAdapter only sees a non-null adapter after loadCountries has run.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import com.jalvavo.music.databinding.CountryCallback;
import com.jalvavo.music.fragments.settings.CountryAdapter;
import com.jalvavo.music.models.beans.OptionItem;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListViewModel extends BaseViewModel {

	public CountryAdapter adapter;

	public CountryListViewModel(Context context) {
		super(context);
	}

	/**
	 * A null adapter is skipped, so the view keeps what it had until loadCountries supplies one.
	 */
	public static void bindAdapter(LinearRecyclerView view, CountryAdapter adapter){
		if (adapter == null) return;
		view.setAdapter(adapter);
	}

	public void loadCountries(CountryCallback callback){
		String[] names = context.getResources().getStringArray(R.array.country);
		String[] short_names = context.getResources().getStringArray(R.array.country_short);
		List<OptionItem> items = new ArrayList<OptionItem>();

		String current_short = AppPreferences.getInstance(context).getCurrentShort();
		// A null or empty saved code means automatic detection is selected, so only the first item
		// ends up checked.
		boolean empty = TextUtils.isEmpty(current_short);

		OptionItem autoDetectItem = new OptionItem(context.getResources().getString(R.string.auto_detection), "");
		autoDetectItem.checked.set(empty);
		items.add(autoDetectItem);

		for (int i = 0; i < names.length; i++) {
			// names and short_names are read by the same index, so the two arrays must be in the
			// same order and short_names at least as long as names.
			OptionItem item=new OptionItem(names[i], short_names[i]);
			if (empty){
				item.checked.set(false);
			}else {
				item.checked.set(short_names[i].equals(current_short));
			}
			items.add(item);
		}
		adapter = new CountryAdapter(context, items);
		callback.setViewModel(this);
	}
}
