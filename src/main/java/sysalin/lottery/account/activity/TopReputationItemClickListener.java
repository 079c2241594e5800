/*
 * Opens the customer history screen for a tapped ranking row, passing the row's fields and the
 * week's date range as extras.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.account.objects.ReputationEntry;

class TopReputationItemClickListener implements AdapterView.OnItemClickListener {
  final Account_TopReputation_ByWeek week;
  
  TopReputationItemClickListener(Account_TopReputation_ByWeek week) {
    this.week = week;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int location, long id) {
    // location indexes customers, the same list the adapter shows, so it matches the tapped row.
    ReputationEntry o = (ReputationEntry) week.customers.get(location);
    Intent intent = new Intent(week, Account_CustomerLoto_History.class);
    intent.putExtra("customerId", o.getScore()+"");
    intent.putExtra("customerNick", o.getName());
    intent.putExtra("lotoRate", o.getNick());

    // The current range strings go along with the intent, so the history covers the same week.
    intent.putExtra("dateFromStr", week.dateFromStr);
    intent.putExtra("dateToStr", week.dateToStr);
    
    intent.putExtra("points", o.getPoints());
    week.startActivity(intent);
  }
}
