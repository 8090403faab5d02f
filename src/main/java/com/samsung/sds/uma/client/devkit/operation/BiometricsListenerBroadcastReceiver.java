/*
 * Receives broadcasts about a biometric prompt and forwards them to a listener fetched from
 * UmaOperationHolder with the operation key given at construction. The intent action selects one
 * of four listener calls. For the finished action, numeric status extras are turned into one
 * result code, which is passed to onBiometricsFinished along with the failCount extra.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.sds.uma.client.devkit.UmaDevKit;

public class BiometricsListenerBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = BiometricsListenerBroadcastReceiver.class.getSimpleName();
    /**
     * Stays null when the receiver is built with a null key.
     */
    private UmaDevKit.UmaBiometricsAuthenticationListener biometricsListener;

    public BiometricsListenerBroadcastReceiver(String apiOperationKey) {
        if (apiOperationKey != null) {
            biometricsListener = UmaOperationHolder.takeBiometricsListener(apiOperationKey);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Log.d(logTag, "######### BiometricsListenerBroadcastReceiver is called: " + action);
        if (action == null) {
            return;
        }

        // Actions map to an index first; unknown actions get -1, which matches no case below, so
        // no listener method is called.
        int callbackIdx;
        switch (action) {
            case "biometrics_broadcast_on_ready":
                callbackIdx = 0;
                break;
            case "biometrics_broadcast_on_started":
                callbackIdx = 1;
                break;
            case "biometrics_broadcast_on_finished":
                callbackIdx = 2;
                break;
            case "biometrics_broadcast_on_completed":
                callbackIdx = 3;
                break;
            default:
                callbackIdx = -1;
                break;
        }

        switch (callbackIdx) {
            case 0:
                biometricsListener.onBiometricsReady();
                break;
            case 1:
                biometricsListener.onBiometricsStarted();
                break;
            case 2:
                // Missing extras read as -1, which the checks below treat as absent.
                int androidBioHelpStatus = intent.getIntExtra("androidBioHelpStatus", -1);
                int androidBioErrorCode = intent.getIntExtra("androidBioErrorCode", -1);
                int spassHelpStatus = intent.getIntExtra("spassStatus", -1);

                int result = -1;

                // Inspect Spass status
                if (-1 != spassHelpStatus) {
                    // spassStatus is mapped first, for example 4 to 9 and both 7 and 51 to 11; 8
                    // returns without calling the listener, and unlisted values give -1.
                    switch (spassHelpStatus) {
                        case 0:
                            result = 0;
                            break;
                        case 4:
                            result = 9;
                            break;
                        case 7:
                        case 51:
                            result = 11;
                            break;
                        case 8:
                            return;
                        case 12:
                            result = 3;
                            break;
                        case 16:
                            result = 22;
                            break;
                        case 99:
                            result = 7;
                            break;
                        default:
                            result = -1;
                            break;
                    }
                }

                // Inspect Android Biometrics help status, otherwise its error code
                if (-1 != androidBioHelpStatus) {
                    // When androidBioHelpStatus is present, its values 0 to 5 pass through
                    // unchanged and replace any spass result, while other values keep that result;
                    // for example spassStatus 12 with help status 2 finishes with 2.
                    switch (androidBioHelpStatus) {
                        case 0:
                            result = 0;
                            break;
                        case 1:
                            result = 1;
                            break;
                        case 2:
                            result = 2;
                            break;
                        case 3:
                            result = 3;
                            break;
                        case 4:
                            result = 4;
                            break;
                        case 5:
                            result = 5;
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a help status the error code is checked instead; 5 returns without
                    // calling the listener, and unlisted codes, including a missing -1, keep the
                    // earlier result, so spassStatus 4 alone finishes with 9.
                    switch (androidBioErrorCode) {
                        case 0:
                            result = 0;
                            break;
                        case 1:
                            result = 6;
                            break;
                        case 2:
                            result = 11;
                            break;
                        case 3:
                            result = 9;
                            break;
                        case 4:
                            result = 8;
                            break;
                        case 5:
                            return;
                        case 7:
                            result = 7;
                            break;
                        case 22:
                            result = 22;
                            break;
                        default:
                            break;
                    }
                }

                Intent resultIntent = new Intent();
                // Only failCount is passed on, and it defaults to -1 when the broadcast lacks it.
                resultIntent.putExtra("failCount", intent.getIntExtra("failCount", -1));

                biometricsListener.onBiometricsFinished(result, resultIntent);
                break;
            case 3:
                biometricsListener.onBiometricsCompleted();
                break;
        }
    }
}
