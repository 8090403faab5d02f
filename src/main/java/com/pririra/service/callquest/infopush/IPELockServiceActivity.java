package com.pririra.service.callquest.infopush;

import android.app.Activity;

/**
 * Launcher SDK screen that is not in the tree; only what the tree calls on it
 * (registerReceiver, through app.zendatix.NotificationHelper).
 */
public class IPELockServiceActivity extends Activity {
}
