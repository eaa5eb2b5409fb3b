/*
 * Turns each incoming push broadcast into a status-bar notification whose text is the broadcast's
 * "message" extra; tapping it starts MainActivity with the "pushNotification" extra set to true.
 */
package com.rensavex.epl;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.rensavex.epl.activities.MainActivity;

/**
 * Posts a notification for each push message; its tap opens MainActivity on the schedules.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	/**
	 * One fixed id for every push, so a new message replaces the notification still showing
	 * instead of stacking beside it.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent open = new Intent(context, MainActivity.class);
		open.putExtra("pushNotification", true);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent each time and
		// refreshes its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(NOTIFICATION_ID, builder.build());
	}
}
