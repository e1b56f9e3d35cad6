package de.dralarex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, from the manifest's launcher entry, on Robolectric (see README):
 * -Dentry=N taps drawer entry N; prints the action-bar title and the drawer's entries and writes a
 * screenshot to -Dscreenshot (default target/screenshot.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        ListView drawer = activity.findViewById(R.id.left_drawer);
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) {
            int position = Integer.parseInt(entry);
            drawer.performItemClick(null, position, position);
        }
        // Draws frames as a display would, so animations end, while background work (the laundry
        // fetch) answers on the main looper.
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(new Canvas(bitmap));
            Thread.sleep(100);
        }
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            System.out.println("Drawer " + i + ": " + drawer.getAdapter().getItem(i));
        }

        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
