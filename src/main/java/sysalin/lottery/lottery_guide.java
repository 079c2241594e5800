package sysalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;

/**
 * @class     lottery_guide
 * @brief	  Trang hướng dẫn
 * @desc      Lớp phục vụ cho trang "Hướng dẫn"
 */
public class lottery_guide extends Activity  implements View.OnTouchListener  {
	
	private LinearLayout mainLayout; // Layout chính
	private ViewFlipper flipper; // Bộ điều khiển các hiệu ứng chuyển trang
	private ImageView guideImage; // Khung hiển thị hình ảnh
	private TextView pageLabel; // Ô hiển thị nhãn trang
	private int pageCount; // Số trang trong hướng dẫn
	
	/**
	 * Holds drawable resource ids boxed as Integer; insertion order is the page order.
	 */
	private ArrayList pageImages = new ArrayList(); // Danh sách hình được trình diễn
	private int currentPage = 0; // Trang hiện hành
	private float downXValue; // Vị trí cảm ứng khi ấn xuống
	

	/**
	 * @fn      showPage(int lpPosition)
	 * @brief   Trình bày trang với hình ảnh được chỉ định
	 * @param   lpPosition
	 * 			Mã tài nguyên của hình ảnh cần hiển thị
	 */	
	protected void showPage(int lpPosition) {
		try {
			guideImage.setImageResource(lpPosition);
			// The label is 1-based while currentPage is 0-based, so index 0 of 16 pages shows
			// "Trang: 1/16".
			pageLabel.setText("Trang: " + (currentPage+1) + "/" + pageCount);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Lỗi kết nối tới máy chủ", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_guide);
		
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		flipper = (ViewFlipper)findViewById(R.id.viewFlipper);
		guideImage = (ImageView)findViewById(R.id.imgGuide);
		pageLabel = (TextView)findViewById(R.id.page);
		

		pageImages.add(R.drawable.xo_so_mien_bac_img);
		pageImages.add(R.drawable.tuong_thuat_img);
		pageImages.add(R.drawable.tra_cuu_theo_ngay_img);
		pageImages.add(R.drawable.tra_cuu_theo_tinh_img);
		pageImages.add(R.drawable.tra_cuu_loto_img);
		pageImages.add(R.drawable.thong_ke_xuat_hien_img);
		pageImages.add(R.drawable.thong_ke_it_nhieu_img);
		pageImages.add(R.drawable.thong_ke_theo_tong_img);
		pageImages.add(R.drawable.tham_khao_img);
		pageImages.add(R.drawable.tai_khoan_img);
		pageImages.add(R.drawable.cai_dat_img);
		
		pageImages.add(R.drawable.loto_img);
		pageImages.add(R.drawable.loto_gan_img);
		pageImages.add(R.drawable.so_mo_img);
		pageImages.add(R.drawable.quay_thu_img);
		pageImages.add(R.drawable.ngu_hanh_img);
		
		// pageCount must be set before the first showPage, because the page label reads it.
		pageCount = pageImages.size();
		showPage((Integer)pageImages.get(currentPage));
		
		mainLayout.setOnTouchListener(this);		
	}
	
	/**
	 * @fn      onTouch(View v, MotionEvent event)
	 * @brief   Hàm xử lý sự kiện phạm động lên cảm ứng
	 * @param   v	
	 * 			Đối tượng giao diện được thay đổi sự kiện
	 * 			
	 * @param	event
	 * 			Đối tượng lưu trữ sự kiện thay đổi được xử lý
	 */	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					downXValue = event.getX();
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					// && binds before ||; ACTION_UP and ACTION_CANCEL both need more than 20
					// pixels to turn the page.
					float currentX = event.getX();
					// Truot sang phai
					if (event.getAction() == MotionEvent.ACTION_UP && 
							(currentX - downXValue > 20) || 
							(event.getAction() == MotionEvent.ACTION_CANCEL && currentX - downXValue > 20)) {
						flipper.setInAnimation(this, R.anim.view_transition_in_right);
						flipper.setOutAnimation(this, R.anim.view_transition_out_right);
						
						if (currentPage  > 0) {
							// The flipper only supplies the transition; the image itself always
							// comes from showPage using currentPage.
							flipper.showNext();
							currentPage--;
							showPage((Integer)pageImages.get(currentPage));
						}
					} // Truot sang trai
					if (event.getAction() == MotionEvent.ACTION_UP && 
							(downXValue - currentX > 20) ||
							(event.getAction() == MotionEvent.ACTION_CANCEL && downXValue - currentX > 20)) {
						flipper.setInAnimation(this, R.anim.view_transition_in_left);
						flipper.setOutAnimation(this, R.anim.view_transition_out_left);
						// Advance first and step back if past the end, so currentPage stays within
						// 0..pageCount-1; from index 15 of 16 it becomes 16, fails the check and
						// returns to 15.
						currentPage++;
						if (currentPage < pageCount) {
							flipper.showPrevious();
							showPage((Integer)pageImages.get(currentPage));
						} else {
							currentPage--;
						}
					}
					break;
				}
			}
		} catch (Exception ex) {
			Log.i(getClass().getSimpleName(), ex.toString());
		}
		// Always returning true keeps the touch stream coming after ACTION_DOWN, so the ACTION_UP
		// that decides the swipe still arrives.
		return true;
	}
}
