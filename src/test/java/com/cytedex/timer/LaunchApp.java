/*
 * Starts the manifest's launcher activity under Robolectric with native graphics, and leaves a
 * text dump and an image for a person to read. launch() resolves and builds the activity and then
 * lets the main looper run for a second. windowRoots() collects every window root through
 * reflection and falls back to the decor view alone. dump() prints each visible view with its id,
 * text and bounds, and capture() draws the windows into one PNG.
 */
package com.cytedex.timer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Start the app": boots the launcher activity named in the manifest under Robolectric with the
 * manifest's Application, prints the view tree of what shows (ids, texts) and writes
 * target/screenshots/launch.png. No assertions. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limited to the app's own package, so no activity from another package can match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Uses the first activity that matches.
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Prints a message and returns without failing when the class named in the manifest
            // does not load.
            System.out.println("== launcher " + ri.activityInfo.name + " is not built yet (app " + app.getClass().getName() + ")");
            return;
        }
        // Sets the component explicitly, so the intent names the resolved activity.
        main.setClassName(app, cls.getName());
        // The manifest's providers are not started by Robolectric; the process lifecycle that App
        // observes is started here, as its provider would on a device.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Activity a = Robolectric.buildActivity(cls, main).setup().get();
        // Runs one second of main-looper time, so delayed work at launch runs before the dump.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("== app " + app.getClass().getName() + " launched " + cls.getName());
        java.util.List<View> roots = windowRoots(a);
        for (View root : roots) dump(root, "");
        System.out.println("== screenshot " + capture(roots, "launch").getAbsolutePath());
    }

    /** The activity's decor view plus any dialog or popup windows shown over it. */
    static java.util.List<View> windowRoots(Activity a) {
        java.util.List<View> roots = new java.util.ArrayList<>();
        try {
            // WindowManagerGlobal.mViews holds the root view of every window added, which includes
            // dialogs and popups.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            roots.addAll((java.util.List<View>) f.get(global));
        } catch (Exception e) {
            // If the reflection fails in any way, only the activity's own window is returned.
            roots.add(a.getWindow().getDecorView());
        }
        return roots;
    }

    /** Draws the first window and then each window over it (dialogs centred, behind a dim). */
    static File capture(java.util.List<View> roots, String name) throws Exception {
        View decor = roots.get(0);
        // createBitmap rejects a size of zero, so an unlaid-out decor still gives a 1×1 bitmap.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        for (View w : roots.subList(1, roots.size())) {
            // Half-transparent black, and each further window adds another dim layer.
            canvas.drawColor(0x80000000);
            canvas.save();
            // Centres the window: a 1080×1920 bitmap with an 800×600 dialog is shifted by (140,
            // 660).
            canvas.translate((bmp.getWidth() - w.getWidth()) / 2f, (bmp.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        // The path is relative to the working directory the tests run in.
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void dump(View v, String indent) {
        // Skips invisible and gone views along with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) {
        // Ids with no resource entry are printed as their number.
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return Integer.toString(v.getId()); }
    }
}
