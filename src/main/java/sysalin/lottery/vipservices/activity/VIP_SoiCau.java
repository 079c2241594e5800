/*
 * Lists items in a ListView and opens a detail activity for the tapped one. onCreate reads the
 * "coNhieuCau" and "groupid" extras into multiCauMode and groupId, then buildItems fills items.
 * When groupId is 0 the entries are fixed; otherwise there is one entry per lottery that
 * LotteryDatabase returns for today's day of week and that group. The same list backs the
 * StarredItemAdapter, so list positions match indexes in items. openItem opens Vip_DanhSachCau or
 * Vip_LotoNhieuCau depending on multiCauMode. The ad view is filled from ServiceUrls.lottery when
 * that is set, and loaded asynchronously otherwise.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import sysalin.common.AppHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.ICSAdsView;
import sysalin.lottery.R;
import sysalin.lottery.adapter.StarredItemAdapter;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.UtilityItem;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

public class VIP_SoiCau extends Activity {
    ICSAdsView ads;
    private StarredItemAdapter adapter;
    private ListView listView;
    private TextView titleView;
    private ArrayList items;
    /**
     * Built when the field is initialised, with this activity passed in, and attached to the list
     * in onCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SoiCauItemClickListener(this);
    /**
     * Read from the "coNhieuCau" extra and stays 0 when the bundle or the key is absent; groupId
     * below follows the same rule.
     */
    private int multiCauMode;
    private int groupId;

    /**
     * Appends to items without clearing it, so it must run after items is created and only once; a
     * second call would duplicate every entry.
     */
    private void buildItems() {
        // With groupId 0 the list gets the first fixed entry. The four further fixed entries are
        // added only when multiCauMode is not positive, with last constructor arguments 0,1 up to
        // 0,4.
        if (groupId == 0) {
            this.items.add(new UtilityItem(false, "C\u1ea7u Mi\u1ec1n B\u1eafc", 0,0));

            if (multiCauMode <= 0) {
                this.items.add(new UtilityItem(false, "C\u1ea7u MB - B\u1ea1ch th\u1ee7", 0,1));
                this.items.add(new UtilityItem(false, "C\u1ea7u MB - L\u1eadt li\u00ean t\u1ee5c", 0,2));
                this.items.add(new UtilityItem(false, "C\u1ea7u MB - V\u1ec1 c\u1ea3 c\u1eb7p", 0,3));
                this.items.add(new UtilityItem(false, "C\u1ea7u MB - V\u1ec1 nhi\u1ec1u nh\u00e1y", 0,4));
            }
        } else {
            // Lotteries are filtered by today's day of week and the group id, which is passed as a
            // String.
            int currentDayOfWeek = AppHelper.getDayOfWeek();
            LotteryDatabase db = LotteryDatabase.getInstance(this);
            db.openWritableDatabase();
            ArrayList lotteries = db.getLotteriesByDayAndGroup(currentDayOfWeek, String.valueOf(groupId));

            // Each LotteryListing becomes one item with its name, its lottery id and 0 as the last
            // argument.
            for (int i = 0; i < lotteries.size(); i++) {
                this.items.add(new UtilityItem(false,((LotteryListing)lotteries.get(i)).getName() ,((LotteryListing)lotteries.get(i)).getLotteryId(),0));
            }
        }
    }

    private void loadAds() {
        // Runs SoiCauAdsLoader with this activity as its Context argument.
        new SoiCauAdsLoader(this).execute(new Context[]{this});
    }

    /**
     * pos indexes items directly, which works because the adapter wraps this same list.
     */
    public void openItem(int pos) {
        try {
            UtilityItem item = (UtilityItem) this.items.get(pos);
            // Header items ignore taps.
            if (!item.isHeader()) {
                Intent intent;

                // Mode 0 passes both lotteryId and typeId to Vip_DanhSachCau; any other value
                // passes only lotteryId to Vip_LotoNhieuCau.
                if (multiCauMode == 0) {
                    intent = new Intent(this, Vip_DanhSachCau.class);
                    intent.putExtra("lotteryId", item.getLotteryId());
                    intent.putExtra("typeId", item.getTypeId());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, Vip_LotoNhieuCau.class);
                    intent.putExtra("lotteryId", item.getLotteryId());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a bad index or a failed cast, is logged at info level and the
            // tap has no effect.
            Log.i(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result codes 2 and 1 are passed up unchanged and close this screen; any other code
        // leaves it open.
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.utilities);

        Bundle b = super.getIntent().getExtras();
        if (b != null) {
            this.multiCauMode = b.getInt("coNhieuCau", 0);
            this.groupId = b.getInt("groupid", 0);
        }

        this.items = new ArrayList();
        buildItems();

        this.titleView = (TextView) findViewById(R.id.title);
        // Picks the title from multiCauMode, using the same "not positive" test as buildItems.
        if (this.multiCauMode <= 0) {
            this.titleView.setText("Soi C\u1ea7u");
        } else {
            this.titleView.setText("Loto c\u00f3 nhi\u1ec1u C\u1ea7u");
        }

        this.adapter = new StarredItemAdapter(this, R.layout.customviewutilities, this.items);

        this.listView = (ListView) findViewById(R.id.listUtilites);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setCacheColorHint(-1);
        ads = (ICSAdsView) findViewById(sysalin.lottery.R.id.icsAds);
        // Reuses the ad already held in ServiceUrls.lottery; only when it is null is a fresh load
        // started.
        if (ServiceUrls.lottery == null) {
            loadAds();
        } else {
            ads.setAd(ServiceUrls.lottery);
        }
    }

    @Override
    protected void onDestroy() {
        // ads is released before the superclass teardown.
        ads.release();
        super.onDestroy();
    }
}
