/*
 * A banner with a bell icon and a close button that shows itself by scaling and hides itself by
 * fading. It is visible only if the user's noti-blocked setting is off, the close button has not
 * cleared bubbleEnabled, and the caller asks for it. visibleState holds the target state and is
 * set before an animation starts, so a repeated request for the same state is ignored. Closing
 * also stores a closed flag in AppSettingPrefs and tells the registered BubbleListener.
 */
package com.samsung.hwmobile.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.SpringInterpolator;
import lib.hpp.base.net.model.NotiItem;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;

import java.util.ArrayList;
import java.util.List;

public class NotificationBubbleView extends LinearLayout implements View.OnClickListener {
	private View bellIcon;
	private View firstMessageView;
	private TextView secondMessageView;
	private View linkLogo;
	private View closeButton;
	private Activity activity;
	/**
	 * Cleared only by the close button; once false, updateVisibility and animateVisibility keep
	 * this instance GONE.
	 */
	private boolean bubbleEnabled = true;

	/**
	 * Of these callbacks, this class calls only onBubbleClosed.
	 */
	public interface BubbleListener {
		void onNotiUpdated(NotiItem noti);

		boolean shouldShowBubble();

		void onBubbleHidden();

		void onBubbleClosed();
	}

	private BubbleListener listener;

	/**
	 * Target visibility, updated before an animation starts rather than when it ends; writes go
	 * through the synchronized setter.
	 */
	int visibleState = View.GONE;
	private AnimatorSet showAnimator = new AnimatorSet();
	private AnimatorSet hideAnimator = new AnimatorSet();

	public NotificationBubbleView(Context context) {
		this(context, null);
	}

	public NotificationBubbleView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public NotificationBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Any context that is not an Activity throws ClassCastException here.
		this.activity = (Activity) context;
		initViews();
	}

	private int startRotation;
	private int endRotation;

	/**
	 * animate rotation for bell icon
	 */
	final void playBellAnimation() {
		// Rotates the bell from -30 degrees back to 0 over 600 ms with a spring interpolator, so
		// it swings and settles at rest; BellRotationListener gets the animation events.
		startRotation = -30;
		endRotation = 0;

		ObjectAnimator mLeftRightAnim = ObjectAnimator.ofFloat(bellIcon, "rotation", startRotation, endRotation);
		mLeftRightAnim.setDuration(600L);
		mLeftRightAnim.setInterpolator(new SpringInterpolator(1f, 3f));
		mLeftRightAnim.addListener(new BellRotationListener(this));
		mLeftRightAnim.start();
	}

	private void initViews() {
		LayoutInflater.from(activity).inflate(R.layout.layout_notification_banner, this);
		bellIcon = findViewById(R.id.iv_noti_bell);
		firstMessageView = findViewById(R.id.tv_message_first);
		secondMessageView = (TextView) findViewById(R.id.tv_message_second);
		linkLogo = findViewById(R.id.iv_link_logo);
		closeButton = findViewById(R.id.fl_noti_close);

		closeButton.setOnClickListener(this);

		// The pivot is on the top edge, length_245 from the left, so the scale-in grows out from
		// that point.
		setPivotX(HppApplication.getInstance().getResources().getDimension(R.dimen.length_245));
		setPivotY(0);
		setupAnimations();
	}

	private void onCloseClicked() {
		animateVisibility(false);
		// Stored in AppSettingPrefs so the closed flag outlives this view; this class only writes
		// it.
		AppSettingPrefs.getInstance().setBubbleClosed(true);
		bubbleEnabled = false;
		if (listener != null) {
			listener.onBubbleClosed();
		}
	}

	private void setupAnimations() {
		setupShowAnimator();
		setupHideAnimator();
	}

	private void setupHideAnimator() {
		List<Animator> animators = new ArrayList<Animator>();

		// Fades from full to zero alpha over 500 ms, and BubbleHideListener handles the animation
		// events.
		Animator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
		animators.add(alphaAnim);

		Animator[] animArray = animators.toArray(new Animator[animators.size()]);
		hideAnimator.addListener(new BubbleHideListener(this));
		hideAnimator.setDuration(500L);
		hideAnimator.playTogether(animArray);
	}

	private void setupShowAnimator() {
		List<Animator> animators = new ArrayList<Animator>();
		// Scales from 0 to 1 on both axes over 300 ms around the pivot set in initViews.
		Animator transAnim1 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
		Animator transAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
		animators.add(transAnim1);
		animators.add(transAnim2);

		Animator[] animArray = animators.toArray(new Animator[animators.size()]);
		showAnimator.addListener(new BubbleShowListener(this));
		showAnimator.setDuration(300L);
		showAnimator.playTogether(animArray);
	}

	/**
	 * Synchronized on the same monitor as animateVisibility.
	 */
	private synchronized void setNofiticationBubbleVisibleState(int visibility) {
		visibleState = visibility;
	}

	public void updateVisibility(boolean isShow) {
		// VISIBLE only when notifications are not blocked, the bubble was not closed and isShow is
		// true; for example, isShow true after a close still gives GONE.
		int visibility = !AppSettingPrefs.getInstance().isNotiBlocked() && bubbleEnabled && isShow ? View.VISIBLE : View.GONE;

		if (visibility == View.VISIBLE) {
			// Resets alpha because a finished hide animation leaves it at 0, which would keep a
			// VISIBLE bubble unseen.
			setAlpha(1.0f);   //100퍼센트알파값으로 변경
		}

		setNofiticationBubbleVisibleState(visibility);
		setVisibility(visibility);
	}

	public synchronized void animateVisibility(boolean isShow) {
		if (AppSettingPrefs.getInstance().isNotiBlocked()) {   //자체 블럭한 설정시, GONE
			setNofiticationBubbleVisibleState(GONE);

			setVisibility(View.GONE);
			return;
		} else {
			if (!bubbleEnabled) {
				setNofiticationBubbleVisibleState(View.GONE);

				setVisibility(View.GONE);
				return;
			}
		}

		// Evaluated as (visibleState == VISIBLE) == isShow, so a request that matches the recorded
		// state returns without animating.
		if (visibleState == View.VISIBLE == isShow) {  //visible 여부 동일은, 패스
			return;
		}

		AppLog.debug("test", " =============notificationBubbleVisibleWithAnimation========>>>>" + isShow);
		if (isShow) {
			// Cancelling the opposite animation first keeps both from running together, for
			// example a show that comes during a fade-out.
			if (hideAnimator.isRunning()) {
				hideAnimator.cancel();
			}

			// Recorded before start, so a repeated call while the animation runs hits the early
			// return above.
			setNofiticationBubbleVisibleState(View.VISIBLE);

			showAnimator.start();
		} else {
			if (showAnimator.isRunning()) {
				showAnimator.cancel();
			}

			setNofiticationBubbleVisibleState(View.GONE);

			hideAnimator.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fl_noti_close:
				onCloseClicked();
				break;
			default:
				break;
		}
	}

	public void setOnNotificationBubbleViewListener(BubbleListener listener) {
		this.listener = listener;
	}
}
