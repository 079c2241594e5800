/*
 * Searches a local Dreams table and lists the matching names with their numbers. A
 * DreamSearchWatcher is attached to the search box, and buildDreamQuery turns the search text into
 * a SELECT statement that filterDreams runs. filterDreams copies each row into a Dream in the
 * dreams list that backs NumberAdapter. onCreate first checks whether the table has any row: if
 * not, and a network is available, it starts ExchangeRateLoader with a progress dialog; otherwise
 * it shows the results for the current search text. Result code 2 from a child activity finishes
 * this screen with 2, as does the exit menu item, while home gives 1.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.adapter.NumberAdapter;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.Dream;

import java.util.ArrayList;

public class lottery_dream extends Activity
{
    EditText searchBox;
    ListView dreamList;
    ArrayList items = new ArrayList();

    LotteryDatabase dbHelper;
    NumberAdapter dreamAdapter;
    /**
     * Backing list of Dream items. filterDreams clears and refills this instance, and the adapter
     * was given this instance in onCreate.
     */
    ArrayList dreams;
    /**
     * Holds the SQL built from the search box, not the raw search text.
     */
    String currentQuery = "";
    String region;

    /**
     * Expects a full SQL statement, such as the output of buildDreamQuery, rather than the search
     * text itself.
     */
    final void filterDreams(String filter)
    {
        try
        {
            dreams.clear();

            // An empty string clears the list without opening the database.
            if (filter.length() > 0)
            {
                dbHelper.openWritableDatabase();
                Cursor cursor = dbHelper.query(filter);

                startManagingCursor(cursor);
                while (cursor.moveToNext())
                {
                    Dream item = new Dream();
                    // With SELECT *, columns 0, 1 and 2 are read as the name, the numbers and the
                    // unsigned name, so the table's column order matters.
                    item.setName(cursor.getString(0));
                    item.setNumbers(cursor.getString(1));
                    item.setNameUnsigned(cursor.getString(2));

                    this.dreams.add(item);
                }

                // The cursor and the database are closed after every filter, and the next call
                // opens the database again.
                stopManagingCursor(cursor);
                cursor.close();
                dbHelper.close();

                dreamAdapter.notifyDataSetChanged();
            }
            else
            {
                dreams.clear();
                dreamAdapter.notifyDataSetChanged();
            }

        }
        catch (Exception ex)
        {
            // On failure the list stays cleared or partly filled, and the adapter may not be
            // notified.
            ex.printStackTrace();
        }

    }

    @SuppressLint("DefaultLocale")
    final String buildDreamQuery(String filter)
    {
        // An empty filter returns the whole table.
        String query = "SELECT * FROM Dreams";
        if (filter.length() > 0)
        {
            // quotes are doubled so the text stays inside the SQL literal
            String filterUper = filter.toUpperCase().replace("'", "''");
            query = query.concat(" WHERE ((")
                    .concat(" UPPER(DreamName) LIKE '%")
                    .concat(filterUper)
                    .concat(
                            "%')")
                    .concat(" OR ("
                                    .concat(" UPPER(DreamNameUnsigned) LIKE '%")
                                    .concat(filterUper)
                                    .concat(
                                            "%'))")
                    );
        }

        return query;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data)
    {
        // Only code 2 is passed on; other results leave this screen open.
        if (resultCode == 2)
        {
            setResult(2);
            finish();
        }

    }

    // called when the screen is first lunched
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.lottery_dream);

        this.region = DisplayHelper.getDeviceIdentifier(this);
        this.searchBox = (EditText) this.findViewById(R.id.search);
        dreams = new ArrayList();
        dreamAdapter = new NumberAdapter(this, R.layout.customviewdream, dreams);
        dreamList = (ListView) this.findViewById(R.id.listDream);
        dreamList.setAdapter(dreamAdapter);
        // itemClickListener is declared further down, but field initializers run at construction,
        // before onCreate, so it is already set here.
        dreamList.setOnItemClickListener(this.itemClickListener);
        dreamList.setCacheColorHint(Color.WHITE);

        // The database comes from a shared instance rather than being created per activity.
        dbHelper = LotteryDatabase.getInstance(this);
        
        searchBox.addTextChangedListener(new DreamSearchWatcher(this));
        try
        {
            dbHelper.openWritableDatabase();
            String querySql = "SELECT * from Dreams";
            Cursor cursor = dbHelper.query(querySql);
            // Checks for at least one row to tell an empty table from a filled one.
            if (!cursor.moveToNext())
            {
                // The database is closed before the loader starts.
                dbHelper.close();
                if (NetworkUtils.isNetworkAvailable(this
                        .getBaseContext()))
                {

                    ProgressDialog progress = new ProgressDialog(this);
                    progress.setMessage("loading ...");

                    ExchangeRateLoader exchangRate = new ExchangeRateLoader(this, progress);
                    exchangRate.execute();
                }
                else
                {
                    Toast.makeText(this,
                                   this.getString(R.string.msgCheckNetworkConnect),
                                   Toast.LENGTH_LONG).show();
                }
            }
            else
            {
            	dbHelper.close();
                // The first listing uses whatever text the search box already holds; if that text
                // is empty, filterDreams just clears the list.
                currentQuery = buildDreamQuery(searchBox.getText().toString());
                filterDreams(currentQuery);
            }
            // The probe cursor is closed in both branches.
            cursor.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new DreamItemClickListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Inflate the menu items
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.lottery_home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle all of the possible menu actions.
        switch (item.getItemId())
        {
            case R.id.lottery_detail_menu_item_home:
                setResult(1);
                this.finish();
                return true;
            case R.id.lottery_detail_menu_item_exit:
                setResult(2);
                this.finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Log.i("log analytics", "logging");
        EasyTracker.getInstance().activityStart(this);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EasyTracker.getInstance().activityStop(this);
    }
}
