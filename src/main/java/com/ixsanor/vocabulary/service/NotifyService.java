package com.ixsanor.vocabulary.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ixsanor.vocabulary.R;
import com.ixsanor.vocabulary.activity.SplashScreen;

/**
 * Short-lived service the daily alarm starts; it posts one reminder notification and then stops
 * itself.
 */
public class NotifyService extends Service {

	public static final String INTENT_NOTIFY = "com.blundell.tut.service.INTENT_NOTIFY";
	private NotificationManager mNM;
	private static final int NOTIFICATION = 123;
	private final IBinder mBinder = new ServiceBinder();
	
	@Override
	public void onCreate() {
		Log.i("NotifyService", "onCreate()");
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);
		// Only starts that carry this extra set to true post a notification; any other start
		// leaves the service running until stopped.
		boolean isNotify = intent.getBooleanExtra(INTENT_NOTIFY, false);
		if(isNotify)
		{
			showNotification();
		}
		return START_NOT_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Show a notification, then stop this service.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification() {
		// this is the code we want to run when the notification is pressed
		Intent intent = new Intent(this, SplashScreen.class);
		
		// Tapping the notification opens the splash screen, the normal entry point of the app.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		int icon = R.drawable.ic_noti;
		// The text shown below the title of the notification
				CharSequence contentText = "Play it now!";
		
		// What you see after you 'drop down' the notifications bar
				CharSequence contentTitle = "It's time to Play and learn English!";
		// setAutoCancel removes the notification once it is tapped.
		Notification.Builder builder = new Notification.Builder(this);
		builder.setContentIntent(pendingIntent)
		            .setSmallIcon(icon)
		            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
		            .setTicker("Play it now!")
		            .setWhen(System.currentTimeMillis())
		            .setAutoCancel(true)
		            .setContentTitle(contentTitle)
		            .setContentText(contentText);

		
		 // For Android version from 4.1 above
		        // Use Builder.build() to create Notification
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		            // The fixed id 123 makes each new reminder replace the previous one instead of
		            // piling up.
		            mNM.notify(NOTIFICATION, builder.build());
		        } 
		        // For Android version below 4.1
		        // Use Builder.getNotification() to create Notification
		        else {
		        	mNM.notify(NOTIFICATION, builder.getNotification());
		        }
		
		stopSelf(); // STOP THE SERVICE SO IT DOES NOT KEEP RUNNING IN THE BACKGROUND
	}
	
    /**
     * Class for clients to access.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with
     * IPC.
     */
    public class ServiceBinder extends Binder {
    	/**
    	 * Hands a bound client the running service instance directly, which works only within the
    	 * same process.
    	 */
    	NotifyService getService() {
            return NotifyService.this;
        }
    }
}
