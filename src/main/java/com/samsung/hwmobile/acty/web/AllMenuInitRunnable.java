package com.samsung.hwmobile.acty.web;

/**
 * After layout, takes the full height of the menu block as the height the show animation returns to.
 */
class AllMenuInitRunnable implements Runnable {
    private final HybridWebComm activity;

    AllMenuInitRunnable(HybridWebComm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topMenuHeight = activity.allMenu.getHeight();
    }
}
