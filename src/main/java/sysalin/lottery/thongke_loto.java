/*
 * Screen for lottery number statistics over a date range. It sets up province and region spinners,
 * from/to date fields defaulting to the past month, a range field and all/db radio buttons, then
 * leaves the work to listener and task classes that read its package-visible fields. onCreate
 * inflates the layout, reads loopCount from resources, wires the views and, when the network is
 * available, starts LoadStatsTask. loadData starts RangeStatisticsTask with a progress dialog.
 * Dialog ids 0 and 1 open date pickers for the from and to dates.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import sysalin.common.ServiceUrls;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class thongke_loto  extends Activity {	
	Spinner provinceSpinner;
	private Spinner regionSpinner;
	private Button searchButton;
	TableLayout resultTable;
	EditText fromDateInput;
	EditText toDateInput;
	EditText rangeInput;
	private RadioButton allRadio;
	private RadioButton dbRadio;
	int provinceIndex = 0;
	ArrayList resultList = new ArrayList();
	private ArrayList regionItems = new ArrayList();
	int fromYear = 0;
	int fromMonth = 0;
	int fromDay = 0;
	int toYear = 0;
	int toMonth = 0;
	int toDay = 0;
	/**
	 * Replaced by the loopcount integer resource in onCreate before any view is wired.
	 */
	int loopCount = 1;
	String selectedProvince = "";
	String fromDateText;
	String toDateText;
	List historyItems = new ArrayList();
	/**
	 * Binds the list to the spinner through an ArrayAdapter using the platform's simple item and
	 * dropdown layouts.
	 */
	final void fillSpinner(Spinner spinner, List sources){		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
     		   	android.R.layout.simple_spinner_item,sources);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
	
	/**
	 * Field initializers run in declaration order during construction, so these listeners receive
	 * this activity before onCreate has set up any view.
	 */
	private View.OnClickListener clickListener = new StatsClickListener(this);
	private DatePickerDialog.OnDateSetListener fromDateListener =new FromDateSetListener(this);
	private DatePickerDialog.OnDateSetListener toDateListener =  new ToDateSetListener(this);
	ArrayList rows = new ArrayList();
	public void initViews()
	{	
		try{
			provinceSpinner = (Spinner) findViewById(R.id.spProvinces);
			regionSpinner = (Spinner) findViewById(R.id.spRegion);
			
			fromDateInput = (EditText)findViewById(R.id.txtDateFrom);
			toDateInput = (EditText)findViewById(R.id.txtDateTo);
			rangeInput = (EditText)findViewById(R.id.txtRangeNumber);
			searchButton = (Button)findViewById(R.id.btnSearch);
			resultTable = (TableLayout)findViewById(R.id.tbl_result);
			allRadio = (RadioButton)findViewById(R.id.radiobutton_all);
			dbRadio = (RadioButton)findViewById(R.id.radiobutton_db);
			
			   // Each date is kept in two forms: the field shows day/month/year, and the request
			   // text is month-day-year with hyphens. Calendar.MONTH is zero-based, hence the +1,
			   // and neither form is zero-padded.
			   final Calendar c 	= Calendar.getInstance();
			   
			   toDateText 			= ((c.get(Calendar.MONTH)+1)+"") + "-" + ((c.get(Calendar.DAY_OF_MONTH))+"") + "-" + ((c.get(Calendar.YEAR))+"");
			 
               toDateInput.setText((c.get(Calendar.DAY_OF_MONTH)) + "/" + (c.get(Calendar.MONTH)+1) + "/" + (c.get(Calendar.YEAR)));
			   // Calendar.add clamps the day when the previous month is shorter, so the 31st moves
			   // back to the last day of a 30-day month.
			   c.add(Calendar.MONTH, -1);			   
			   fromDateInput.setText((c.get(Calendar.DAY_OF_MONTH)) + "/" + (c.get(Calendar.MONTH)+1) + "/" + (c.get(Calendar.YEAR)));
			   fromDateText 		= ((c.get(Calendar.MONTH)+1)+"") + "-" + ((c.get(Calendar.DAY_OF_MONTH))+"") + "-" + ((c.get(Calendar.YEAR))+"");
			   provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
			   regionSpinner.setOnItemSelectedListener(new RegionSelectedListener(this));
			   
			   searchButton.setOnClickListener(clickListener);
			   fromDateInput.setOnClickListener(clickListener);
    	       toDateInput.setOnClickListener(clickListener);
    	       
    	       allRadio.setOnClickListener(clickListener);
    	       dbRadio.setOnClickListener(clickListener);
    	       
    	       // The all option starts checked, so a search without touching the radios uses it.
    	       allRadio.setChecked(true);
    	       
    	       
    	       // Spinner positions 0, 1 and 2 stand for north, middle and south, in that order.
    	       regionItems.add("Miền Bắc");
    	       regionItems.add("Miền Trung");
    	       regionItems.add("Miền Nam");
    	       
    	       fillSpinner(regionSpinner, regionItems);
			}			   
			catch (Exception e) {			
				Toast.makeText(getBaseContext(), "Lỗi tại initElemntes: " + e.toString(),Toast.LENGTH_LONG).show();
			}
	}	

	/**
	 * The network is checked before each search, and a missing connection only shows a toast. The
	 * progress dialog is passed to the task unshown.
	 */
	protected void loadData(){		
		try {
		  if( sysalin.common.NetworkUtils.isNetworkAvailable(getBaseContext()))
			{
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("loading ...");            
				new RangeStatisticsTask(this,progressDialog).execute();
			}
			else{
				Toast.makeText(getBaseContext(),R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();				
			}	
		}
		catch(Exception ex){
			Toast.makeText(getBaseContext(),"Lỗi đọc dữ liệu: " + ex.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Builds one comma-separated record from a fixed app tag, the device manufacturer, a fixed
	 * screen tag and the android_id setting. It appends the record to the logger URL and fetches
	 * it through AppHelper.
	 */
	protected void reportUsage(){
		
		String android_id = Settings.System.getString(getContentResolver(),
                "android_id"); 
		String manufacturer = Build.MANUFACTURER ;
		sysalin.common.AppHelper.fetchPage(ServiceUrls.getApplicationLogerUrl() + "livexoso,android" + "," + 
				manufacturer +"," +"lottery_range_stactic"+","+android_id);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.thongke_loto);
		loopCount = getResources().getInteger(R.integer.loopcount);
		initViews();
		// Without a network connection, no initial data is loaded; only the toast appears.
		if( sysalin.common.NetworkUtils.isNetworkAvailable(getBaseContext()))
		{			
			LoadStatsTask initData = new LoadStatsTask(this);
			initData.execute();
		}
		else{
			Toast.makeText(getBaseContext(),R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();				
		}
	}	
	
	@Override
	protected Dialog onCreateDialog(int id) {
	Dialog dateDialog  = null;
	switch (id) {
		case 0:
			dateDialog= new DatePickerDialog(this,
					fromDateListener,
	                fromYear, fromMonth, fromDay);
			
		  break ;
		case 1:
			 dateDialog= new DatePickerDialog(this,
					 toDateListener,
	                 toYear, toMonth, toDay);
			  
		    break;
	}
	return dateDialog;
}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.lottery_by_region_menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.lottery_by_region_menu_item_back:
	            this.finish();
	            return true;
            case R.id.lottery_by_region_menu_item_exit:
                 this.setResult(2);
            	 this.finish();                 
                 return true;	                
	        default:
	            return false;
	    }
	}
}
