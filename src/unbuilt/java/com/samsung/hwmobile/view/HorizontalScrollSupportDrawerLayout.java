/*
 * A DrawerLayout that reaches its private right-edge ViewDragHelper by reflection so the width of
 * the right drag edge can be read and changed at runtime. Touches that TouchEdgeChecker reports as
 * edge touches are not intercepted, so they go on to the children instead of dragging the drawer.
 * Exceptions from the reflection and from the superclass touch handlers are logged and turned into
 * a "not handled" result.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import b.i.b.h.AppLog;

import java.lang.reflect.Field;

public class HorizontalScrollSupportDrawerLayout extends DrawerLayout {

    private static final String TAG = "HorizontalScrollSupportDrawerLayout";
    /**
     * Both start at the dragger's original edge size; currentEdgeSize follows setCustomEdgeSize,
     * while initialEdgeSize keeps the original so callers can go back to it.
     */
    private int currentEdgeSize;
    private int initialEdgeSize;
    private Field rightDraggerField;
    private ViewDragHelper rightDragger;
    private Field edgeSizeField;
    private View drawerView;

    public HorizontalScrollSupportDrawerLayout(Context context) {
        this(context, null);
    }

    public HorizontalScrollSupportDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollSupportDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSizeReflection();
    }

    /**
     * Accessing mRightDragger and mEdgeSize via reflection
     */
    private void initEdgeSizeReflection() {
        try {
            // mRightDragger reflection
            rightDraggerField = DrawerLayout.class.getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            rightDragger = (ViewDragHelper) rightDraggerField.get(this);

            // mEdgeSize reflection
            edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            initialEdgeSize = edgeSizeField.getInt(rightDragger);
            currentEdgeSize = initialEdgeSize;

        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    public int getCurrentEdgeSize() {
        return currentEdgeSize;
    }

    public int getInitialEdgeSize() {
        return initialEdgeSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (drawerView == null) {
                super.onInterceptTouchEvent(event);
            }
            // Raw screen coordinates are passed, so TouchEdgeChecker works in screen space, not in
            // this layout's local space; returning false leaves the touch to the children.
            if (TouchEdgeChecker.getInstance().isEdgeTouch(event.getRawX(), event.getRawY())) {
                return false;
            } else {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            AppLog.logException(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any exception from the superclass is logged and the touch is reported as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            AppLog.logException(e);
            return false;
        }
    }

    /**
     * Overriding our custom edge size for right side
     */
    public void setCustomEdgeSize(int edgeSizeInPixels) {
        // For example, setCustomEdgeSize(48) writes 48 pixels into the right dragger's edge size;
        // if the reflection failed earlier, the exception is caught and currentEdgeSize keeps its
        // old value.
        try {
            edgeSizeField.setInt(rightDragger, edgeSizeInPixels);
            currentEdgeSize = edgeSizeInPixels;
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Stored for onInterceptTouchEvent, which only checks whether it is null.
     */
    public void setDrawerView(View drawerView) {
        this.drawerView = drawerView;
    }
}
