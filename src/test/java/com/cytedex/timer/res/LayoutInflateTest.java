/*
 * Inflates every XML file under src/main/res/layout and collects each failure instead of stopping
 * at the first. A layout goes through its generated binding class when bindingOf finds one and
 * inflateOf finds a usable inflate, and through its R.layout id otherwise. The final message lists
 * every layout that threw, each with its deepest cause.
 */
package com.cytedex.timer.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cytedex.timer.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app opens: through its binding class's inflate (which checks each bound id
 * and view type), or by R.layout id where there is no binding class or it has no inflate. Fails listing every layout
 * that throws.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory, so the test must run from the module
        // folder; the next assertion fails if nothing is found there.
        File[] files = new File("src/main/res/layout").listFiles((d, n) -> n.endsWith(".xml"));
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failures = new ArrayList<>();
        int viaBinding = 0;
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                Method inflate = inflateOf(bindingOf(name));
                if (inflate == null) {
                    Field id = R.layout.class.getField(name);
                    // A throwaway FrameLayout parent gives layout params with attachToRoot false.
                    inflater.inflate(id.getInt(null), new FrameLayout(activity), false);
                } else if (inflate.getParameterCount() == 1) {
                    viaBinding++;
                    inflate.invoke(null, inflater);
                } else {
                    viaBinding++;
                    // Merge layouts only have the two-argument inflate, which needs a real parent.
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (Throwable t) {
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // Checks that the name mapping actually finds binding classes; if it matched none, every
        // layout would quietly take the R.layout path.
        assertTrue("binding classes found", viaBinding > 40);
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The binding's inflate(LayoutInflater), or inflate(LayoutInflater, ViewGroup) of a merge layout. */
    private static Method inflateOf(Class<?> binding) {
        // Returns null for a missing binding class, which sends the caller to the R.layout path.
        if (binding == null) return null;
        for (Method m : binding.getMethods()) {
            // The one-argument form is preferred; the two-argument ViewGroup form is tried only
            // when it is absent.
            if (m.getName().equals("inflate") && m.getParameterCount() == 1) return m;
        }
        for (Method m : binding.getMethods()) {
            if (m.getName().equals("inflate") && m.getParameterCount() == 2
                    && m.getParameterTypes()[1] == android.view.ViewGroup.class) return m;
        }
        return null;
    }

    private static Class<?> bindingOf(String layout) {
        StringBuilder cls = new StringBuilder("com.cytedex.timer.databinding.");
        // Builds the class name in camel case: "activity_count_down" gives
        // ActivityCountDownBinding, and empty parts from doubled underscores are skipped.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName(cls.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
