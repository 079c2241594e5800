/*
 * Profile form for the current account. onCreate builds the views and, if the network is up,
 * loadProfile reads the account id and runs AccountProfileLoader; fetchProfile runs
 * ProfileFetchTask. fillForm copies accountInfo into the labels and inputs, so accountInfo must be
 * set before it is called. The update button calls saveProfile, which checks the nickname, copies
 * the inputs back into accountInfo and runs ProfileUpdateTask.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.Customer;

public class Account_Profile extends Activity implements View.OnClickListener {

	private TextView nickNameLabel, accountIdLabel, balanceLabel, pointLabel, inputNickNameLabel;
	EditText nickNameInput;
	private EditText fullNameInput, dateOfBirthInput, phoneInput, emailInput; 
	private Spinner provinceSpinner;
	private Button updateButton;
	
	ProgressDialog progressDialog;
	/**
	 * Parallel to the province spinner: array index i is the id for spinner position i, which both
	 * fillForm and saveProfile rely on.
	 */
	private String[] provinceIds;
	Customer accountInfo;
	String accountId = "";
	
	private void initComponents(){
		this.progressDialog = new ProgressDialog(this);
		this.provinceIds = this.getResources().getStringArray(R.array.arrProvinceId);
		this.inputNickNameLabel = (TextView) findViewById(R.id.lblInputNickName);
		this.nickNameLabel = (TextView) findViewById(R.id.lblNickName);
    	this.accountIdLabel = (TextView) findViewById(R.id.lblAccId);
    	this.balanceLabel = (TextView) findViewById(R.id.lblAccBalance);
    	this.pointLabel = (TextView) findViewById(R.id.lblPoint);
		this.nickNameInput = (EditText) findViewById(R.id.txtNickName);
		this.fullNameInput = (EditText) findViewById(R.id.txtFullName);
		this.dateOfBirthInput = (EditText) findViewById(R.id.txtDateOfBirt);
		this.phoneInput = (EditText) findViewById(R.id.txtPhone);
		this.provinceSpinner = (Spinner) findViewById(R.id.spnProvince);
		this.emailInput = (EditText) findViewById(R.id.txtEmail);
		this.updateButton = (Button) findViewById(R.id.btnUpdate);
		this.updateButton.setOnClickListener(this);
	}

	private void loadProfile(){
		// Defaults to "0" when no account is stored.
		this.accountId = PrefsHelper.readString(this, "account_id", "0");
		new AccountProfileLoader(this).execute();
	}
	
	final void fetchProfile(){
		new ProfileFetchTask(this).execute(); 
	}

	final void fillForm(){
		this.nickNameLabel.setText(this.accountInfo.getNickName());
		this.accountIdLabel.setText(this.accountInfo.getCustomerId() + "");
		this.balanceLabel.setText(this.accountInfo.getBalance() + "");
		this.pointLabel.setText(this.accountInfo.getCustomerScore() + "");
		
		// Once a nickname exists it is put in the hidden input, and both the input and its label
		// are hidden. saveProfile then reads the same text back and skips validation because the
		// input is not visible.
		if(this.accountInfo.getNickName().length() > 0){
			this.nickNameInput.setText(this.accountInfo.getNickName());
			this.nickNameInput.setVisibility(View.GONE);
			this.inputNickNameLabel.setVisibility(View.GONE);
		}
		
		this.fullNameInput.setText(this.accountInfo.getFullName());
		// The two placeholder dates show as an empty field. saveProfile writes "01/01/1900" back
		// when the field is empty, so this round trip keeps the placeholder.
		this.dateOfBirthInput.setText(this.accountInfo.getDateOfBirth().replace("01/01/1900", "").replace("01/01/0001", ""));
		this.phoneInput.setText(this.accountInfo.getMobile());
		
		int index = 0;
		// Each id is parsed and compared to the account's province. There is no break, so the last
		// match wins; with no match the spinner keeps its current selection.
		for(String Id : this.provinceIds){
			if(this.accountInfo.getProvinceId() == Integer.parseInt(Id)){
				this.provinceSpinner.setSelection(index);
			}
			index++;
		}
		// When the account has no stored e-mail, the Google account name on the device is offered
		// instead.
		if(this.accountInfo.getMail().equals("")){
			String email = AppHelper.getGoogleAccountName(this);
			this.emailInput.setText(email);
		}else{
			this.emailInput.setText(this.accountInfo.getMail());
		}
	}
 
	private void saveProfile(){
		String nickname = this.nickNameInput.getText().toString().trim();
		// Blocks the save whenever the text is empty. A hidden input holds the existing nickname,
		// so this only fires when none has been set.
		if(nickname.equals("")){
			Toast.makeText(this, "Mời bạn chọn nickname", Toast.LENGTH_LONG).show();
			this.nickNameInput.requestFocus();
			return;
		}else if(this.nickNameInput.getVisibility() == View.VISIBLE){
			String message = AppHelper.validateNickname(nickname, this);
			// validateNickname signals acceptance with an empty string; null or any text rejects,
			// and the text is shown.
			if(message == null || message.length() > 0){
				Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
				return;
			}
		}
		// accountInfo is still null when no profile has been loaded, so a connection message is
		// shown instead of saving.
		if(this.accountInfo == null){
			Toast.makeText(this, this.getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
			return;
		}
		String doB = this.dateOfBirthInput.getText().toString().trim();
		// An empty birth date is stored as the same placeholder that fillForm hides.
		if(doB.equals("")) doB = "01/01/1900";
		this.accountInfo.setNickName(nickname);
		this.accountInfo.setFullName(this.fullNameInput.getText().toString().trim());
		this.accountInfo.setDateOfBirth(doB);
		this.accountInfo.setMobile(this.phoneInput.getText().toString().trim());
		this.accountInfo.setMail(this.emailInput.getText().toString().trim());
		// The selected spinner position indexes provinceIds to get the id to store.
		this.accountInfo.setProvinceId(Integer.parseInt(this.provinceIds[this.provinceSpinner.getSelectedItemPosition()]));
		new ProfileUpdateTask(this).execute();
	}
	
	@Override
	public void onClick(View v) {
		int buttonId = v.getId();
		
		switch(buttonId){
			case R.id.btnUpdate:
				saveProfile();
				break;
		} 
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.account_profile);
        this.initComponents();
    	  
    	if(NetworkUtils.isNetworkAvailable(getBaseContext())){
    		this.loadProfile(); 
    	}else{
    		Toast.makeText(this, this.getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
    	}
    }
}
