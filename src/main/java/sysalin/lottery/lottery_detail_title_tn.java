/*
 * Shows one day's lottery results for a regional group as a table: one column per lottery and one
 * row per prize tier. onCreate reads the group id and state from the intent extras, then either
 * starts a list load (state 1) or calls loadByDate. resultsByDay is read as one list of
 * LotteryInfo per day, where entry pageIndex - 1 is the day pageIndex - 1 days before today.
 * showResults rebuilds the header row and the shared prices list of ResultHolder rows, then
 * notifies the ColumnResultAdapter that draws them. Horizontal swipes on the list change pageIndex
 * and call loadByDate again, and the options menu adds share, date, text size and navigation,
 * finishing with result code 1 or 2.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.adapter.ColumnResultAdapter;
import sysalin.lottery.objects.ResultHolder;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;
import sysalin.lottery.views.PriceRowFourView;
import sysalin.lottery.views.PriceRowThreeView;
import sysalin.lottery.views.PriceRowTwoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class lottery_detail_title_tn extends Activity implements View.OnTouchListener
{
    /**
     * This class only reads this list, and loadByDate starts a fetch when it has no entry for the
     * current page.
     */
    ArrayList resultsByDay = new ArrayList();
    private TextView lotteryDateView;

    ListView pricesList;
    /**
     * Rows of the results table. showResults clears and refills this instance rather than
     * reassigning it, because the adapter was given this instance in onCreate.
     */
    private ArrayList prices;
    ColumnResultAdapter adapter;

    private Typeface normalTypeface;
    private Typeface boldTypeface;

    /**
     * One-based day page: 1 is today and each increment is one day earlier, since loadByDate moves
     * the calendar back pageIndex - 1 days.
     */
    int pageIndex = 1;

    /**
     * showResults maps "2" and "3" to a group heading and leaves the heading unchanged for any
     * other value. onCreate replaces this value with the "groupid" extra.
     */
    String groupId = "2";
    private String title = "";
    /**
     * Taken from the "state" extra. A value of 1 makes onCreate call loadByGroup, and any other
     * value makes it call loadByDate.
     */
    private int state = 0;
    private TextView groupNameView;

    /**
     * dd-MM-yyyy date of the page last requested by loadByDate. It is still empty when onCreate
     * passes it to loadByGroup.
     */
    private String dateString = "";
    /**
     * Together with month and year, all three at zero mean no date has been set yet, and the date
     * menu item fills them on first use.
     */
    int day = 0;
    int month = 0;
    int year = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    private TextView advButton;
    private String advText = "";
    String advUrl = "";

    /**
     * X position of the last ACTION_DOWN. onTouch compares it with the up or cancel position
     * against a 20 px threshold.
     */
    private float touchStartX;

    /**
     * Display width in pixels minus 4, set in onCreate and handed to the adapter.
     */
    private int screenWidth = 0;
    private LinearLayout titleLayout;

    ViewFlipper viewFlipper;
    /**
     * Number of lottery columns, set by showResults to the size of the day's list. addPriceTitles
     * builds a header only for 2, 3 or 4.
     */
    private int priceCount = 3;
    
    ProgressDialog progressDialog;
    int textSize = 20;

    /**
     * One listener is shared by the previous, next and advertisement buttons.
     */
    private View.OnClickListener buttonListener = new DetailNavClickListener(this);

    private DatePickerDialog.OnDateSetListener dateSetListener = new DetailDateSetListener(this);

    // ----- functions -----

    /**
     * Shares a screenshot of the results
     *
     * @return the share intent
     */
    @SuppressLint("SdCardPath")
    private Intent share()
    {
        // The title and advertisement texts are swapped before the layout is captured, so the
        // shared image shows them. They are restored once the file has been written.
        TextView tvTitle = (TextView) findViewById(R.id.tvtitle);
        TextView btnAdvs = (TextView) findViewById(R.id.btnAdvs);
        btnAdvs.setText(getString(R.string.Adv_Share));
        tvTitle.setText("Live Xo so");

        RelativeLayout view = (RelativeLayout) findViewById(R.id.total_layout);
        // The drawing cache of the whole results layout becomes the bitmap that is compressed to
        // JPEG at quality 100.
        view.setDrawingCacheEnabled(true);
        Bitmap b = view.getDrawingCache();

        // create a bytestream we can use to write the bmp to...
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // write the bmp to the bytestream
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // create a new file on external storage
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + "temporary_file.jpg");

        try
        {
            // On IOException only the stack trace is printed, and the share intent is still sent
            // with the file's URI.
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);

            // write the bytes in file
            fo.write(bytes.toByteArray());
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }

        btnAdvs.setText(advText);
        tvTitle.setText("Kết quả xổ số");

        final Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("image/png");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The chooser is started here, so callers do not need to start the returned intent again.
        startActivity(Intent.createChooser(i, "Chia sẻ qua"));

        return i;
    }


    /**
     * title for table
     */
    private void addPriceTitles(ArrayList lotoRws)
    {
        try
        {
            // The header is cleared first so that repeated calls leave exactly one header row.
            titleLayout.removeAllViews();

            // One row view is chosen per column count, and each branch reads names from items 0 to
            // priceCount - 1. For a count such as 1 or 5, no header row is added and the layout
            // stays empty.
            if (priceCount == 2)
            {
                PriceRowTwoView rowView = new PriceRowTwoView(this);
                TextView tvLabel = rowView.priceLabelView;
                TextView tvPrice1 = rowView.priceValue1View;
                TextView tvPrice2 = rowView.priceValue2View;
                
                rowView.lotoRow.setBackgroundColor(getResources().getColor(R.color.header_tn_color));

                tvPrice1.setText(((LotteryInfo) lotoRws.get(0)).getLotteryName());
                tvPrice2.setText(((LotteryInfo) lotoRws.get(1)).getLotteryName());
               
                tvLabel.setText("Giải");
                tvLabel.setTypeface(null, Typeface.BOLD);
    		    tvPrice1.setTypeface(null, Typeface.BOLD);
    		    tvPrice2.setTypeface(null, Typeface.BOLD);

                titleLayout.addView(rowView);
            }
            else if (priceCount == 3)
            {
                PriceRowThreeView rowView = new PriceRowThreeView(this);
                TextView tvLabel = rowView.priceLabelView;
                TextView tvPrice1 = rowView.priceValue1View;
                TextView tvPrice2 = rowView.priceValue2View;
                TextView tvPrice3 = rowView.priceValue3View;
                
                rowView.lotoRow.setBackgroundColor(getResources().getColor(R.color.header_tn_color));

                tvPrice1.setText(((LotteryInfo) lotoRws.get(0)).getLotteryName());
                tvPrice2.setText(((LotteryInfo) lotoRws.get(1)).getLotteryName());
                tvPrice3.setText(((LotteryInfo) lotoRws.get(2)).getLotteryName());
                
                tvLabel.setText("Giải");
                tvLabel.setTypeface(null, Typeface.BOLD);
    		    tvPrice1.setTypeface(null, Typeface.BOLD);
    		    tvPrice2.setTypeface(null, Typeface.BOLD);
    		    tvPrice3.setTypeface(null, Typeface.BOLD);

                titleLayout.addView(rowView);
            }

            // Although this is a separate if, priceCount holds one value, so at most one of the
            // three branches runs.
            if (priceCount == 4)
            {
                PriceRowFourView rowView = new PriceRowFourView(this);

                TextView tvLabel = rowView.priceLabelView;
                TextView tvPrice1 = rowView.priceValue1View;
                TextView tvPrice2 = rowView.priceValue2View;
                TextView tvPrice3 = rowView.priceValue3View;
                TextView tvPrice4 = rowView.priceValue4View;
                
                rowView.lotoRow.setBackgroundColor(getResources().getColor(R.color.header_tn_color));

                tvPrice1.setText(((LotteryInfo) lotoRws.get(0)).getLotteryName());
                tvPrice2.setText(((LotteryInfo) lotoRws.get(1)).getLotteryName());
                tvPrice3.setText(((LotteryInfo) lotoRws.get(2)).getLotteryName());
                tvPrice4.setText(((LotteryInfo) lotoRws.get(3)).getLotteryName());
                
                tvLabel.setText("Giải");
                tvLabel.setTypeface(null, Typeface.BOLD);
    		    tvPrice1.setTypeface(null, Typeface.BOLD);
    		    tvPrice2.setTypeface(null, Typeface.BOLD);
    		    tvPrice3.setTypeface(null, Typeface.BOLD);
    		    tvPrice4.setTypeface(null, Typeface.BOLD);

                titleLayout.addView(rowView);
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a list shorter than priceCount, is only logged, and the header
            // stays cleared or partly built.
            Log.d("addLotteryPriceTitle", e.getMessage());
        }
    }

    protected void loadByDate(String tabId)
    {
        try
        {
            // A fetch is needed when no day is cached, or when pageIndex is exactly one past the
            // cached days. For example, with 2 days cached and pageIndex 3, 3 - 1 == 2, so the day
            // two days before today is requested.
            if (resultsByDay == null || resultsByDay.isEmpty()
                    || (pageIndex - 1) == resultsByDay.size())
            {
                Calendar cdate = Calendar.getInstance();
                // For example, pageIndex 3 moves today back 2 days before formatting it as
                // dd-MM-yyyy.
                cdate.add(Calendar.DATE, -(pageIndex - 1));
                dateString = dateFormat.format(cdate.getTime());

                DetailPageLoader pageLoader = new DetailPageLoader(this, this,
                                                                         true);
                pageLoader.execute(new String[]
                        { tabId, dateString });
            }

            // Shows a page only when it is already cached. Right after a fetch is started, the
            // index is past the end, so nothing is shown here. A page more than one past the
            // cached days neither fetches nor shows.
            if (resultsByDay.size() > 0 && pageIndex <= resultsByDay.size())
            {
                showResults((ArrayList) resultsByDay.get(pageIndex - 1));
            }
            
        }
        catch (Exception ex)
        {
            Log.i(getClass().getSimpleName() + " at lotView", ex.toString());
        }
    }

    @SuppressWarnings("unchecked")
    protected void showResults(ArrayList result)
    {
        try
        {
            prices.clear();
            // Each LotteryInfo in the day's list becomes one column.
            priceCount = result.size();

            addPriceTitles(result);

            // The date comes from the first lottery. An empty list throws here, and the catch at
            // the end empties the list and updates the adapter.
            lotteryDateView.setText(((LotteryInfo) result.get(0)).getLotteryId());

            // Any other group id leaves the previous heading text in place.
            if (groupId.equals("2"))
            {
                groupNameView.setText("Xổ số Miền Nam");
            }
            else if (groupId.equals("3"))
            {
                groupNameView.setText("Xổ số Miền Trung");
            }
            
            int maxrow = 0;
            int tmp = 0;
            int maxColIndex = 0;

            // Finds the longest prize list and the first column that has it, because the
            // comparison is strict. For example, sizes 9, 10, 10 give maxrow 10 and maxColIndex 1.
            for (int k = 0; k < priceCount; k++)
            {
                tmp = (((LotteryInfo) result.get(k)).getPrizes()).size();
                if (maxrow < tmp)
                {
                    maxrow = tmp;
                    maxColIndex = k;
                }
            }

            ArrayList aPrice = new ArrayList();

            // temp add to prices
            for (int i = 0; i < maxrow; i++)
            {
                ResultHolder holder = new ResultHolder();

                prices.add(holder);
            }

            // add real value
            for (int j = 0; j < priceCount; j++)
            {
                LotteryInfo obj = (LotteryInfo) result.get(j);
                ArrayList tmpPrice = obj.getPrizes();
                int size_tmp = tmpPrice.size();

                // Row labels are written only during the first column's pass, and they are taken
                // from the longest column so that every row gets a name.
                if (j == 0)
                {
                    for (int l = 0; l < maxrow; l++)
                    {
                        aPrice = ((LotteryInfo) result.get(maxColIndex)).getPrizes();
                        String text = ((LotteryPrize) aPrice.get(l)).getPrize();
                        ((ResultHolder) prices.get(l)).text = text;
                        ((ResultHolder) prices.get(l)).state = l - 1;
                        // A row is marked position 1 when its upper-cased name contains any of the
                        // special-prize spellings, and 0 otherwise.
                        String upperPrizeName = text.toUpperCase();
                        if(upperPrizeName.contains("DB") || upperPrizeName.contains("ĐB") || upperPrizeName.contains("ĐẶC BIỆT")
                        		|| upperPrizeName.contains("DAC BIET"))
                        {
                        	((ResultHolder) prices.get(l)).position = 1;
                        }
                        else
                        {
                            ((ResultHolder) prices.get(l)).position = 0;
                        }
                    }
                }

                // Each column adds exactly maxrow entries, with an empty string where it has fewer
                // prizes. Every row therefore ends with priceCount entries in column order.
                for (int m = 0; m < maxrow; m++)
                {
                    String text = "";
                    if (m < size_tmp)
                    {
                    	LotteryPrize prize = (LotteryPrize) tmpPrice.get(m);
                        text = prize.getRange();
                    }
                    // Removes all spaces, then puts spaced dashes back. For example, "12 -34"
                    // becomes "12-34" and then "12 - 34".
                    text = text.replace(" ", "").replace("-", " - ");
                    ((ResultHolder) prices.get(m)).entries.add(text);
                }

            }

            adapter.notifyDataSetChanged();

            // Called after notifyDataSetChanged, so it works on the refreshed rows.
            DisplayHelper.fixListViewHeight(pricesList);
        }
        catch (Exception e)
        {
            Log.i(getClass().getSimpleName() + " at showResults", e.toString());
            // On any failure the table is emptied, so no half-built rows are shown.
            prices.clear();
            adapter.notifyDataSetChanged();
        }
    }
    
    protected void loadByGroup(String region)
    {
        try
        {
            // The group load starts only when a network is available; otherwise a toast asks the
            // user to check the connection.
            if (NetworkUtils.isNetworkAvailable(this.getBaseContext()))
            {
                // The loader receives the group id and the region string, in that order.
                DetailListLoader listLoader = new DetailListLoader(this, this, false);
                listLoader.execute(new String[]
                        { this.groupId, region });
            }
            else
            {
                Toast.makeText(this, R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(this, R.string.msgSystemError, Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    // ----- activity events -----

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.lottery_detail_tn);
        progressDialog = new ProgressDialog(this);

        // Stored text size, 20 when none has been saved. The text-size dialog uses it as the seek
        // bar's start value.
        textSize = PrefsHelper.readInt(this,
        		"text_size", 20);

        Intent intent = super.getIntent();

        Bundle bundle = intent.getExtras();
        // The extras bundle is read without a null check, so this screen expects to be started
        // with extras.
        this.groupId = bundle.getString("groupid");
        this.state = bundle.getInt("state", 0);

        this.groupNameView = (TextView) this.findViewById(R.id.groupName);
        lotteryDateView = (TextView) this.findViewById(R.id.lotteryDate);

        titleLayout = (LinearLayout) this.findViewById(R.id.layoutTitle);

        DisplayMetrics metric = new DisplayMetrics();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getMetrics(metric);
        screenWidth = metric.widthPixels;
        // The 4 px subtraction is applied before the width is handed to the adapter.
        screenWidth -= 4;
        
        viewFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);

        // The list is created before the adapter so that the adapter and showResults share one
        // instance.
        prices = new ArrayList();
        adapter = new ColumnResultAdapter(this, R.layout.ketquatrungnam_row,
                prices, normalTypeface, boldTypeface, screenWidth);

        pricesList = (ListView) findViewById(R.id.listLotteryPrices);
        pricesList.setCacheColorHint(android.R.color.transparent);
        pricesList.setAdapter(adapter);
        
        // Swipes on the list are handled by onTouch below.
        pricesList.setOnTouchListener(this);
        
        this.setTitle(title);
        // When state is 1, dateString is still empty here, so loadByGroup receives an empty
        // region.
        if (state == 1)
        {
            loadByGroup(dateString);
        }
        else
        {
            loadByDate(groupId);
        }

        // button previous clicking event
        ImageButton btnNav = (ImageButton) this.findViewById(R.id.btnPrevious);
        // Previous and next use the same listener, which tells them apart by view.
        btnNav.setOnClickListener(buttonListener);

        // button next clicking event
        btnNav = (ImageButton) this.findViewById(R.id.btnNext);
        btnNav.setOnClickListener(buttonListener);

        // adv click event
        this.advText = PrefsHelper.readString(this, "adv_des", "");
        this.advUrl = PrefsHelper.readString(this, "adv_url", "");
        this.advButton = (TextView) findViewById(R.id.btnAdvs);
        advButton.setText(advText);
        advButton.setSelected(true);
        advButton.setOnClickListener(this.buttonListener);

    }

    /**
     * horizontal swipes page between days
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
    	
        try
        {
        	// Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL do any work; every other action falls
        	// to default.
        	switch (event.getAction())
        	{
        	case MotionEvent.ACTION_DOWN:
        		touchStartX = event.getX();
                break;
                
        	case MotionEvent.ACTION_UP:
        	// A cancel is treated like a lift, so a gesture intercepted mid-swipe still pages.
        	case MotionEvent.ACTION_CANCEL:
        		float xPos = event.getX();

                // swipe to the right: one day back
                if (((event.getAction() == MotionEvent.ACTION_UP) && (xPos - touchStartX) > 20)
                        || (event.getAction() == MotionEvent.ACTION_CANCEL && (xPos - touchStartX) > 20))
                {
                    viewFlipper.setInAnimation(this,
                                               R.anim.view_transition_in_right);
                    viewFlipper.setOutAnimation(this,
                                                R.anim.view_transition_out_right);
                    viewFlipper.showPrevious();
                    pageIndex += 1;
                    loadByDate(groupId);
                }
                // swipe to the left: one day forward
                if (((event.getAction() == MotionEvent.ACTION_UP) && (touchStartX - xPos) > 20)
                        || (event.getAction() == MotionEvent.ACTION_CANCEL && (touchStartX - xPos) > 20))
                {
                    viewFlipper.setInAnimation(this,
                                               R.anim.view_transition_in_left);
                    viewFlipper.setOutAnimation(this,
                                                R.anim.view_transition_out_left);

                    // make sure pageIndex after 1
                    if (pageIndex > 1)
                    {
                        viewFlipper.showNext();
                        pageIndex--;
                        loadByDate(groupId);
                    }
                }
                
        	// The up and cancel case falls through into default, which only breaks.
        	default:
        		break;
        	}
        }
        catch (Exception e)
        {
            Log.i(this.getClass().getSimpleName(), e.toString());
        }

        // Returning true consumes every touch, so the list's own touch handling (scrolling, item
        // clicks) does not run.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Inflate the menu items
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.lottery_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle all of the possible menu actions.
        switch (item.getItemId())
        {
            case R.id.lottery_detail_menu_item_date:
				final Calendar c = Calendar.getInstance();
				// The date fields are filled only when all three are still zero, and after that
				// they keep their values between uses.
				if (year == 0 && month == 0 && day == 0)
				{
					year = c.get(Calendar.DATE);
					month = c.get(Calendar.MONTH);
					day = c.get(Calendar.YEAR);
				}

				// Id 0 is the date picker created in onCreateDialog.
				showDialog(0);
				return true;
				
			case R.id.lottery_detail_menu_item_back:
				// Back finishes without setting a result, unlike home (1) and exit (2).
				this.finish();
				return true;

            case R.id.lottery_detail_menu_item_home:
                setResult(1);
                this.finish();
                return true;
                
            case R.id.lottery_detail_menu_item_exit:
                // Result 2 is the exit code that the calling screens pass on to their own callers.
                setResult(2);
                this.finish();
                return true;
                
            case R.id.lottery_share:
            	this.share();
                return true;
                
            case R.id.lottery_detail_menu_item_textsize:
            	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	                
                alert.setTitle("Cỡ chữ");
                alert.setMessage("Trượt để chọn cỡ chữ");
                
                LinearLayout layout1 = new LinearLayout(this);
                layout1.setOrientation(LinearLayout.VERTICAL);
                final TextView tvTextSize = new TextView(this);
                tvTextSize.setPadding(10, 10, 10, 10);
                
                final SeekBar seektext = new SeekBar(this);
                // The seek bar runs from 0 to 40, and a stored size that is not positive starts it
                // at 20.
                seektext.setMax(40);
                
                if(textSize > 0)
                {
                	seektext.setProgress(textSize);
                	tvTextSize.setText("Cỡ chứ đã chọn: " + textSize + "/" + 40);
                }
                else
                {
                	seektext.setProgress(20);
                	tvTextSize.setText("Cỡ chứ đã chọn: 20/40");
                }
                seektext.setPadding(10, 0, 10, 0);
                // The listener gets both the label and the bar so it can update the label while
                // sliding.
                seektext.setOnSeekBarChangeListener(new TextSizeSeekListener(this, tvTextSize, seektext));
            	
            	layout1.addView(seektext);
            	layout1.addView(tvTextSize);
            	alert.setView(layout1);
                // The OK listener receives the seek bar to read the chosen size.
                alert.setPositiveButton("Ok", new TextSizeDialogListener(this, seektext));
	     
	           alert.setNegativeButton("Hủy", new DialogDismissListener(this));
	           alert.show();
	           // falls through: the event is reported as not handled
                
            default:
                return false;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Log.i("log analytics", "logging");
        // Tracking starts in onStart and is stopped in onDestroy.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EasyTracker.getInstance().activityStop(this);
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            // Only id 0 builds a dialog; any other id returns null.
            case 0:
                dialog = new DatePickerDialog(this, dateSetListener, day, month,
                                              year);
                break;
        }

        return dialog;
    }
    
}
