package sysalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

public class aboutus extends Activity {
	
	TextView copyRightText, aboutText, aboutExtraText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);

		copyRightText = (TextView) findViewById(R.id.tvCopyRight);
		aboutText = (TextView) findViewById(R.id.tvAbout);
		aboutExtraText = (TextView) findViewById(R.id.tvAbout1);

		// The text is a Java literal rather than a string resource, so it does not change with the
		// device locale.
		aboutText.setText("Ứng dụng cung cấp kết quả xổ số tất cả các tỉnh thành 3 miền Bắc – Trung – Nam "
				+ "nhanh nhất và chính xác nhất. "
				+ "TUYỆT ĐỐI KHÔNG PHÁT SINH TIN NHẮN RÁC VÀ QUẢNG CÁO.\n"
				+ "\n"
				+ "Giao diện đơn giản, dễ sử dụng, hoạt động tốt, hiển thị toàn màn hình trên tất cả các dòng máy với các kích thước khác nhau.\n"
				+ "\n"
				+ "Sở hữu ngay ứng dụng Xổ số trực tiếp với các tính năng tiện ích và nổi bật nhất: \n"
				+ "\n"
				+ "1. Tường thuật trực tiếp kết quả xổ số 3 miền tốc độ nhanh, cập nhật từng giây, tự động thông báo (chuông-rung)"
				+ " khi có kết quả mới nhất. Kết quả miền Nam và miền Trung trình bày trên 1 sheet để tiện theo dõi.\n"
				+ "\n"
				+ "2. Xem kết quả mới nhất của những tỉnh mở thưởng trong ngày, vuốt trái – phải để chuyển ngày. Tra cứu kết quả "
				+"xổ số linh hoạt.\n"
				+ "\n"
				+ "3. Thống kê loto, loto gan chuyên nghiệp, dữ liệu từ năm 2006.\n"
				+ "\n"
				+ "4. Phân tích CẦU, tham khảo kết quả (chức năng VIP) dựa trên dữ liệu cũ giúp bạn có được thông tin nhanh và "
				+"chính xác các số liệu cần quan tâm.\n"
				+ "\n"
				+ "5. Thỏa thích Chém gió và trò chuyện cùng bạn bè. \n"
				+ "\n"
				+ "6. Cho phép gửi cặp số kết trong ngày, sau giờ quay sẽ thống kê và tính điểm đánh giá hạng uy tín "
				+"của người dùng trên diễn đàn.\n"
				+ "\n"
				+ "7. Quay thử KQXS lấy hên\n"
				+ "\n"
				+ "8. Chức năng Ngũ hành giúp luận giải thông tin ngày tốt/xấu theo tuổi và cung cấp những con số trong ngày dựa "
				+ "theo ngày sinh.\n"
				+ "\n"
				+ "9. Dễ dàng tra cứu Sổ mơ để tìm ra các cặp số tương ứng. Dữ liệu tổng hợp trên 2000 nội dung.\n"
				+ "\n"
				+ "10. Hỗ trợ tra cứu vận trình; thông tin tỷ giá, giá vàng được cập nhật liên tục ngay khi có thay đổi.\n"
				+ "\n"
				+ "11. Giải trí thú vị với kho truyện cười đặc sắc, phong phú và hấp dẫn. \n"
				+ "\n"
				+ "12. Dễ dàng chia sẻ thông tin qua Facebook, Gmail, SMS, Line, Zalo, Bluetooth…\n"
				+ "\n"
				+ "Và rất nhiều các chức năng tiện ích khác đang từng ngày được hoàn thiện.\n"
				+ "\n"
				+ "Mọi góp ý và thông báo lỗi vui lòng liên hệ với chúng tôi theo số: 04. 5550.0199 hoặc gửi tới email: support@app.example.");

		copyRightText
				.setText("Copyright (C) 2012-2014\nDemo Studio\nEmail: support@app.example");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lottery_by_region_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other item returns false, leaving the event unconsumed.
		boolean action_result = false;
		switch (item.getItemId()) {
		case R.id.lottery_by_region_menu_item_back:
			this.finish();
			action_result = true;
			break;
		case R.id.lottery_by_region_menu_item_exit:
			// The result is set before finish so that an activity that started this one for a
			// result receives code 2.
			this.setResult(2);
			this.finish();

			action_result = true;
			break;

		}
		return action_result;
	}
}
