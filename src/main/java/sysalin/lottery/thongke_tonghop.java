/*
 * Summary statistics screen over a date range. Its layout closely follows the range screen, with
 * an added spinner that picks one of twenty-two statistic types. onCreate inflates the layout,
 * reads loopCount and wires the views, and fetches nothing. loadData, when the network is up,
 * starts TongHopRangeStatTask with a progress dialog. Listener and task classes work through the
 * package-visible fields. Dialog ids 0 and 1 open from/to date pickers. onStart and onDestroy
 * report the activity to EasyTracker analytics.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class thongke_tonghop extends Activity {

	Spinner provinceSpinner;
	private Spinner regionSpinner;
	private Spinner typeSpinner;
	private Button searchButton;
	int currentIndex=0;
	TableLayout resultTable;
	EditText fromDateInput;
	EditText toDateInput;
	EditText rangeInput;
	ArrayList cachedRows =new ArrayList();
	private ArrayList regionItems = new ArrayList();
	private ArrayList typeItems = new ArrayList();
	int fromYear = 0;
	int fromMonth = 0;
	int fromDay = 0;
	int toYear = 0;
	int toMonth = 0;
	int toDay = 0;
	int loopCount = 1;
	/**
	 * Package-visible so listener classes in the package can read or set the chosen statistic
	 * type.
	 */
	String selectedType = "";
	String fromDateText;
	String toDateText;
	List historyItems = new ArrayList();
	private RadioButton allRadio;
	private RadioButton dbRadio;
	/**
	 * Created during field initialization with this activity, before onCreate has found any view,
	 * so the listener must not touch views until it is invoked.
	 */
	private View.OnClickListener clickListener = new SummaryClickListener(this);

	
	private DatePickerDialog.OnDateSetListener fromDateListener = new SummaryDateSetListener(this);

	private DatePickerDialog.OnDateSetListener toDateListener = new TongHopDateSetListener(this);
	
	ArrayList rows = new ArrayList();
	/**
	 * Wraps the list in an ArrayAdapter with the platform's simple spinner item and dropdown
	 * layouts and sets it on the given spinner.
	 */
	final void fillSpinner(Spinner spinner, List sources){		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
     		   	android.R.layout.simple_spinner_item,sources);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
	public void initViews()
	{	
		try{
			provinceSpinner = (Spinner) findViewById(R.id.spProvinces);
			regionSpinner = (Spinner) findViewById(R.id.spRegion);
			typeSpinner   = (Spinner) findViewById(R.id.spThongke);
			fromDateInput = (EditText)findViewById(R.id.txtDateFrom);
			toDateInput = (EditText)findViewById(R.id.txtDateTo);
			rangeInput = (EditText)findViewById(R.id.txtRangeNumber);
			searchButton = (Button)findViewById(R.id.btnSearch);
			resultTable = (TableLayout)findViewById(R.id.tbl_result);
			allRadio = (RadioButton)findViewById(R.id.radiobutton_all);
			dbRadio = (RadioButton)findViewById(R.id.radiobutton_db);
			   // Calendar.MONTH is zero-based, hence the +1. The field text is day/month/year,
			   // while the request text is month-day-year with hyphens and no zero padding.
			   final Calendar c = Calendar.getInstance();
			   
			   toDateText = ((c.get(Calendar.MONTH)+1)+"") + "-" + ((c.get(Calendar.DAY_OF_MONTH))+"") + "-" + ((c.get(Calendar.YEAR))+"");
			   toDateInput.setText((c.get(Calendar.DAY_OF_MONTH)) + "/" + (c.get(Calendar.MONTH)+1) + "/" + (c.get(Calendar.YEAR)));
			   
			   // Stepping back one month lets Calendar clamp the day when the earlier month is
			   // shorter, so the default from-date is still a valid date.
			   c.add(Calendar.MONTH, -1);
			   fromDateInput.setText((c.get(Calendar.DAY_OF_MONTH)) + "/" + (c.get(Calendar.MONTH)+1) + "/" + (c.get(Calendar.YEAR)));
			   fromDateText   = ((c.get(Calendar.MONTH)+1)+"") + "-" + ((c.get(Calendar.DAY_OF_MONTH))+"") + "-" + ((c.get(Calendar.YEAR))+"");			
			   provinceSpinner.setOnItemSelectedListener(new TongHopItemSelectListener(this));
			   regionSpinner.setOnItemSelectedListener(new TongHopRegionSpinnerListener(this));
			   			
			   searchButton.setOnClickListener(clickListener);
			   fromDateInput.setOnClickListener(clickListener);
    	       toDateInput.setOnClickListener(clickListener);
    	       
    	       allRadio.setOnClickListener(clickListener);
    	       dbRadio.setOnClickListener(clickListener);
    	       // The all option starts checked, so the first search uses it unless the user
    	       // switches.
    	       allRadio.setChecked(true);
    	       
    		   // Region positions 0, 1 and 2 mean north, middle and south, in this order.
    		   regionItems.add("Miền Bắc");
    	       regionItems.add("Miền Trung");
    	       regionItems.add("Miền Nam");
    	              
    	       // Twenty-two entries: parity sums and pairs, doubles and near-doubles, head and
    	       // tail, the fifteen most and least frequent numbers, then sums 0 through 9. Spinner
    	       // positions follow this order, so inserting or reordering entries shifts every
    	       // later position.
    	       typeItems.add("Thống kê tổng chẵn");
    	       typeItems.add("Thống kê tổng lẻ");
    	       typeItems.add("Thống kê bộ chẵn chẵn");
    	       typeItems.add("Thống kê bộ lẻ lẻ");
    	       typeItems.add("Thống kê bộ chẵn lẻ");
    	       typeItems.add("Thống kê bộ lẻ chẵn");
    	       typeItems.add("Thống kê bộ kép");
    	       typeItems.add("Thống kê bộ sát kép");
    	       typeItems.add("Thống kê theo đầu");
    	       typeItems.add("Thống kê theo đuôi");
    	       typeItems.add("Thống kê 15 số về nhiều nhất");
    	       typeItems.add("Thống kê 15 số về ít nhất");
    	       typeItems.add("Thống kê theo tổng 0");
    	       typeItems.add("Thống kê theo tổng 1");
    	       typeItems.add("Thống kê theo tổng 2");
    	       typeItems.add("Thống kê theo tổng 3");
    	       typeItems.add("Thống kê theo tổng 4");
    	       typeItems.add("Thống kê theo tổng 5");
    	       typeItems.add("Thống kê theo tổng 6");
    	       typeItems.add("Thống kê theo tổng 7");
    	       typeItems.add("Thống kê theo tổng 8");
    	       typeItems.add("Thống kê theo tổng 9");
    	       
    	       // Both spinners are filled last, after their lists are complete.
    	       fillSpinner(regionSpinner, regionItems); 			   
			   fillSpinner(typeSpinner, typeItems);
			}			   
			catch (Exception e) {			
				Toast.makeText(getBaseContext(), "Lỗi tại initElemntes: " + e.toString(),Toast.LENGTH_LONG).show();
			}		
	}	

	/**
	 * A search runs only when a network is available. The progress dialog is handed to the task
	 * unshown, and any exception becomes a toast.
	 */
	protected void loadData(){		
		try {
		  if( sysalin.common.NetworkUtils.isNetworkAvailable(getBaseContext()))
			{
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("loading ...");				
				new TongHopRangeStatTask(this,progressDialog).execute();
			}
			else{
				Toast.makeText(getBaseContext(),R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();				
			}	
		}
		catch(Exception ex){
			Toast.makeText(getBaseContext(),"Lỗi đọc dữ liệu: " + ex.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.thongke_tonghop);		
		// Read before initViews so loopCount is set before any listener can fire.
		loopCount = this.getResources().getInteger(R.integer.loopcount);
		initViews();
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
	protected void onDestroy() {
		super.onDestroy();
		  // stop analytics tracking for this activity
		  EasyTracker.getInstance().activityStop(this);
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
	
	@Override
	  public void onStart() {
	    super.onStart();

	
	    Log.i("log analytics","logging");
	    // start analytics tracking for this activity
	    EasyTracker.getInstance().activityStart(this);
	  }
}
