/*
 * Opens the screen for a tapped list row by passing the id that menuIds holds for that row to
 * MainActivity.startScreen.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class MainRegionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  MainRegionItemClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  /**
   * position indexes menuIds directly, so menuIds must follow the list's row order.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // menuIds needs an Integer for every list position; a missing or null entry throws here.
    this.activity.startScreen(((Integer)this.activity.menuIds.get(position)).intValue());
  }
}
