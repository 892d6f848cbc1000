/*
 * Reacts to incoming SMS broadcasts by handing each one to an AsyncTask. On the worker thread the
 * task reads the sender and body of the first PDU. On the main thread it accepts the message only
 * from a fixed set of sender numbers, decrypts the body and, for a "CODE" command, stores the code
 * through InsertCode. When storing succeeds, it posts a notification that opens the splash screen.
 * Every failure in the main-thread part is swallowed, so rejected or malformed messages have no
 * visible effect.
 */
package com.welvodor.epstopik;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


                // Each broadcast gets its own task, holding the receiver's context and intent for
                // use after onReceive returns.
                new AsyncTaskRunner(context, intent).execute();			


    }

    class AsyncTaskRunner extends AsyncTask<String, String, String> {
    	Context context;  
        Intent intent;
        String from = null;
        String content = null;
        String timestamp = null;
        String returnMessage = "Success !!!";
        SQLiteDatabase db;
        EncryptDecrypt obj = new EncryptDecrypt();
       
        /**
         * Keeps the context and intent; nothing is parsed until the task runs.
         */
        public AsyncTaskRunner(Context context, Intent intent) {
        	this.context = context;            
            this.intent = intent;
    	}

        
    	// onPreExecute方法用于在执行后台任务前做一些UI操作  
        @Override  
        protected void onPreExecute() {  
        	
  
        	
        }  
   
    	
    	@Override
    	protected String doInBackground(String... params) {
    		Bundle bundle = intent.getExtras();
            // With no extras, from and content stay null, and the returned string is "null|null",
            // which then matches no accepted sender.
            if (bundle != null) {
            	
                // Assumes the "pdus" extra is present; if the bundle lacks it, pdus.length throws
                // on the worker thread.
                Object[] pdus = (Object[]) bundle.get("pdus");
                final SmsMessage[] messages = new SmsMessage[pdus.length];
                // only the first PDU is read
                messages[0] = SmsMessage.createFromPdu((byte[]) pdus[0]);
                from = messages[0].getOriginatingAddress();
                content = messages[0].getMessageBody().toString();
                timestamp = String.valueOf(messages[0].getTimestampMillis());
                
            }            
            // Joins sender and body with a vertical bar for onPostExecute to split. A body that
            // itself contains a bar is cut at the first one; for example, "abc|def" reaches
            // decryption as "abc".
            return from + "|" + content;
    	}
    	
 
    	@Override
    	protected void onPostExecute(String result) {

    		// The bar must be escaped because split takes a regular expression; an unescaped "|"
    		// would split between every character.
    		String[] sms = result.split("\\|");
            
            try{
            // Only the listed sender numbers are accepted, in both their international and local
            // forms. Messages from any other sender are ignored.
            if(TextUtils.equals(sms[0], "+959000000001")||TextUtils.equals(sms[0], "09000000001")||TextUtils.equals(sms[0], "09000000002")||TextUtils.equals(sms[0],"+959000000002")){
            	
            	// Decrypts with the shared EncryptDecrypt helper and a fixed key. A failed
            	// decryption throws and falls through to the empty catch.
            	String decryptContent = new EncryptDecrypt().Decrypt(sms[1],"SMS_DECRYPT_KEY_PLACEHOLDER");       
                
                        
                // The decrypted text is expected as "CODE|value"; a missing second field throws an
                // index error that the catch absorbs.
                String[] resArrCodeSMS = decryptContent.split("\\|");
                
                if(TextUtils.equals(resArrCodeSMS[0],"CODE")){
                    
                   InsertCode codeObj = new InsertCode();

                   // Passes the context so InsertCode can reach its storage. Only the exact return
                   // value "Success" leads to a notification.
                   String returnValue = codeObj.PutCode(resArrCodeSMS[1],context);
                   
                   if(TextUtils.equals(returnValue, "Success")){
                	   
                	   String ns = Context.NOTIFICATION_SERVICE;
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
          
                        Intent NotificationIntent = new Intent(context, SplashActivity.class);
                        // FLAG_IMMUTABLE is required when targeting newer Android versions.
                        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request
                        // code 0.
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, NotificationIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        // Notification channels exist only from Android O onward; re-creating an
                        // existing channel with the same id has no effect.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            mNotificationManager.createNotificationChannel(new NotificationChannel("channel-01", "eps-topik-1", NotificationManager.IMPORTANCE_LOW));
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01")
                        							.setSmallIcon(R.drawable.ic_launcher)
                        							.setContentTitle("Thank You !!! :-)")
                        							.setStyle(new NotificationCompat.BigTextStyle().bigText("Your App is Ready to use!"))
                        							.setContentText("Your App is Ready to use!");
                        mBuilder.setAutoCancel(true);
                        mBuilder.setContentIntent(contentIntent);                        
                        // The fixed id 1 makes a later success replace this notification instead
                        // of adding a second one.
                        mNotificationManager.notify(1,mBuilder.build());
                   }
                		
                   
                }
            }            
        
            }catch(Exception ex){
            }
            
    		
    	}


		
    }	
      
}
