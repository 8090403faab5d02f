/*
 * Shows a short toast with a custom layout near the bottom of the screen; a context that is not an
 * Activity gets no toast at all.
 */
package com.samsung.sds.uma.client.devkit.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.sds.uma.client.devkit.R;

public class ToastUtil {

	public static void showToast(Context context, String msg) {
		
		if(context instanceof Activity){
			Activity activity = (Activity) context;
			LayoutInflater inflater = activity.getLayoutInflater();
			// If the activity has no view with id toast_root, findViewById returns null and the
			// layout is inflated without a parent.
			View layout = inflater.inflate(R.layout.toast_msg_layout, (ViewGroup) activity.findViewById(R.id.toast_root));

			TextView toastMessage = (TextView) layout.findViewById(R.id.toast_message);
			toastMessage.setText(msg);

			Toast toast = new Toast(context);
			// Anchored to the bottom edge with a vertical offset of 120 pixels and no horizontal
			// offset.
			toast.setGravity(Gravity.BOTTOM, 0, 120);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
		
		
	}
}
