/*
 * Shows a static feedback and about screen with a title-less window, plus a menu whose exit item
 * returns result code 2 and whose back item just closes the screen.
 */
package sysalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

public class contact extends Activity {

	TextView aboutView,copyRightView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact);
		copyRightView = (TextView) findViewById(R.id.tvCopyRight);
		aboutView = (TextView) findViewById(R.id.tvAbout);
		// The about text is fixed in code, not loaded from resources.
		aboutView.setText("Mọi góp ý xin gọi: 01. 2345.6789 :"+"\n"+
				"hoặc mail: feedback@mail.example. Hãy cùng nhau xây dựng một sản phẩm về xổ số"+
				                          " hoàn thiện nhất, có giá trị cho chính bạn và mọi người!\n\nCác bạn có thể tra cứu kết quả tại website:"+
				                          "\nresults.example.");
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.lottery_by_region_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
	    case R.id.lottery_by_region_menu_item_exit:
	    	// Result code 2 is set before finish so the calling activity receives it.
	    	setResult(2);
	    	finish();
	        return true;
	    // Closes without setting a result.
	    case R.id.lottery_by_region_menu_item_back:
	        // Go to previous screen
	    	finish();
	        return true;	    
	    // Returning false lets the system handle any other item.
	    default:
	        return false;
	    }        
	}

}
