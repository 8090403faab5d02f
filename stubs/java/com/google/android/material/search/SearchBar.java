package com.google.android.material.search;

import android.content.Context;
import android.widget.Toolbar;

/**
 * Stand-in for Material Components' SearchBar (AAR-only): a plain Toolbar.
 */
public class SearchBar extends Toolbar {
    public SearchBar(Context context) {
        super(context);
    }
}
