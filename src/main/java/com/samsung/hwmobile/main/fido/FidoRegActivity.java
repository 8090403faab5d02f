/*
 * Runs a registration flow in one activity and shows one step fragment at a time in the container.
 * The static start helpers put the invoker string and optional flags into the launching Intent.
 * onCreate reads those flags, sets up the title bar and opens either the retry step or the second
 * registration step. showStep records the step on screen in currentStep, and onBackPressed reads
 * it to decide whether back goes to step 2, does nothing, or asks the user to confirm cancelling.
 */
package com.samsung.hwmobile.main.fido;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import lib.hpp.base.util.DialogUtil;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;

public class FidoRegActivity extends BaseActivity {
	public static final String EXTRA_INVOKER = "INVOKER";
	public static final String EXTRA_IS_FROM_WEBVIEW = "IS_FROM_WEBVIEW";
	public static final String EXTRA_IS_FIDO_RETRY = "INTENT_IS_FIDO_RETRY";

	/**
	 * Step codes passed to showStep and stored in currentStep; STEP_NONE and STEP_RESERVED create
	 * no fragment in showStep.
	 */
	public static final int STEP_NONE = 0;
	public static final int STEP_REG_2 = 1;
	public static final int STEP_RESERVED = 2;
	public static final int STEP_NOTI = 3;
	public static final int STEP_RETRY = 4;
	public static final int STEP_ERROR = 5;

	private static final String INVOKE_FRAGMENT_KEY = "INVOKE_FRAGMENT";
	/**
	 * The key is private, so only startWithFlag and startWithRetry can set this extra; onCreate
	 * reads it into finishToMain and defaults to false.
	 */
	private static final String EXTRA_NEED_MAIN_ACTIVITY_FLAG = "INTENT_EXTRA_NEED_MAIN_ACTIVITY_INVOKE_WHEN_FINISH_FLAG";

	public final String TAG = "FidoRegActivity";
	private TextView titleView;

	private int currentStep = STEP_REG_2;
	private boolean finishToMain = false;
	private boolean isRetry = false;
	private boolean fromWebView = false;

	private FragmentManager fragmentManager;

	private FidoRegBaseFragment currentFragment;

	/**
	 * Same as startWithFlag with finishToMain false.
	 */
	public static void start(Context context, String invoker) {
		FidoRegActivity.startWithFlag(context, invoker, false);
	}

	/**
	 * The context must be an Activity because of the cast needed for startActivityForResult; any
	 * other Context throws ClassCastException.
	 */
	public static void startForResult(Context context, String invoker, int requestCode) {
		Intent fidoRegIntent = new Intent(context, FidoRegActivity.class);
		fidoRegIntent.putExtra(EXTRA_INVOKER, invoker);
		((Activity) context).startActivityForResult(fidoRegIntent, requestCode);
	}

	public static void startWithFlag(Context context, String invoker, boolean finishToMain) {
		Intent fidoRegIntent = new Intent(context, FidoRegActivity.class);
		fidoRegIntent.putExtra(EXTRA_INVOKER, invoker);
		fidoRegIntent.putExtra(EXTRA_NEED_MAIN_ACTIVITY_FLAG, finishToMain);
		context.startActivity(fidoRegIntent);
	}

	/**
	 * Has the same Activity cast as startForResult; it puts no main-activity flag, so finishToMain
	 * stays false in the launched activity.
	 */
	public static void startForResultFromWebView(Context context, String invoker, boolean isFromWebView, int requestCode) {
		Intent fidoRegIntent = new Intent(context, FidoRegActivity.class);
		fidoRegIntent.putExtra(EXTRA_INVOKER, invoker);
		fidoRegIntent.putExtra(EXTRA_IS_FROM_WEBVIEW, isFromWebView);
		((Activity) context).startActivityForResult(fidoRegIntent, requestCode);
	}

	public static void startWithRetry(Context context, String invoker, boolean finishToMain, boolean isRetry) {
		Intent fidoRegIntent = new Intent(context, FidoRegActivity.class);
		fidoRegIntent.putExtra(EXTRA_INVOKER, invoker);
		fidoRegIntent.putExtra(EXTRA_NEED_MAIN_ACTIVITY_FLAG, finishToMain);
		fidoRegIntent.putExtra(EXTRA_IS_FIDO_RETRY, isRetry);
		context.startActivity(fidoRegIntent);
	}

	private void initTitleBar() {
		titleView = findViewById(R.id.tv_top_title);
		titleView.setText(getResources().getString(R.string.fido_reg_title));
		findViewById(R.id.iv_top_left_button).setOnClickListener(backClickListener);
	}

	/**
	 * Sets both the text and background colours along with the enabled state, so the button's look
	 * always matches whether it responds.
	 */
	public void setButtonState(TextView button, boolean enabled) {
		button.setEnabled(enabled);

		if (enabled) {
			button.setTextColor(Color.parseColor("#ffffff"));
			button.setBackgroundColor(Color.parseColor("#f37321"));
		} else {
			button.setTextColor(Color.parseColor("#fafbfd"));
			button.setBackgroundColor(Color.parseColor("#b0cfe3"));
		}
	}

	/**
	 * Each call for a real step builds a new fragment and replaces the container with it, adding
	 * the transaction to the back stack. commitAllowingStateLoss lets the swap go through even
	 * after the activity state has been saved.
	 */
	public void showStep(int step) {
		String tag = "";
		switch (step) {
			case STEP_NONE:
				break;
			case STEP_REG_2:
				currentFragment = new FidoRegStep2Fragment();
				tag = "FidoRegStep2";
				break;
			case STEP_RESERVED:
				break;
			case STEP_NOTI:
				currentFragment = new FidoRegStepNotiFragment();
				tag = "FidoRegStepNoti";
				break;
			case STEP_RETRY:
				currentFragment = new FidoRegRetryFragment();
				tag = "FidoRegRetry";
				break;
			case STEP_ERROR:
				currentFragment = new FidoRegErrorFragment();
				tag = "FidoRegError";
				break;
		}
		fragmentManager
				.beginTransaction()
				.replace(R.id.ll_container, currentFragment, tag)
				.addToBackStack(null)
				.commitAllowingStateLoss();

		// Set after the transaction is queued, so onBackPressed sees the step that was just
		// requested.
		currentStep = step;
	}

	protected boolean isFromWebView() {
		return fromWebView;
	}

	/**
	 * super.onBackPressed is not called, so the back key never pops the entries that showStep
	 * adds. From the notification step it builds a new step-2 fragment, from the reserved step it
	 * does nothing, and from the other steps it shows a confirm dialog whose listeners get this
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		switch (currentStep) {
			case STEP_RESERVED:
				break;
			case STEP_NOTI:
				showStep(STEP_REG_2);
				break;
			case STEP_NONE:
			case STEP_REG_2:
			case STEP_RETRY:
			case STEP_ERROR:
				DialogUtil.showConfirmDialog(this, R.string.fido_msg_do_cancel, new CancelDialogYesListener(this), new CancelDialogNoListener(this));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fido_reg);

		// Extras missing from the Intent default to false, so a plain start opens step 2 with no
		// flags set.
		if (getIntent() != null) {
			finishToMain = getIntent().getBooleanExtra(EXTRA_NEED_MAIN_ACTIVITY_FLAG, false);
			isRetry = getIntent().getBooleanExtra(EXTRA_IS_FIDO_RETRY, false);
			fromWebView = getIntent().getBooleanExtra(EXTRA_IS_FROM_WEBVIEW, false);
		}

		// Must be set before showStep, which uses it to commit the first fragment.
		fragmentManager = getSupportFragmentManager();
		initTitleBar();
		showStep(isRetry ? STEP_RETRY : STEP_REG_2);
	}

	/**
	 * This field initialiser runs when the activity object is constructed, before onCreate, so
	 * initTitleBar can attach the listener.
	 */
	View.OnClickListener backClickListener = new BackButtonListener(this);
}
