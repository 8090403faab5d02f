package com.pririra.service.callquest.visualLink;

import android.app.Activity;

/**
 * Launcher SDK visual-link web screen that is not in the tree; only what the tree calls on it
 * (registerReceiver, through app.zendatix.NotificationHelper).
 */
public class VLWebView extends Activity {
}
