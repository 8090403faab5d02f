/*
 * Shows the user names passed in the launching intent's "USER_NAME" string-list extra as a
 * single-choice list and returns the chosen one to the caller. Tapping a row stores its position
 * in selectedIndex and enables OK, and the adapter reads selectedIndex each time it draws a row to
 * decide which radio button is checked. OK returns result code -1 (RESULT_OK) with the index and
 * name. Cancel and Back both go through cancelSelection, which returns result code 0 with
 * IsUserSelected false.
 */
package com.samsung.sds.fido.uaf.asm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.sds.fido.uaf.asm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectorUI extends Activity
{
    /**
     * The adapter's getView reads names from this list by position, not from its own list, so both
     * lists must hold the same names in the same order.
     */
    private final List<String> users;
    private String selectedUser;
    /**
     * Stays null until a row is tapped. OK is enabled only by the item-click listener, so the OK
     * handler never unboxes a null index.
     */
    private Integer selectedIndex;
    private static final String TAG;

    static {
        TAG = SelectorUI.class.getSimpleName();
    }

    public SelectorUI() {
        super();
        this.users = new ArrayList<String>();
    }

    private void setupUserList() {
        // Copies users into a separate list for the adapter. The names are only added in onCreate
        // before this runs, so the adapter's count and the users list stay in step.
        final List<String> userList = new ArrayList<String>();
        final Iterator<String> iterator = this.users.iterator();
        while (iterator.hasNext()) {
            userList.add(iterator.next());
        }
        final UserListAdapter adapter = new UserListAdapter(this, userList);
        final ListView listView = (ListView)this.findViewById(R.id.listUserSelector);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener)new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> adapterView, final View view, final int selectedIndex, final long n) {
                ((UserListAdapter)adapterView.getAdapter()).notifyDataSetChanged();
                // The redraw requested just above is carried out on a later layout pass, so rows
                // are rebound after this assignment and the checked radio moves to the tapped row.
                SelectorUI.this.selectedIndex = selectedIndex;
                ((Button)SelectorUI.this.findViewById(R.id.okButton)).setEnabled(true);
            }
        });
    }

    /**
     * Both fields are cleared before the extras are put, so the caller receives a null index and
     * user. This method sets the result but does not finish the activity; its callers do that.
     */
    final void cancelSelection() {
        this.selectedIndex = null;
        this.selectedUser = null;
        final Intent intent = new Intent();
        intent.putExtra("IsUserSelected", false);
        intent.putExtra("UserSelectedIndex", this.selectedIndex);
        intent.putExtra("UserSelectedUser", this.selectedUser);
        this.setResult(0, intent);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive these extras.
        this.cancelSelection();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        new StringBuilder("Enter onCreate(").append(bundle).append(")");
        super.onCreate(bundle);
        this.setContentView(R.layout.abd_asm_user_selector);
        // Requires the launching intent to carry this extra, because the loop below iterates it
        // directly.
        final ArrayList<String> stringArrayListExtra = this.getIntent().getStringArrayListExtra("USER_NAME");
        final Button button = (Button)this.findViewById(R.id.okButton);
        for (final String userName : stringArrayListExtra) {
            try {
                this.users.add(userName);
            }
            catch (IllegalArgumentException | IllegalStateException obj) {
            }
        }
        this.setupUserList();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // For example, tapping the third row stores 2, so users.get(2) is returned as
                // UserSelectedUser together with UserSelectedIndex 2.
                SelectorUI.this.selectedUser = SelectorUI.this.users.get(SelectorUI.this.selectedIndex);
                final Intent intent = new Intent();
                intent.putExtra("IsUserSelected", true);
                intent.putExtra("UserSelectedIndex", SelectorUI.this.selectedIndex);
                intent.putExtra("UserSelectedUser", SelectorUI.this.selectedUser);
                SelectorUI.this.setResult(-1, intent);
                SelectorUI.this.finish();
            }
        });
        // Stays disabled until a row is tapped, which prevents confirming with no selection.
        button.setEnabled(false);
        final Button button2 = (Button)this.findViewById(R.id.cancelButton);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                SelectorUI.this.cancelSelection();
                SelectorUI.this.finish();
            }
        });
        button2.setEnabled(true);
    }

    final class UserListAdapter extends ArrayAdapter<String>
    {
        public UserListAdapter(final Activity activity, final List<String> list) {
            super(activity, R.layout.abd_asm_list_user_selector, list);
        }

        @Override
        public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
            final LayoutInflater layoutInflater = (LayoutInflater)SelectorUI.this.getSystemService("layout_inflater");
            ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle, and its child views are
            // cached in a ViewHolder stored as the tag. A recycled row reuses that holder and
            // skips the findViewById lookups.
            if (inflate == null) {
                inflate = layoutInflater.inflate(R.layout.abd_asm_list_user_selector, (ViewGroup)null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView)inflate.findViewById(R.id.textTitle);
                viewHolder.radioButton = (RadioButton)inflate.findViewById(R.id.radioSelection);
                inflate.setTag((Object)viewHolder);
            }
            else {
                viewHolder = (ViewHolder)inflate.getTag();
            }
            final String userName = SelectorUI.this.users.get(n);
            viewHolder.titleView.setText(userName);
            // The checked state is set in both branches because a recycled row may still be
            // checked from the position it showed before.
            if (SelectorUI.this.selectedIndex != null && n == SelectorUI.this.selectedIndex) {
                viewHolder.radioButton.setChecked(true);
            }
            else {
                viewHolder.radioButton.setChecked(false);
            }
            // The accessibility description is the name in brackets, a newline, then the name
            // again; for "user1" that is "[user1]\nuser1".
            inflate.setContentDescription((CharSequence)("[" + userName + "]\n" + userName));
            return inflate;
        }

        private final class ViewHolder
        {
            TextView titleView;
            RadioButton radioButton;

            private ViewHolder() {
                super();
            }
        }
    }
}
