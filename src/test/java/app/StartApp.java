package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.server.ApiServerStub;

/**
 * Starts the app as Android would (README's start command, `mvn -B -o -Dtest=StartApp test`): the
 * API server stand-in up, hpp.server.url pointed at it, the manifest's Application, then the
 * manifest's launcher activity. Prints the texts on screen once the start has settled and writes
 * the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void startTheApp() throws Exception {
        ApiServerStub server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof HppApplication);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(cm.getActiveNetwork());
            }
            Activity activity = controller.start().resume().visible().get();

            // the start settles when the health check has answered and the first dialog is up
            long end = System.currentTimeMillis() + 15000;
            Dialog dialog = null;
            while (System.currentTimeMillis() < end && dialog == null) {
                shadowOf(Looper.getMainLooper()).idle();
                Dialog latest = ShadowDialog.getLatestDialog();
                if (latest != null && latest.isShowing()) dialog = latest;
                Thread.sleep(20);
            }

            List<String> texts = new ArrayList<>();
            View screen = activity.getWindow().getDecorView();
            collect(screen, texts);
            if (dialog != null) collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + activity.getClass().getName() + (dialog != null ? " with a dialog" : ""));
            for (String text : texts) System.out.println("  " + text);

            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialog != null) {
                View dialogView = dialog.getWindow().getDecorView();
                canvas.drawColor(Color.argb(96, 0, 0, 0));
                canvas.save();
                canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());

            assertEquals("com.belrelor.com.belrelor.welfare.SplashActivity", launcher.getName());
            assertTrue("the first start shows the access-rights guide", texts.contains("접근권한 안내"));
            assertTrue(png.length() > 0);
        } finally {
            System.clearProperty(ApiServerStub.PROPERTY);
            server.stop();
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
