/*
 * Shows a list of authenticator entries, lets the user pick one, and returns the choice to the
 * calling activity as its result. onCreate parses the JSON strings in the "AuthenticatorInfoList"
 * extra into AuthenticatorInfoMessage objects, skips bad ones, and keeps a map from shown position
 * to extras index. The adapter draws each row from mAuthInfoList by position. A tap records
 * mPositionSelected and enables OK, which returns RESULT_OK with the mapped index. Back, Cancel, a
 * pause or a recreated instance each set RESULT_CANCELED and finish.
 */
package com.samsung.sds.fido.uaf.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.sds.fido.uaf.client.R;
import com.samsung.sds.fido.uaf.client.common.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementation for authenticator selection view
 */
public class AuthenticatorSelector extends Activity {
    private static final String TAG = AuthenticatorSelector.class.getSimpleName();
    /**
     * A null Integer stands for no selection, and the cancel result sends it as the index.
     */
    private static final Integer UNSELETED = null;
    /**
     * This field is static, so one toast is shared by all instances; it is reused on each long
     * press and cancelled on a tap.
     */
    private static android.widget.Toast mContentDescToast;
    private final List<AuthenticatorInfoMessage> mAuthInfoList;
    private Integer mPositionSelected;

    public AuthenticatorSelector() {
        mAuthInfoList = new ArrayList<>();
    }

    /**
     * The adapter is backed by the titles only, so its count matches mAuthInfoList, while getView
     * reads everything it shows from mAuthInfoList at the same position.
     */
    void loadAuthenticatorInfo() {
        final List<String> descList = new ArrayList<>();
        for (final AuthenticatorInfoMessage nextAuthInfo : mAuthInfoList) {
            descList.add(nextAuthInfo.getTitle());
        }
        final AuthenticatorAdapter authenticatorAdapter = new AuthenticatorAdapter(this, descList);

        final ListView listAuthenticator = findViewById(R.id.listAuthSelection);
        listAuthenticator.setAdapter(authenticatorAdapter);

        listAuthenticator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Log.v(TAG, "Clicked at " + position);

                final AuthenticatorAdapter authAdapter = (AuthenticatorAdapter) parent.getAdapter();
                // Redrawing the rows makes getView reset every radio button from
                // mPositionSelected.
                authAdapter.notifyDataSetChanged();

                // Destroy, in the case content description toast is showing now
                if (mContentDescToast != null) {
                    mContentDescToast.cancel();
                    mContentDescToast = null;
                }

                // The OK button is enabled only after this assignment, so the OK handler never
                // unboxes UNSELETED.
                mPositionSelected = position;

                final Button okButton = findViewById(R.id.okButton);
                okButton.setEnabled(true);
            }
        });
        listAuthenticator.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id) {
                final AuthenticatorAdapter authAdapter = (AuthenticatorAdapter) parent.getAdapter();
                authAdapter.notifyDataSetChanged();

                final Context context = view.getContext();
                // This is the "[title]" plus description text set in getView; when it is missing,
                // the handler returns false and the long press is not consumed.
                final String contentDesc = (String) view.getContentDescription();

                if (contentDesc == null || contentDesc.isEmpty() == true) {
                    return false;
                }

                // Create Toast UI
                if (mContentDescToast != null) {
                    mContentDescToast.setText(contentDesc);
                } else {
                    mContentDescToast = Toast.makeText(context, contentDesc, Toast.LENGTH_LONG);
                }
                mContentDescToast.show();

                // Returning true consumes the long press once the toast is shown.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.v(TAG, "onBackPressed() is clicked");
        // The cancel result must be set before super.onBackPressed finishes the activity.
        sendCancelMessage();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.v(TAG, "Enter onCreate(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);

        setTheme(getApplicationInfo().theme);
        // Gives a transparent background and no title bar; requestWindowFeature must run before
        // setContentView, or Android throws.
        this.getTheme().applyStyle(R.style.BackgroundTransparent, true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A non-null state means the system recreated the activity; the selection is then
        // abandoned with a cancel result instead of being rebuilt.
        if (savedInstanceState != null) {
            Log.d(TAG, "Authenticator Selector Activity is finished. because it is resumed.");
            sendCancelMessage();
            super.finish();
            return;
        }

        setContentView(R.layout.abd_clt_authenticator_selection);
        // The extra must be present, because a null list makes the loop below throw
        // NullPointerException.
        final ArrayList<String> jsonDataArray = getIntent().getStringArrayListExtra("AuthenticatorInfoList");

        // Entries that fail to parse are skipped. The result index is mapped back to the original
        // extras list.
        final List<Integer> originalIndexList = new ArrayList<>();
        // nextIndex counts every extras entry, parsed or not. For extras [A, bad, C], the list
        // holds A and C and originalIndexList holds [0, 2], so picking the second row returns
        // index 2.
        int nextIndex = 0;
        for (final String nextJsonData : jsonDataArray) {
            try {
                final AuthenticatorInfoMessage authInfo = AuthenticatorInfoMessage.fromJson(nextJsonData);
                mAuthInfoList.add(authInfo);
                originalIndexList.add(nextIndex);
            } catch (IllegalArgumentException | IllegalStateException unknown) {
                Log.w(TAG, "AuthenticatorInfoMessage.fromJson(authenticatorInfo=" + nextJsonData + ")"
                        + " occurred Exception.");
            }
            nextIndex++;
        }
        mPositionSelected = UNSELETED;

        loadAuthenticatorInfo();

        Button okButton;
        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "OK button is clicked");

                Intent intent = new Intent();
                intent.putExtra("IsSelected", true);
                // The index is a boxed Integer mapped back to the extras list and is stored as a
                // Serializable extra.
                intent.putExtra("AuthenticatorInfoSelectedIndex", originalIndexList.get(mPositionSelected));
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        okButton.setEnabled(false);

        Button cancelButton;
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "Cancel button is clicked");

                sendCancelMessage();

                finish();
            }
        });
        cancelButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        Log.v(TAG, "Enter onPause()");
        // Any pause, such as another window coming to the front, cancels the selection and closes
        // this view.
        super.onPause();
        sendCancelMessage();

        finish();
    }

    /**
     * Sets RESULT_CANCELED with IsSelected false and a null index as a Serializable extra; it only
     * sets the result, and its callers finish the activity.
     */
    void sendCancelMessage() {
        Intent intent = new Intent();
        intent.putExtra("IsSelected", false);
        intent.putExtra("AuthenticatorInfoSelectedIndex", UNSELETED);
        setResult(RESULT_CANCELED, intent);
    }

    class AuthenticatorAdapter extends ArrayAdapter<String> {
        public AuthenticatorAdapter(final Activity context, final List<String> selectionList) {
            super(context, R.layout.abd_clt_list_authenticator_selection, selectionList);
        }

        /**
         * Uses the entry's data URL icon, or the bundled no-image drawable when that gives no
         * bitmap; the drawable is decoded again on every call.
         */
        private Bitmap loadIcon(final int position, final View view) {
            final AuthenticatorInfoMessage authInfo = mAuthInfoList.get(position);

            final Bitmap iconImage = authInfo.getIconBitmap();

            if (iconImage == null) {
                final Bitmap noimagePicture = BitmapFactory.decodeResource(view.getResources(), R.drawable.abd_clt_noimg);
                return noimagePicture;
            } else {
                return iconImage;
            }
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Row views are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag, and a recycled row reuses that holder, so every field below must be
            // set for each position.
            View authenticatorSelectionView = convertView;
            ViewHolder holder;

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (authenticatorSelectionView == null) {
                authenticatorSelectionView = inflater.inflate(R.layout.abd_clt_list_authenticator_selection, null);
                holder = new ViewHolder();
                holder.title = authenticatorSelectionView.findViewById(R.id.textTitle);
                holder.description = authenticatorSelectionView.findViewById(R.id.textDesc);
                holder.icon = authenticatorSelectionView.findViewById(R.id.imageAuthenticator);
                holder.selection = authenticatorSelectionView.findViewById(R.id.radioSelection);
                authenticatorSelectionView.setTag(holder);
            } else {
                holder = (ViewHolder) authenticatorSelectionView.getTag();
            }

            final AuthenticatorInfoMessage authInfo = mAuthInfoList.get(position);
            final String title = authInfo.getTitle();
            holder.title.setText(title);

            final String desc = authInfo.getDescription();
            holder.description.setText(desc);

            final Bitmap iconImage = loadIcon(position, authenticatorSelectionView);
            holder.icon.setImageBitmap(iconImage);

            // Comparing with the null UNSELETED first keeps the unboxing in position ==
            // mPositionSelected from throwing before any tap.
            holder.selection.setChecked(mPositionSelected != UNSELETED && position == mPositionSelected ? true : false);

            // For title "A" and description "B", the content description is "[A]", a newline, then
            // "B"; the long-press handler shows it in a toast.
            final String contentText = new StringBuilder().append('[').append(title).append(']')
                    .append('\n').append(desc).toString();
            authenticatorSelectionView.setContentDescription(contentText);

            return authenticatorSelectionView;
        }

        private class ViewHolder {
            TextView title;
            TextView description;
            ImageView icon;
            RadioButton selection;
        }
    }


}
