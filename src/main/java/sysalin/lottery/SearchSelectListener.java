package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for selection the province on the existing drop down on
 * single lottery search page.
 */
class SearchSelectListener implements android.widget.AdapterView.OnItemSelectedListener{
	
	final lottery_search activity;

	SearchSelectListener(lottery_search activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Spinner items follow provinces order, so the position indexes provinces. Dashes in the
		// open date become slashes for display.
		activity.selectedProvinceId = activity.provinces.get(parent.getSelectedItemPosition()).getLotteryId();
		activity.searchDateInput.setText(activity.provinces.get(position).getOpenDate().replace("-", "/"));
		activity.searchDateInput.setFocusable(true);

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
