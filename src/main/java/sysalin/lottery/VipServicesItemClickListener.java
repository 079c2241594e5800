/*
 * List click handler that passes the tapped row's position to the VIP services activity's
 * openService, ignoring the row view and id.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class VipServicesItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final Lottery_Vipservices vipServices;
	
	VipServicesItemClickListener(Lottery_Vipservices vipservices)
	{
		vipServices = vipservices;
	}

	public void onItemClick(AdapterView parent, View arg1, int position, long arg3)
	{
		vipServices.openService(position);
	}
}
