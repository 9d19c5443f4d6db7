/*
 * Broadcast receiver whose only work, for any intent it receives, is to refresh the network status
 * through Utils.initNetStatus.
 */
package com.alvovex.familyelement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvovex.familyelement.utils.Utils;

public class SyncReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Utils.initNetStatus(context);
	}
}
