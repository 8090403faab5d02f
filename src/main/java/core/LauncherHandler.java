package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.LauncherPririRaPreparation;
import com.pririra.launcher.data.LauncherTemporaryData;

/**
 * Steps of LauncherPririRaPreparation: a push token came (1000) or changed (2000), so the launcher
 * ID and token are kept and the start gates run; the config is current (3000) or was downloaded
 * (4000), so the launcher registers its token with the CallQuest server.
 */
public final class LauncherHandler extends Handler {
    private final LauncherPririRaPreparation preparation;

    public LauncherHandler(LauncherPririRaPreparation preparation, Looper looper) {
        super(looper);
        this.preparation = preparation;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LauncherPririRaPreparation.MESSAGE_RECEIVED_PUSH_TOKEN:
            case LauncherPririRaPreparation.MESSAGE_RECEIVED_PUSH_TOKEN_RESET:
                LauncherPririRaPreparation.updateLauncherAndToken(this.preparation, null, (String) msg.obj);
                break;
            case LauncherPririRaPreparation.MESSAGE_RECEIVED_PUSH_TOKEN_FINISH:
            case LauncherPririRaPreparation.MESSAGE_RECEIVED_CONFIG_DOWNLOAD_FINISH:
                Context context = LauncherPririRaPreparation.getContext(this.preparation);
                if (context == null) {
                    return;
                }
                LauncherTemporaryData temp = LauncherTemporaryData.getInstance();
                temp.init(context);
                LauncherPririRa.getInstance().requestFCCRegistration(
                        LauncherPririRaPreparation.fetchLauncherId(this.preparation), temp.getTempPNSToken());
                break;
            default:
                break;
        }
    }
}
