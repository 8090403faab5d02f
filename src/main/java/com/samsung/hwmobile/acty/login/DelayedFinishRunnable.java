package com.samsung.hwmobile.acty.login;

/** Closes the login screen once the next screen's transition has begun. */
class DelayedFinishRunnable implements Runnable {
    private final LoginActivity activity;

    DelayedFinishRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
