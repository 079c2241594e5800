/*
 * Handles an incoming-SMS broadcast. It turns each PDU in the "pdus" extra into an SmsMessage and
 * appends each part's raw user-data bytes, in array order, to one string. It then rebroadcasts
 * that string as "sms_body" under the action SMS_RECEIVED_ACTION, delivered only within this app's
 * package.
 */
package sysalin.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SMSReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent)
	{
		try
		{
	        //---get the SMS message passed in---
	        Bundle bundle = intent.getExtras();        
	        SmsMessage[] msgs = null;
	        // No extras means nothing is sent. A bundle without "pdus" makes pdus.length throw,
	        // which the outer catch swallows, and again nothing is sent.
	        if (bundle!= null)
	        {
	            //---retrieve the SMS message received---
	            Object[] pdus = (Object[]) bundle.get("pdus");
	            msgs = new SmsMessage[pdus.length];            
	            String strBody = "";
	            for (int i=0; i<msgs.length; i++){
	            		try 
	            		{
	            			msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
	            			
	            			Log.e("Address", msgs[i].getOriginatingAddress());
	            			try 
	            			{
	            				// getUserData returns the payload bytes as stored, so the body is
	            				// built byte by byte rather than decoded through the message's
	            				// character encoding.
	            				byte[] body = msgs[i].getUserData();
		            			
		            			if (body != null)
		            			{
		            				
		            				for (int k=0; k<body.length; k++)
			            			{	                					
			            				// Each byte is widened to a char as an unsigned value, so
			            				// bytes above 0x7F map to U+0080 through U+00FF.
			            				strBody += Character.toString((char) (body[k] & 0xFF));	                				
			            			}
		            				Log.e("strBody", strBody);
		            			}
	            			}   catch (Exception ex2)
		            		{
	            				// A failing part adds nothing to the body, and the loop goes on to
	            				// the next part.
	            				Log.e("SMSReceiver", "erorr message");
		            		}
	            		}   catch (Exception ex)
	            		{
	            			// keep the previous body
	            			Log.e("SMSReceiver", "erorr message");
	            		}
	            }
	            
	            Intent new_intent = new Intent();
	            new_intent.setAction("SMS_RECEIVED_ACTION");
	            // setPackage limits delivery to receivers inside this app.
	            new_intent.setPackage(context.getPackageName());
	            
	            // Empty when no part yielded user data.
	            new_intent.putExtra("sms_body", strBody);
	            
	            context.sendBroadcast(new_intent);   
	        }     
	        
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
