/*
 * Stand-in for Material Components' com.google.android.material.bottomsheet.BottomSheetBehavior
 * (AAR only): keeps the sheet's state (3 expanded, 4 collapsed, 5 hidden) that the app sets.
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    int state = 4;

    public void setState(int state) {
        this.state = state;
    }
}
