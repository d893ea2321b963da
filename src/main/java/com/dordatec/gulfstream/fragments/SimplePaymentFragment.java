package com.dordatec.gulfstream.fragments;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.objects.ObjectsActivity;

/**
 * Payment screen whose toolbar navigation returns to the objects list.
 */
public class SimplePaymentFragment extends ToolbarFragment {
	public SimplePaymentFragment() {
		super(R.layout.fragment_simple_payment);
	}

	@Override
	protected void onNavigationClick() {
		ObjectsActivity.show(getActivity());
	}
}
