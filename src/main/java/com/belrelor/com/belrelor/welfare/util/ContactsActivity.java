package com.belrelor.com.belrelor.welfare.util;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.login.ActivityClickListener;

/**
 * Contact picker screen opened from the main menu: its button (ActivityClickListener mode 3) opens
 * the phone's contact list, and the picked number is shown.
 */
public final class ContactsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public ActivityResultLauncher<Intent> requestLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        Button pick = new Button(this);
        pick.setText("Contacts");
        root.addView(pick);
        root.addView(number);
        setContentView(root);
        requestLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            try (Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    number.setText(cursor.getString(0));
                }
            }
        });
        pick.setOnClickListener(new ActivityClickListener(3, this));
    }
}
