/*
 * Handles taps on the settings list, where row positions 0 to 5 each open one dialog: charge type,
 * result notification, alert style, region, font size and chat notification. Each dialog is filled
 * from fields of the settings activity, and small listener objects handle its choices and buttons.
 * Those listeners get this instance and reach the activity through its settingsScreen field, so
 * all shared state lives on the activity. Positions outside 0 to 5 do nothing, and row 0 may start
 * a background load instead of opening a dialog.
 */
package sysalin.lottery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import sysalin.lottery.account.objects.ChargeTypeLoader;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Activity whose fields fill every dialog and receive every choice. The dialog listeners reach
     * it as settingsScreen.settingsScreen.
     */
    final settings settingsScreen;

    SettingsItemClickListener(settings activity) {
        settingsScreen = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int selection, long id) {

        switch (selection) {
            case 0:
                // When no charge types are cached (the list is null or empty), no choice list can
                // be built. A progress dialog is created and handed, not yet shown, to
                // LoadSmsTask.
                if (ChargeTypeLoader.chargeTypes == null || ChargeTypeLoader.chargeTypes.size() <= 0) {

                    ProgressDialog progress = new ProgressDialog(settingsScreen);
                    progress.setMessage("Đang tải dữ liệu...");
                    new LoadSmsTask(settingsScreen, progress).execute(new String[0]);
                } else if (!(ChargeTypeLoader.chargeTypes.size() == 1 && (ChargeTypeLoader.chargeTypes.get(0).getChargingAmount() == 0) && ChargeTypeLoader.chargeTypes.get(0).getDescription().length() > 0)) {
                    // a single free charge type offers nothing to choose
                    CharSequence[] items = new CharSequence[ChargeTypeLoader.chargeTypes.size()];
                    // Row to preselect: the last charge type whose alive days equal the saved
                    // paymentType, or row 0 if none match. For alive days [1, 7, 30] and
                    // paymentType 7, idx is 1.
                    int idx = 0;
                    for (int i = 0; i < ChargeTypeLoader.chargeTypes.size(); ++i) {
                        // Row text is the amount, a slash and the description, in list order, so
                        // row i maps back to chargeTypes.get(i) in VipChoiceListener.
                        items[i] = ChargeTypeLoader.chargeTypes.get(i).getChargingAmount() + " / " + ChargeTypeLoader.chargeTypes.get(i).getDescription();

                        if (ChargeTypeLoader.chargeTypes.get(i).getAliveDays() == settingsScreen.paymentType) {
                            idx = i;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(settingsScreen);
                    builder.setTitle("Hình thức tính phí dịch vụ VIP");
                    // The single-choice listener writes the tapped row's alive days to
                    // selectedPayment as soon as the row is tapped, before either button is
                    // pressed.
                    builder.setSingleChoiceItems(items, idx, new VipChoiceListener(this)).setPositiveButton(android.R.string.ok, new UpdateClickListener(this)).setNegativeButton(android.R.string.cancel, new DismissOnClickListener(this));
                    // Now using base command show dialogbox
                    builder.show();
                }
                break;
            case 1:
                // Row 0 is preselected only when notificationText exactly equals the first label.
                // Any other value, including one matching neither label, preselects row 1.
                String notifications[] = {"Bắt đầu quay thưởng", "Không thông báo"};
                int nmax_index = 0;
                if (!(settingsScreen.notificationText.equals("Bắt đầu quay thưởng"))) {
                    nmax_index = 1;
                }
                AlertDialog.Builder notificationBuilder = new AlertDialog.Builder(settingsScreen);
                notificationBuilder.setTitle("Thông báo kết quả");
                notificationBuilder.setSingleChoiceItems(notifications, nmax_index, new ItemChoiceListener(this, notifications)).setPositiveButton(android.R.string.ok, new ServiceToggleListener(this)).setNegativeButton(android.R.string.cancel, new CloseDialogListener(this));
                // Now using base command show dialogbox
                notificationBuilder.show();
                break;
            case 2:
                // In this dialog, dataLoaded and refreshing hold the checked states of the first
                // and second options. They are reset here and then set from vibrateSetting.
                settingsScreen.dataLoaded = false;
                settingsScreen.refreshing = false;
                String options[] = {"Rung", "Chuông"};
                boolean opt_status[] = new boolean[options.length];

                AlertDialog.Builder optionsBuilder = new AlertDialog.Builder(settingsScreen);
                optionsBuilder.setTitle("Kiểu thông báo");
                // vibrateSetting 0 checks both options, 1 checks only the first, 2 checks only the
                // second, and any other value checks neither. For example, 2 gives opt_status
                // {false, true} with dataLoaded false and refreshing true.
                if (settingsScreen.vibrateSetting == 0) {
                    opt_status[0] = true;
                    opt_status[1] = true;
                    settingsScreen.dataLoaded = true;
                    settingsScreen.refreshing = true;
                } else if (settingsScreen.vibrateSetting == 1) {
                    opt_status[0] = true;
                    opt_status[1] = false;
                    settingsScreen.dataLoaded = true;
                    settingsScreen.refreshing = false;
                } else if (settingsScreen.vibrateSetting == 2) {
                    opt_status[0] = false;
                    opt_status[1] = true;
                    settingsScreen.dataLoaded = false;
                    settingsScreen.refreshing = true;
                } else {
                    opt_status[0] = false;
                    opt_status[1] = false;
                    settingsScreen.dataLoaded = false;
                    settingsScreen.refreshing = false;
                }
                // options, opt_status and the two flags line up by index, first option then
                // second.
                optionsBuilder.setMultiChoiceItems(options, opt_status, new MultiChoiceListener(this, options)).setPositiveButton(android.R.string.ok, new OptionsConfirmListener(this)).setNegativeButton(android.R.string.cancel, new HideDialogListener(this));
                // Now using base command show dialogbox
                optionsBuilder.show();
                break;
            case 3:
                settingsScreen.dataLoaded = false;
                settingsScreen.refreshing = false;
                String regions[] = {"Miền Bắc", "Miền Trung", "Miền Nam"};
                boolean reg_status[] = new boolean[regions.length];

                AlertDialog.Builder regionBuilder = new AlertDialog.Builder(settingsScreen);
                regionBuilder.setTitle("Chọn Miền");

                // reg_status mirrors northRegion, midRegion and southRegion by index, in the same
                // order as the labels RegionChoiceListener matches against.
                if (settingsScreen.northRegion) {
                    reg_status[0] = true;
                } else {
                    reg_status[0] = false;
                }
                if (settingsScreen.midRegion) {
                    reg_status[1] = true;
                } else {
                    reg_status[1] = false;
                }
                if (settingsScreen.southRegion) {
                    reg_status[2] = true;
                } else {
                    reg_status[2] = false;
                }
                // Checkbox taps change the region flags immediately. Only OK with at least one
                // region on calls saveSettings.
                regionBuilder.setMultiChoiceItems(regions, reg_status, new RegionChoiceListener(this, regions)).setPositiveButton(android.R.string.ok, new RegionOkListener(this)).setNegativeButton(android.R.string.cancel, new RegionCancelListener(this));
                // Now using base command show dialogbox
                regionBuilder.show();
                break;
            case 4:
                final AlertDialog.Builder builder = new AlertDialog.Builder(settingsScreen);
                builder.setTitle("Cỡ chữ");
                builder.setMessage("Trượt để chọn cỡ chữ");
                final LinearLayout layout = new LinearLayout(settingsScreen);
                layout.setOrientation(LinearLayout.VERTICAL);

                final TextView textView = new TextView(settingsScreen);
                textView.setPadding(10, 10, 10, 10);
                final SeekBar seekBar = new SeekBar(settingsScreen);
                // The bar covers 0 to 40. A textSize of 0 or below starts the bar and its label at
                // 16.
                seekBar.setMax(40);
                if (settingsScreen.textSize > 0) {
                    seekBar.setProgress(settingsScreen.textSize);
                    textView.setText("Cỡ chứ đã chọn: " + settingsScreen.textSize + "/40");
                } else {
                    seekBar.setProgress(16);
                    textView.setText("Cỡ chứ đã chọn: 16/40");
                }

                seekBar.setPadding(10, 0, 10, 0);
                // The seek listener gets this same bar and label so it can rewrite the label on
                // every move. The OK listener reads this bar's final position.
                seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, textView, seekBar));
                layout.addView(seekBar);
                layout.addView(textView);

                builder.setView(layout);
                builder.setPositiveButton("Ok", new FontSizeOkListener(this, seekBar));
                builder.setNegativeButton("Hủy", new FontSizeCancelListener(this));

                // Now using base command show dialogbox
                builder.show();
                break;
            case 5:
                // The value before the dialog opens is captured here so PushSettingListener
                // receives it, whatever the single-choice listener changes afterwards.
                boolean prevChatNotify = settingsScreen.chatNotify;
                String chatNotifications[] = {"Thông báo khi có tin nhắn mới", "Không thông báo"};
                int chatIndex = 0;
                // chatNotify true preselects row 0, and false preselects row 1.
                if (!settingsScreen.chatNotify) {
                    chatIndex = 1;
                }
                AlertDialog.Builder chatNotificationBuilder = new AlertDialog.Builder(settingsScreen);
                chatNotificationBuilder.setTitle("Thông báo Tin nhắn");
                chatNotificationBuilder.setSingleChoiceItems(chatNotifications, chatIndex, new BooleanOptionListener(this)).setPositiveButton(android.R.string.ok, new PushSettingListener(this, prevChatNotify)).setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
                // Now using base command show dialogbox
                chatNotificationBuilder.show();
                break;
        }
    }
}
