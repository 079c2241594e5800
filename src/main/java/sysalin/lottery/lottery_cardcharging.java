/*
 * Collects a card issuer, serial and code from the user and hands them to background tasks for
 * charging. onCreate inflates the layout and calls initComponents, which finds the views and
 * passes click and spinner selection events to separate listener objects that receive this
 * activity. When a network is available, bindData then starts a task that is given this activity
 * and a progress dialog. The package-visible fields (issuer lists, selected issuer and index,
 * serial, code, pending strings) are shared state those collaborators can read and write.
 * submitCard validates before starting the charging task, and resetForm returns the form and most
 * of that state to its starting values.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class lottery_cardcharging extends  Activity {

	Spinner spCardIssuers;
	EditText cardSerial;
	EditText cardCode;
	Button okButton;
	Button cancelButton;
	ImageButton reloadButton;
	
	 List<sysalin.lottery.objects.CardIssuer> issuerList;
	 /**
	  * Zero means no issuer is chosen; submitCard rejects any value at or below zero, so a real
	  * choice must put a positive value here.
	  */
	 int selectedIssuer = 0;
	 int selectedIndex = 0;
	 String serial = "";
	 String code = "" ;
	 String pendingKey = "";
	 String pendingValue = "";
	 
	 
	 /**
	  * A field initializer runs before onCreate, so the listener already exists when
	  * initComponents attaches it to the three buttons.
	  */
	 private View.OnClickListener clickListener = new CardChargingClickListener(lottery_cardcharging.this);
	 
	 List<sysalin.lottery.objects.CardIssuer> cardList = new ArrayList<>( );
	 
	 
		/**
		 * The raw List accepts any element type; each element is displayed through its toString in
		 * the single-line spinner item layout.
		 */
		final void bindSpinner(Spinner sp,List dataList)
		{
			ArrayAdapter<String> dataAdapter = new ArrayAdapter< String>(lottery_cardcharging.this,
					android.R.layout.simple_spinner_item, dataList);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp.setAdapter(dataAdapter);
		}
		final void showToast(String msg)
		{
			Toast.makeText(lottery_cardcharging.this, msg, Toast.LENGTH_LONG).show();
		}
		
		
		
		
	public void initComponents() {
		
		// Any failure, such as a missing view id, is only logged, and the views after the failing
		// line stay unassigned.
		try{
			   spCardIssuers = (Spinner) findViewById(R.id.spCardIssuers);
			   cardSerial = (EditText) findViewById(R.id.txtCardSerial);
			   cardCode = (EditText) findViewById(R.id.txtCardCode);
			   okButton =       (Button) findViewById(R.id.btnOK);
			   cancelButton  = (Button) findViewById(R.id.btnCancel);
			   reloadButton  = (ImageButton) findViewById(R.id.btnReload);
			   
			   okButton.setOnClickListener(clickListener);
			   cancelButton.setOnClickListener(clickListener);
			   reloadButton.setOnClickListener(clickListener);
			   
			   issuerList = new ArrayList<>(); // dau tien

			   spCardIssuers.setOnItemSelectedListener(new CardChargingSpinnerListener(lottery_cardcharging.this));
				
			}catch(Exception ex){
				Log.e("initComponents", ex.toString());
			}
	
	}
	
	public void bindData() {

		try{

				ProgressDialog progress = new ProgressDialog(lottery_cardcharging.this);
				new  CardChargingProvidersTask(lottery_cardcharging.this,progress).execute( );
				
			}catch(Exception ex){
				Log.e("bindData", ex.toString());
		}
	
	}


	public void submitCard() {

		try{

			 // The entered text is stored in the fields before validation, so it is kept even when
			 // a check below fails.
			 serial = cardSerial.getText().toString();
			 code = cardCode.getText().toString();
			
			// The checks run in order issuer, serial, code, and only the first failure is shown;
			// for example, an empty serial and an empty code report only the serial.
			if (selectedIssuer <= 0) {
				 showToast(getString(R.string.Input_CardIssuer_Requi));
			
			}else if(serial.length() <= 0) {
				showToast(getString(R.string.Input_CardSerial_Requi));
				
			}
			else if(code.length() <= 0) {
				showToast(getString(R.string.Input_CardCode_Requi));
				
			}
			else {
	
				ProgressDialog progress = new ProgressDialog(lottery_cardcharging.this);

				new CardChargingTask(lottery_cardcharging.this,progress).execute( );
			}
			}catch(Exception ex){
				Log.e("bindData", ex.toString());
		}
	
	}
	
	
public void resetForm()
{

 
   spCardIssuers.setSelection(0);
   cardCode.setText("");
   cardSerial.setText("");
   selectedIssuer = 0;
	 serial = "";
	 code = "";
	 pendingKey = "";
	 selectedIndex = 0;
  
}

	@Override
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cardcharging);
		initComponents();
		// Without a network, no data task is started, and the activity stays open with its views
		// already wired.
		if (sysalin.common.NetworkUtils.isNetworkAvailable(getBaseContext())) {
			bindData();
	} else {
		Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
				Toast.LENGTH_LONG).show();
		return;
	}


	}

}
