/*
 * Handles taps on the main menu list by row position. Rows 0 to 3 and row 6 open screens for a
 * result, row 4 opens the app's store listing, row 5 hands off to the activity's share method, row
 * 7 opens a developer page on the store after a network check, and row 8 starts a screen with no
 * result. Any exception raised while handling a tap is logged rather than passed on.
 */
package sysalin.lottery;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import sysalin.common.NetworkUtils;
import sysalin.lottery.account.objects.AppPro;

class MainMenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  /**
   * Activity that supplies the context for every intent and performs every launch; it is set once
   * in the constructor.
   */
  final MainActivity activity;

  MainMenuItemClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try {
      // Branches test the row position, not the id; a position above 8 matches no branch and the
      // tap does nothing.
      if (position == 0) {
        Intent i = new Intent(this.activity, aboutus.class);

        // Each screen opened for a result here uses request code 1, so the activity's result
        // handler cannot tell these screens apart by code alone.
        this.activity.startActivityForResult(i, 1);
      } else if (position == 1) {
        Intent i = new Intent(this.activity, lottery_guide.class);

        this.activity.startActivityForResult(i, 1);
      } else if (position == 2) {
        Intent i = new Intent(this.activity, settings.class);

        this.activity.startActivityForResult(i, 1);
      } else if (position == 3) {
        Intent i = new Intent(this.activity, SendMail.class);

        this.activity.startActivityForResult(i, 1);
      } else if (position == 4)
        try
        {
          // Any exception from starting the market intent sends control to the web fallback below,
          // not only a missing store app.
          Intent intent = new Intent("android.intent.action.VIEW");

          intent.setData(Uri.parse("market://details?id=sysalin.lottery&feature=search_result#?t=W251bGwsMSwxLDEsImljc29mdC5sb3R0ZXJ5Il0."));

          this.activity.startActivity(intent);
        }
        catch (Exception ex)
        {
          // No market app installed; fall back to the web store page
          Intent intent = new Intent("android.intent.action.VIEW");

          intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=sysalin.lottery&feature=search_result#?t=W251bGwsMSwxLDEsImljc29mdC5sb3R0ZXJ5Il0."));

          this.activity.startActivity(intent);
        }
      else if (position == 5) {
        this.activity.shareApp();
      } else if (position == 6) {
        Intent i = new Intent(this.activity, contact.class);

        this.activity.startActivityForResult(i, 1);
      } else if (position == 7) {
        try {
          // When offline, a toast is shown and the method returns before any intent is built.
          if (!NetworkUtils.isNetworkAvailable(this.activity.getBaseContext())) {
            this.activity.showToast("Chưa có kết nối Internet");
            return;
          }
          Uri addr = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio");
          Intent browse = new Intent("android.intent.action.VIEW");
          browse.setData(addr);
          // A failure to start the browser is swallowed here, so the outer catch below only sees
          // errors from the network check or from URI parsing.
          try {
            this.activity.startActivity(browse);
          }
          catch (Exception ignored) {
          }
          return;
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      else if (position == 8)
      {
        Intent i = new Intent(this.activity, AppPro.class);
        // Started without a request code, so this screen sends no result back to the menu's
        // activity.
        this.activity.startActivity(i);
      }
    }
    catch (Exception ex)
    {
      // Errors from any branch end up here and are logged at info level under this class's simple
      // name.
      Log.i(getClass().getSimpleName(), ex.toString());
    }
  }
}
