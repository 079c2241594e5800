/*
 * Handles push messages and registration callbacks from GCM. onMessage reads five string extras,
 * filling missing ones with "" or "0", and passes a non-empty message to broadcastMessage. That
 * method first sends an in-app broadcast with action GCM_RECEIVED_ACTION, carrying the text under
 * "gcm", and then posts a system notification whose id and target screen come from notifyType and
 * notifyAppId. onRegistered and onUnregistered store or clear the token under "push_token" and run
 * RegisterTask with the id and a flag of "1" or "0".
 */
package sysalin.lottery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.account.activity.Account_Mail_Detail;
import sysalin.lottery.account.activity.Account_Mail_Inbox;

public class GCMIntentService extends GCMBaseIntentService {
    public GCMIntentService() {
        // The support phone value is passed to the base class as its sender id.
        super(ServiceUrls.getSupportPhone());
        Log.d("GCMIntentService", "GCMService init");
    }

    private void broadcastMessage(Context context, String tickerText, String contentTitle, String message, String notifyType, String notifyAppId){
        try
        {
            Intent intent=new Intent();
            intent.setAction("GCM_RECEIVED_ACTION");
            // Only the message text travels in the broadcast; the title and type go to the
            // notification alone.
            intent.putExtra("gcm",message);
            context.sendBroadcast(intent);

            showNotification(tickerText, contentTitle, message, notifyType, notifyAppId);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void showNotification(String tickerText, String contentTitle, String message, String notifyType, String notifyAppId){
        try {
            String ns = Context.NOTIFICATION_SERVICE;
            // Type "0" maps to the fixed id 6969 and any other type to its own number, e.g. "2"
            // gives id 2, so a new notification of the same type replaces the previous one. A
            // non-numeric type throws NumberFormatException, which is caught below, and no
            // notification appears.
            int notifId = (notifyType.equals("0")) ? 6969 : Integer.valueOf(notifyType);

            Intent notifyIntent = null;
            // For type "2", a positive notifyAppId such as "15" opens Account_Mail_Detail with 15,
            // while "0" or a negative id opens the inbox with TypeId 1. Every other type opens the
            // inbox with no extra beyond NotifID.
            if(notifyType.equals("2")){
                int chatAppId = Integer.valueOf(notifyAppId);
                if(chatAppId > 0){
                     notifyIntent= new Intent(this, Account_Mail_Detail.class);
                     notifyIntent.putExtra("notifyAppId", chatAppId);
                } else {
                    notifyIntent = new Intent(this, Account_Mail_Inbox.class);
                    notifyIntent.putExtra("TypeId", 1);
                }

            } else
                notifyIntent = new Intent(this, Account_Mail_Inbox.class);

            notifyIntent.putExtra("NotifID", notifId);
            PendingIntent pendingNotifyIntent =
                    PendingIntent.getActivity(this, notifId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notifyManager;
            notifyManager=(NotificationManager)this.getSystemService(ns);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle(contentTitle)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_luancher)
                    .setContentIntent(pendingNotifyIntent);

            Uri ringUri =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(ringUri);

            Notification notification=builder.getNotification();
            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notifyManager.notify(notifId, notification);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            String tickerText = intent.getStringExtra("tickerText");
            if(tickerText == null) tickerText = "";

            String contentTitle = intent.getStringExtra("contentTitle");
            if(contentTitle == null) contentTitle = "";

            String message = intent.getStringExtra("message");
            if(message == null) message = "";

            String notifyType = intent.getStringExtra("notifyType");
            // Defaulting to "0" makes a message without a type use id 6969 and open the inbox.
            if(notifyType == null) notifyType = "0";

            String notifyAppId = intent.getStringExtra("notifyAppId");
            if(notifyAppId == null) notifyAppId = "0";

            // message was already defaulted to "", so only the length test can fail; an empty
            // message yields neither a broadcast nor a notification.
            if(message != null && message.length() > 0)
                broadcastMessage(context, tickerText, contentTitle, message, notifyType, notifyAppId);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
     protected void onError(Context context, String errorId) {
        // Errors are only logged.
        Log.d("GCMIntentService", errorId);
    }
    @Override
    protected void onRegistered(Context context, String registrationId) {
        try
        {
            Context appCtx = context.getApplicationContext();
            // The token is saved under the application context before RegisterTask runs, so it is
            // stored even if that task fails.
            PrefsHelper.saveString(appCtx, "push_token", registrationId);

            RegisterTask task = new RegisterTask(this);
            // The second argument "1" marks registration; onUnregistered sends "0".
            task.execute(registrationId, "1");
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    protected void onUnregistered(Context context, String paramString) {
        try
        {
            Context appCtx = context.getApplicationContext();
            // Clearing to "" leaves the key present with an empty value.
            PrefsHelper.saveString(appCtx, "push_token", "");
            RegisterTask task=new RegisterTask(this);
            task.execute(paramString,"0");
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
