/* Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat, an AAR): an Activity with the result API and lifecycle of FragmentActivity. */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** The window's action bar (AppCompat's own bar here is the platform one). */
    public android.app.ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** As AppCompatActivity declares it: no nullness annotation, so Kotlin callers get a platform type. */
    @Override
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
