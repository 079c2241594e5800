package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  RegionItemClickListener2(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // menuIds needs an Integer for every list position; a missing or null entry throws here.
    this.activity.startScreen(((Integer)this.activity.menuIds.get(position)).intValue());
  }
}
