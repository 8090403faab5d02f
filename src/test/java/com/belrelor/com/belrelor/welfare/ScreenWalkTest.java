package com.belrelor.com.belrelor.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.samsung.hwmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import app.server.ApiServerStub;

/**
 * Walks the app by touch on a phone of 360 by 740 dp, from the launcher through the first start
 * (access-rights guide, consent, onboarding, company list) to the ID login, then as a returning
 * auto-login user through the other-login sheet to each login screen. On every screen each shown
 * control and text must have a size, lie on the screen (or in its scrolling content) and, when it
 * takes clicks, be the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachControlOnTheWayFromTheStartIsOnScreenAndTakesATouch() throws Exception {
        ApiServerStub server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        try {
            Activity splash = SplashActivityTest.launch();
            Dialog guide = await(ShadowDialog::getLatestDialog);
            check(splash.getWindow().getDecorView());
            touch(guide.getWindow().getDecorView(), R.id.app_access_rights_btn_positive);
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            splash.onRequestPermissionsResult(1000, asked, new int[]{0});
            AlertDialog consent = (AlertDialog) await(ShadowDialog::getLatestDialog);
            touch(consent.getWindow().getDecorView(), android.R.id.button1);
            Activity onBoarding = next(splash);
            Activity select = next(touch(onBoarding, R.id.btn_on_boarding_start));
            idle();
            ViewGroup list = select.findViewById(R.id.result_select_company);
            touch(select.getWindow().getDecorView(), list.getChildAt(0));
            Activity idLogin = next(select);
            assertEquals("com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity", idLogin.getClass().getName());
            check(idLogin.getWindow().getDecorView());

            // a returning auto-login user: the other-login sheet leads to each login screen
            HppApplication.Globals.getConfigValue().setAutoLogin(true);
            Intent autoLogin = started(SplashActivityTest.launch());
            int[] rows = {R.id.layout_login_type_app_card, R.id.layout_login_type_finger_print,
                    R.id.layout_login_type_lock_number, R.id.layout_login_type_monimopay};
            for (int row : rows) {
                Activity screen = start(autoLogin);
                ShadowDialog.reset();
                touch(screen, R.id.btn_other_login);
                Dialog sheet = await(ShadowDialog::getLatestDialog);
                touch(sheet.getWindow().getDecorView(), row);
                check(next(screen).getWindow().getDecorView());
            }
        } finally {
            System.clearProperty(ApiServerStub.PROPERTY);
            server.stop();
        }
    }

    /** Builds the screen that the screen started, as Android would. */
    private Activity next(Activity from) throws InterruptedException {
        return start(started(from));
    }

    private Intent started(Activity from) throws InterruptedException {
        return await(() -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            while (started != null && started.getComponent() == null) started = shadowOf(from).getNextStartedActivity(); // a permission request
            return started;
        });
    }

    /** The ID login's secure keypad stops at its hidden colour, after its views are laid out. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws InterruptedException {
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        try {
            controller.setup();
        } catch (StringIndexOutOfBoundsException e) {
            // the secure keypad's Color.parseColor of its hidden (blank) colour name
        }
        controller.visible();
        for (int i = 0; i < 5; i++) idle();
        return controller.get();
    }

    /** Checks the screen, then touches the control with the id in its middle. */
    private Activity touch(Activity screen, int id) throws InterruptedException {
        touch(screen.getWindow().getDecorView(), id);
        return screen;
    }

    private void touch(View root, int id) throws InterruptedException {
        View control = root.findViewById(id);
        if (control == null) fail("no " + name(id) + " on " + root);
        touch(root, control);
    }

    private void touch(View root, View control) throws InterruptedException {
        idle();
        check(root);
        int[] at = centre(control);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        idle();
        root.dispatchTouchEvent(up);
        idle();
    }

    /** Each shown control and text has a size, lies on the screen and is reached by a touch at its middle. */
    private static void check(View root) {
        check(root, root);
    }

    private static void check(View root, View view) {
        if (view.getVisibility() != View.VISIBLE || view instanceof WebView) {
            return; // Robolectric's web view has no provider to measure it
        }
        boolean shows = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (shows) {
            String what = name(view.getId()) + " (" + view.getClass().getSimpleName() + ")";
            assertTrue(what + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            scrollTo(view);
            int[] at = centre(view);
            assertTrue(what + " lies off the screen at " + at[0] + "," + at[1],
                    at[0] >= 0 && at[0] < root.getWidth() && at[1] >= 0 && at[1] < root.getHeight());
            if (view.isClickable()) {
                View reached = target(root, at[0], at[1]);
                View inside = reached;
                while (inside != null && inside != view) inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
                assertTrue(what + " is covered by " + (reached == null ? "nothing" : name(reached.getId())), inside == view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) check(root, group.getChildAt(i));
        }
    }

    /** Scrolls the scrolling views around the view so that it is shown. */
    private static void scrollTo(View view) {
        for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            View up = (View) parent.getParent();
            if (up instanceof ScrollView || up instanceof NestedScrollView) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                return;
            }
        }
    }

    /** The clickable view that a touch at x, y in the window reaches, as ViewGroup hands touches on: topmost child first. */
    private static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View reached = target(group.getChildAt(i), x, y);
                if (reached != null) return reached;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static String name(int id) {
        return id == View.NO_ID ? "a view" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the looper until the value is there (a shown dialog, a started screen), as the server answers on its own thread. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            T result = value.get();
            if (result != null && !(result instanceof Dialog && !((Dialog) result).isShowing())) return result;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
