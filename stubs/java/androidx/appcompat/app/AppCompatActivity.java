/* Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat, an AAR): an Activity with the result API and lifecycle of FragmentActivity. */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
