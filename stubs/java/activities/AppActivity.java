// Stand-in for the analytics logger SDK's context holder (activities.AppActivity; served by no
// registry): the app context the logger keeps its sessions in.
package activities;

import android.content.Context;
import android.content.ContextWrapper;

public class AppActivity extends ContextWrapper {
    public AppActivity(Context base) {
        super(base);
    }
}
