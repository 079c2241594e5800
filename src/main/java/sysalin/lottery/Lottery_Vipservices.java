/*
 * Shows a list of eight paid services and a fee label, and opens the screen for whichever service
 * the user taps. The tapped position goes through VipServicesItemClickListener to openService,
 * which maps it to an activity, so the order of the services list built in onCreate must match the
 * index checks there. updateFeeDisplay builds the fee text from the shared
 * ChargeTypeLoader.chargeTypes list and the stored "PaymentType" preference. onCreate starts one
 * of two background tasks, chosen by whether a real account id is stored.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.account.objects.ChargeTypeInfo;
import sysalin.lottery.account.objects.ChargeTypeLoader;
import sysalin.lottery.adapter.VipIconTextAdapter;
import sysalin.lottery.vipservices.activity.Vip_GanDenNguongCucDai;
import sysalin.lottery.vipservices.activity.Vip_LotoDenKy;
import sysalin.lottery.vipservices.activity.Vip_LotoDenKySoVoiCucDai;
import sysalin.lottery.vipservices.activity.Vip_NgayNayNamXua;
import sysalin.lottery.vipservices.activity.Vip_SoiCauTab;
import sysalin.lottery.vipservices.activity.Vip_ThamKhao_Tab;
import sysalin.lottery.vipservices.activity.Vip_ThongKeLotoTheoChuKy;
import sysalin.lottery.vipservices.bridge.IconItem;

import java.util.ArrayList;

public class Lottery_Vipservices extends Activity {
	private ListView listView;
	private ArrayList services;
	private VipIconTextAdapter adapter;
	private TextView title;
	private TextView messageLabel;
	private ImageView helpImage;
	private TextView helpLabel;
	/**
	 * Alive-days value of the chosen charge type, persisted under "PaymentType"; 0 means none has
	 * been chosen yet.
	 */
	int paymentType;
	/**
	 * Set to paymentType once updateFeeDisplay gets past the single-free-plan case.
	 */
	int extraFlag;
	/**
	 * Stored account id; "0" (the default when nothing is stored) and "-1" both count as no
	 * account.
	 */
	String accountId;
	private View.OnClickListener clickListener = new VipServiceClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new VipServicesItemClickListener(this);

    /**
     * setCancelable(false) stops Back from closing the dialog, so the user has to pick one of the
     * two buttons. Each button's handler is given this activity.
     */
    public void showCreateAccountDialog(){
    	AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
    	builder1.setTitle("Thông báo");
		builder1.setMessage("Bạn chưa tạo tài khoản. Vui lòng vào Cá nhân/Hồ sơ của tôi để tạo tài khoản!")
			    	.setCancelable(false)
			    	.setPositiveButton("Tạo Tài khoản",  new OpenAccountListener(this))
			    	.setNegativeButton(" Hủy ", new CancelAndFinishListener(this));
    	 AlertDialog alert11 = builder1.create();
         alert11.show();
    }

    /**
     * index is the tapped row in the services list: 0 and 1 both open Vip_SoiCauTab and differ
     * only in the "coNhieuCau" extra (0 or 1). Rows 2 to 7 start with request code 1. Any other
     * index does nothing. A failed start, such as an activity missing from the manifest, is only
     * logged.
     */
    public void openService(int index) {
    	try{
	    	if(index == 0){
	    		Intent main = new Intent(this, Vip_SoiCauTab.class);
	    		main.putExtra("coNhieuCau", 0);
	    		startActivity(main);
	    	}else if(index == 1){
	    		Intent main = new Intent(this, Vip_SoiCauTab.class);
	    		main.putExtra("coNhieuCau", 1);
	    		startActivity(main);
	    	}else if(index == 2){
	    		Intent i = new Intent(this, Vip_ThamKhao_Tab.class);
	    		startActivityForResult(i, 1);
	    	}else if(index == 3){
	    		Intent i = new Intent(this, Vip_GanDenNguongCucDai.class);
	    		startActivityForResult(i, 1);
	    	} else if(index == 4){
	    		Intent i = new Intent(this, Vip_NgayNayNamXua.class);
	    		startActivityForResult(i, 1);
	    	} else if(index == 5){
	    		Intent i = new Intent(this, Vip_LotoDenKy.class);
	    		startActivityForResult(i, 1);
	    	} else if(index == 6){
	    		Intent i = new Intent(this, Vip_LotoDenKySoVoiCucDai.class);
	    		startActivityForResult(i, 1);
	    	} else if(index == 7){
	    		Intent i = new Intent(this, Vip_ThongKeLotoTheoChuKy.class);
	    		startActivityForResult(i, 1);
	    	}
    	}catch(Exception ex){
    		Log.i(getClass().getSimpleName(), ex.toString());
    	}
    }
    
    /**
     * If the charge-type list is null or empty, the label is hidden. If no stored type matches any
     * entry, the label is left unchanged.
     */
    public void updateFeeDisplay(){
    	paymentType = PrefsHelper.readInt(this, "PaymentType", 0);
		if(ChargeTypeLoader.chargeTypes != null && ChargeTypeLoader.chargeTypes.size() > 0){
			// A single plan with amount 0 and a non-empty description shows only that description,
			// without a price or settings link. It also returns before paymentType is defaulted or
			// saved.
			if(ChargeTypeLoader.chargeTypes.size() == 1 &&  ((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(0)).getChargingAmount() == 0 &&
					 ((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(0)).getDescription().length() > 0){
				messageLabel.setVisibility(View.VISIBLE);
				messageLabel.setText(Html.fromHtml("<b><i>Phí sử dụng dịch vụ(DV) <font color='red'>VIP</font></i><br />" 
				+ ((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(0)).getDescription()+"</b>"));
				return;
			}
			
			// First use defaults to the first plan. For example, with plans of alive days 30 and
			// 90 and nothing stored, paymentType becomes 30 and is saved.
			if(paymentType == 0){
				paymentType = ((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(0)).getAliveDays();
				PrefsHelper.saveInt(this, "PaymentType", paymentType);
			}
			extraFlag = paymentType;
			// Picks the first plan whose alive days equal paymentType and shows "amount XU /
			// description". Matching is by days, so two plans with equal days always resolve to
			// the earlier one.
			for(int i = 0; i< ChargeTypeLoader.chargeTypes.size(); i++)
				if(paymentType==((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(i)).getAliveDays()){
					this.messageLabel.setVisibility(View.VISIBLE);
					this.messageLabel.setText(Html.fromHtml("<b><i>Phí sử dụng dịch vụ(DV) <font color='red'>VIP</font></i><br /><font color='red'>" 
					+ ((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(i)).getChargingAmount() +"</font> XU / "
					+ ((ChargeTypeInfo)ChargeTypeLoader.chargeTypes.get(i)).getDescription()+" (<font color='blue'>Cài đặt</font>)</b>"));
					return;
				}	
		 }else
			 messageLabel.setVisibility(View.GONE);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_services);
		// Row order here defines the indexes that openService switches on; reordering or inserting
		// rows needs the same change there.
		services = new ArrayList(); 
		services.add(new IconItem("Soi Cầu", R.drawable.vip_soi_cau));
		services.add(new IconItem("Loto nhiều cầu", R.drawable.vip_loto_nhieu_cau));
		services.add(new IconItem("Tham khảo", R.drawable.vip_tham_khao));
		services.add(new IconItem("Gan đến ngưỡng cực đại", R.drawable.vip_gan_den_nguong_cd));
		services.add(new IconItem("Thống kê giải đặc biệt", R.drawable.vip_thong_ke));
		services.add(new IconItem("Loto đến kỳ so với chu kỳ gần nhất", R.drawable.vip_loto_den_ky));
		services.add(new IconItem("Loto đến kỳ so với gan cực đại", R.drawable.vip_loto_den_ky));
		services.add(new IconItem("Thống kê Loto theo chu kỳ", R.drawable.vip_thong_ke_loto_theo_chu_ky));
		
		adapter = new VipIconTextAdapter(this, R.layout.customviewutilities, services); 
		listView = (ListView) this.findViewById(R.id.listUtilites);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setCacheColorHint(Color.WHITE);
		DisplayHelper.fixListViewHeight(listView);
		
		title = (TextView)this.findViewById(R.id.title);
		messageLabel = (TextView)this.findViewById(R.id.lblMessage);
		helpImage = (ImageView)this.findViewById(R.id.imgHelp);
		helpLabel = (TextView)this.findViewById(R.id.lblHelp);
		
		title.setText("Dịch vụ VIP");
		// The fee label and both help views share one click handler.
		messageLabel.setOnClickListener(clickListener);
		helpImage.setOnClickListener(clickListener);
		helpLabel.setOnClickListener(clickListener);
		accountId = PrefsHelper.readString(this, "account_id", "0");
		// With a real account, data loads only when a network is available; without one, no task
		// starts. With no account, LoadAccountTask always runs, network or not.
		if(!accountId.equals("0") && !accountId.equals("-1")){
			if(NetworkUtils.isNetworkAvailable(getBaseContext())){
				ProgressDialog dialog = new ProgressDialog(this);
				dialog.setMessage("Đang tải dữ liệu...");
				VipSmsLoadTask task = new VipSmsLoadTask(this, dialog);
				task.execute();
			}
		}else{
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Đang tải dữ liệu...");
			LoadAccountTask task = new LoadAccountTask(this, dialog);
			task.execute();
		}
	}

}
