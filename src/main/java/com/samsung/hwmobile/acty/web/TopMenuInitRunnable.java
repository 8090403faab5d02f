package com.samsung.hwmobile.acty.web;

/**
 * After layout, the top bar's height is how far the hide animation moves it; the menu block then keeps the rest.
 */
class TopMenuInitRunnable implements Runnable {
    private final HybridWebComm activity;

    TopMenuInitRunnable(HybridWebComm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topMenuTranslation = activity.topMenuLayout.getHeight();
        activity.topMenuMinHeight = Math.max(0, activity.allMenu.getHeight() - activity.topMenuTranslation);
    }
}
