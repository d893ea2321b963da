/*
 * Payment screen built on ToolbarFragment with its own layout. Toolbar navigation opens the
 * objects list, and activity results are passed on to its child fragments.
 */
package com.dordatec.gulfstream.fragments;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;

public class SimplePaymentFragment extends ToolbarFragment {
	public SimplePaymentFragment() {
		super(R.layout.fragment_simple_payment);
	}

	@Override
	protected void onNavigationClick() {
		ObjectsActivity.show(getActivity());
	}

	/**
	 * The tab's results (a screen that the summary opened returns) reach the summary it holds.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each child receives every result after super runs. Request codes are not filtered here.
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
