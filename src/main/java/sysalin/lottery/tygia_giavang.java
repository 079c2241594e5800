/*
 * Shows a list of rates and lets the user swipe horizontally to move between pages. onCreate binds
 * the list to an adapter over the rates list, registers this activity as the touch listener on the
 * layout and on the list, and starts ExchangeRateTask when online. Each qualifying swipe flips the
 * ViewFlipper, moves pageIndex by one and starts a new ExchangeRateTask. A swipe toward the right
 * increases pageIndex, and a swipe toward the left decreases it only while it is above 0.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.view.Window;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.adapter.NonSelectableAdapter;

public class tygia_giavang extends Activity
  implements View.OnTouchListener
{
  ViewFlipper flipper;
  private String deviceId;
  /**
   * X position recorded on ACTION_DOWN; onTouch measures swipe distance against it on up or
   * cancel.
   */
  private float touchStartX;
  private LinearLayout mainLayout;
  String accountId = "";
  NonSelectableAdapter rateAdapter;
  int loopCount = 1;
  /**
   * Page offset that each swipe changes; the leftward branch in onTouch keeps it from going below
   * 0.
   */
  int pageIndex = 0;

  /**
   * List handed to the adapter when it is created in onCreate.
   */
  ArrayList rates = new ArrayList();

  ArrayList<sysalin.lottery.objects.Message> items = new ArrayList<>();
  ListView rateList;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.tygia_giavang);
    this.deviceId = Settings.System.getString(getContentResolver(), "android_id");
    // Account id from preferences, falling back to "0" when none is stored.
    this.accountId = PrefsHelper.readString(this, "account_id", "0");
    this.rateAdapter = new NonSelectableAdapter(this, R.layout.customviewgroup, this.rates);
    this.rateList = ((ListView)findViewById(R.id.listExchangeRate));
    this.rateList.setAdapter(this.rateAdapter);
    this.rateList.setCacheColorHint(-1286);
    this.loopCount = getResources().getInteger(R.integer.loopcount);
    this.flipper = ((ViewFlipper)findViewById(R.id.viewFlipper));
    this.mainLayout = ((LinearLayout)findViewById(R.id.main_layout));
    // Both the layout and the list report touches to onTouch, so a swipe over the list also
    // changes the page.
    this.mainLayout.setOnTouchListener(this);
    this.rateList.setOnTouchListener(this);
    // The first load happens on create only when a network is available; otherwise a toast is
    // shown and the list stays empty.
    if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
      ProgressDialog progress = new ProgressDialog(this);

      progress.setMessage("loading ...");

      new ExchangeRateTask(this, progress).execute(new String[0]);
    }
    else {
      Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
    }
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.lottery_by_region_menu, menu);

    return true;
  }

  protected void onDestroy()
  {
    super.onDestroy();
    EasyTracker.getInstance().activityStop(this);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean result = true;
    switch (item.getItemId()) {
    case R.id.lottery_by_region_menu_item_back:
      // Back only finishes; exit also sets result code 2 for the calling activity.
      finish();
      break;
    case R.id.lottery_by_region_menu_item_exit:
      setResult(2);
      finish();
      break;
    default:
      result = false;
    }

    return result;
  }

  public void onStart()
  {
    super.onStart();
    Log.i("log analytics", "logging");
    EasyTracker.getInstance().activityStart(this);
  }

  /**
   * Example: down at x=100 and up at x=130 gives a move of 30, which flips to the previous view
   * and raises pageIndex from 0 to 1. Up at x=115 moves only 15 and does nothing. Up at x=60 while
   * pageIndex is 0 sets the left animations but neither flips nor reloads.
   */
  public boolean onTouch(View v, MotionEvent touchevent)
  {
    try {
      switch (touchevent.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        this.touchStartX = touchevent.getX();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        float currentX = touchevent.getX();

        // On up as on cancel the move must exceed 20 pixels, so a tap matches neither branch.
        if (((touchevent.getAction() == MotionEvent.ACTION_UP) && (currentX - this.touchStartX > 20.0F)) || ((touchevent.getAction() == MotionEvent.ACTION_CANCEL) && (currentX - this.touchStartX > 20.0F)))
        {
          this.flipper.setInAnimation(this, R.anim.view_transition_in_right);
          this.flipper.setOutAnimation(this, R.anim.view_transition_out_right);

          this.flipper.showPrevious();
          // Each rightward swipe raises the page index before the reload, so the new task runs
          // with the updated value.
          this.pageIndex += 1;
          ProgressDialog progress = new ProgressDialog(this);
          progress.setMessage("loading ...");
          new ExchangeRateTask(this, progress).execute(new String[0]);
        }
        if (((touchevent.getAction() == MotionEvent.ACTION_UP) && (this.touchStartX - currentX > 20.0F)) || ((touchevent.getAction() == MotionEvent.ACTION_CANCEL) && (this.touchStartX - currentX > 20.0F)))
        {
          this.flipper.setInAnimation(this, R.anim.view_transition_in_left);

          this.flipper.setOutAnimation(this, R.anim.view_transition_out_left);

          // Guards the lower bound, so a leftward swipe on page 0 changes nothing but the
          // animations.
          if (this.pageIndex > 0) {
            this.flipper.showNext();
            this.pageIndex -= 1;
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("loading ...");
            new ExchangeRateTask(this, progress).execute(new String[0]);
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Exceptions raised while handling a touch are logged at info level under the class name.
      Log.i(getClass().getSimpleName(), ex.toString());
    }

    // Every event is reported as consumed, so the touched view's own touch handling does not
    // receive it.
    return true;
  }
}
