/*
 * Shows the account screen and offers coin top-up packages in single-choice dialogs. onCreate
 * takes the device identifier as the account id. When online, it binds the views and starts
 * AccountInfoLoadTask; when offline, it only shows a toast and leaves the views unbound. The
 * button, dialog, timer and SMS receiver handlers are separate classes built with this activity,
 * so they can read and change its package-visible fields. The receiver is registered in onResume
 * and removed in onPause, so it runs only while the screen is in the foreground.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.PaymentPromotionTime;
import sysalin.lottery.objects.ServerValue;
import sysalin.lottery.objects.ServicePayment;

import java.util.ArrayList;

public class Accounts extends Activity  {
  
  /**
   * Set to this in onCreate. createWaitDialog uses it, so that method must not be called earlier.
   */
  Activity activity;

  ImageView logoView;
  TextView balanceLabel;
  TextView promotionLabel;

  int retryCount = 0;
  int selectedIndex = 0;

  ImageButton smsButton;
  ImageButton cardButton;
  ImageButton mobifoneButton;
    
  ProgressDialog loadingDialog;

  String accountId = "";

  ArrayList<ServicePayment> smsPackages;
  ArrayList<ServicePayment> cardPackages;

  String lastMessage = "";
  String commandHeader = "";

  String replyText = "";
  String smsCode = "";
  String rechargeCode = "";
  String senderPhone = "";
  String serviceCode;
  
  private final String successCode = "SUCCESS";
 
	  
  
  final void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }
  
  /**
   * Builds one label per SMS package, showing its coins and fee, and shows the list with the first
   * item preselected. smsPackages is created empty in initViews, so with nothing loaded the dialog
   * lists no items; before initViews the list is null and this throws.
   */
  final void showSmsPackageDialog() {
    CharSequence[] items = new CharSequence[smsPackages.size()];
    if (smsPackages.size() > 0) {
      for (int i=0; i < smsPackages.size(); i++) {
        ServicePayment servicePayment = (ServicePayment) smsPackages.get(i);
        items[i] = "Nạp " + servicePayment.getServiceCoint() + " xu\n(" + servicePayment.getServiceFee() + "/SMS)"; 
      }      
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Bạn muốn nạp:")
           .setSingleChoiceItems(items, 0, new SelectedIndexListener(this))
           .setPositiveButton("Nạp XU", new SendSmsClickListener(this))
           .setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
    builder.show();
  }
  
  /**
   * Same dialog shape as the SMS one, but built from cardPackages, so buildCardPackages must have
   * run first. Its confirm and cancel buttons use different listener classes.
   */
  final void showCardPackageDialog() {
    CharSequence[] items = new CharSequence[cardPackages.size()];
    if (cardPackages.size() > 0) {
      for (int i=0; i < cardPackages.size(); i++) {
        ServicePayment servicePayment = (ServicePayment) cardPackages.get(i);
        items[i] = "Nạp " + servicePayment.getServiceCoint() + " xu\n(" + servicePayment.getServiceFee() + "/SMS)"; 
      }      
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Bạn muốn nạp:")
           .setSingleChoiceItems(items, 0, new SelectIndexListener(this))
           .setPositiveButton("Nạp XU", new SendMobifoneSmsListener(this))
           .setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
    builder.show();
  }
  
  /**
   * Replaces cardPackages with five fixed packages. Each command code is a shared header plus the
   * fee in thousands, and each coin amount is 2.1 times the fee. For example, the 10000 package
   * gets the header plus "10" and 21000 coins. All five packages share one service number.
   */
  final void buildCardPackages() {
    cardPackages = new ArrayList();        
    
    ServicePayment p5 = new ServicePayment();
    p5.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "5");
    p5.setServiceFee(5000);
    p5.setServiceCoint(10500);
    p5.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    cardPackages.add(p5);
 
    ServicePayment p10 = new ServicePayment();
    p10.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "10");
    p10.setServiceFee(10000);
    p10.setServiceCoint(21000);
    p10.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    cardPackages.add(p10);
 
    ServicePayment p20 = new ServicePayment();
    p20.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "20");
    p20.setServiceFee(20000);
    p20.setServiceCoint(42000);
    p20.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    cardPackages.add(p20);
 
    ServicePayment p50 = new ServicePayment();
    p50.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "50");
    p50.setServiceFee(50000);
    p50.setServiceCoint(105000);
    p50.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    cardPackages.add(p50);
 
    ServicePayment p100 = new ServicePayment();
    p100.setCommandCode(getString(R.string.pay_mobifone_comandCode_header) + "100");
    p100.setServiceFee(100000);
    p100.setServiceCoint(210000);
    p100.setServiceNumber(getString(R.string.pay_mobifone_service_number));
    cardPackages.add(p100);
  }
  
  ServicePayment currentPackage = new ServicePayment();
  ArrayList<ServicePayment> mobilePackages = new ArrayList();
  ServerValue chargeInfo = new ServerValue();
  
  ArrayList<PaymentPromotionTime> pendingOrders=new ArrayList();
  

  ProgressDialog waitDialog;
  /**
   * Creates a cancelable, indeterminate dialog, keeps it in waitDialog and returns it. If setting
   * the message throws, waitDialog still holds the new dialog but the method returns null, so
   * callers must check for null.
   */
  final ProgressDialog createWaitDialog() {
    waitDialog = new ProgressDialog(activity);
    try {
      waitDialog.setMessage(activity.getResources().getString(
          R.string.account_please_wait));
      waitDialog.setIndeterminate(true);
      waitDialog.setCancelable(true);
      return waitDialog;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Called from onCreate only when online. It also creates the empty smsPackages list and hides
   * the promotion text.
   */
  public void initViews() {
    logoView = (ImageView) findViewById(R.id.imgLogo);
    balanceLabel = (TextView) findViewById(R.id.lblBalance);    
    smsButton = (ImageButton) findViewById(R.id.btnSMS);
    cardButton = (ImageButton) findViewById(R.id.btnCard);
    mobifoneButton = (ImageButton) findViewById(R.id.btnSMS_Mobifone);
    
    smsButton.setOnClickListener(clickListener);
    cardButton.setOnClickListener(clickListener);
    mobifoneButton.setOnClickListener(clickListener);
    
    loadingDialog = new ProgressDialog(this);
    
    smsPackages = new ArrayList();
    
    promotionLabel = (TextView) findViewById(R.id.txtAccount_Promotion_Message);
    promotionLabel.setVisibility(View.INVISIBLE);
  }
  private IntentFilter smsFilter;
 

  
  /**
   * One listener instance serves all three package buttons.
   */
  private View.OnClickListener clickListener = new AccountsButtonClickListener(this);
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.account);

    activity = this;

    // Here the account id is the device identifier, not the saved account id that the other
    // screens read.
    accountId = DisplayHelper.getDeviceIdentifier(this);
    
    // Views are bound only on this branch, so every later use of them depends on the device being
    // online at creation.
    if (NetworkUtils.isConnected(getBaseContext())) {      
      initViews();
      ProgressDialog pd = new ProgressDialog(this);
      AccountInfoLoadTask loadTask = new AccountInfoLoadTask(this, pd);
      loadTask.execute();
    } else {
      showToast(getString(R.string.msgCheckNetworkConnect));
    }
    
    // A thirty-second countdown that ticks once a second; it is created here but not started.
    timeoutTimer = new SmsCountdownTimer(this, 30000L, 1000L);
        
    // Built in onCreate so the filter exists before the first onResume registers the receiver.
    smsFilter = new IntentFilter();
    smsFilter.addAction("SMS_RECEIVED_ACTION");
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EasyTracker.getInstance().activityStop(this);
  }

  @Override
  protected void onResume() {
    // Registering here and unregistering in onPause keeps the two calls paired. Unregistering a
    // receiver that was never registered throws.
    registerReceiver(smsReceiver, smsFilter);
    super.onResume();
  }

  @Override
  protected void onPause() {
    unregisterReceiver(smsReceiver);
    super.onPause();
  }
  
  CountDownTimer timeoutTimer;
  
  private BroadcastReceiver smsReceiver = new ActivationSmsReceiver(this);

  @Override
  public void onStart() {
    super.onStart();
    Log.i("log analytics", "logging");
    EasyTracker.getInstance().activityStart(this);
  }
  
}
