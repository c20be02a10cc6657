// Stand-in for the maker's skin library (not served here). A skin package here is a small text
// file of properties (placeholder format, see src/main/assets/skin/*.dtskin):
//   background=#AARRGGBB   colour behind each activity's content
//   text=#AARRGGBB         colour of the text drawn straight on that background
// loadSkin(path) reads one, remembers the path (SkinPreference) and applies it to every live
// activity; loadSkin("") goes back to the app's own look. Activities are registered through
// ActivityLifecycleCallbacks (set up by init) and get the current skin each time they start;
// updateSkin(activity) applies it at once. Applying a skin sets the background of the content's
// root view and the text colour of TextViews drawn straight on it (no background of their own or
// of a parent below the root); the values each view had before are kept and put back when the
// default look returns.
package com.test.mike.myapplication.skin;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.mike.myapplication.utils.SkinPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

public class SkinChangeManager {

    private static final String TAG = "SkinChangeManager";
    private static SkinChangeManager instance;

    /** The skin in use: null for the app's own look. */
    private Skin current;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /** Original background of each view this class recoloured. */
    private final Map<View, Drawable> savedBackgrounds = new WeakHashMap<>();
    /** Original text colours of each TextView this class recoloured. */
    private final Map<TextView, ColorStateList> savedTextColors = new WeakHashMap<>();

    /** The colours of one skin package. */
    static final class Skin {
        final String path;
        final int background;
        final int text;

        Skin(String path, int background, int text) {
            this.path = path;
            this.background = background;
            this.text = text;
        }
    }

    public static synchronized SkinChangeManager getInstance() {
        if (instance == null) {
            instance = new SkinChangeManager();
        }
        return instance;
    }

    /** Registers every activity of the application and restores the skin chosen last time. */
    public static void init(Application application) {
        SkinPreference.init(application);
        final SkinChangeManager manager = getInstance();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                manager.register(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (manager.current != null) {
                    manager.updateSkin(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                manager.unregister(activity);
            }
        });
        String saved = SkinPreference.getInstance().getSkin();
        if (!TextUtils.isEmpty(saved)) {
            manager.current = read(saved);
        }
    }

    /**
     * Switches to the skin package at path ("" or null: the app's own look) and applies it to every
     * registered activity. A package that cannot be read leaves the current skin as it is.
     */
    public void loadSkin(String path) {
        if (TextUtils.isEmpty(path)) {
            current = null;
            SkinPreference.getInstance().setSkin("");
        } else {
            Skin skin = read(path);
            if (skin == null) {
                return;
            }
            current = skin;
            SkinPreference.getInstance().setSkin(path);
        }
        for (Activity activity : liveActivities()) {
            updateSkin(activity);
        }
    }

    /** Applies the current skin (or the app's own look) to the activity's views. */
    public void updateSkin(final Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSkin(activity);
                }
            });
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        if (current == null) {
            restore(root);
        } else {
            apply(root, current, true, true);
        }
    }

    // ---- internals ----

    private void register(Activity activity) {
        synchronized (activities) {
            activities.add(new WeakReference<>(activity));
        }
    }

    private void unregister(Activity activity) {
        synchronized (activities) {
            for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                Activity a = it.next().get();
                if (a == null || a == activity) {
                    it.remove();
                }
            }
        }
    }

    private List<Activity> liveActivities() {
        List<Activity> live = new ArrayList<>();
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity a = ref.get();
                if (a != null && !a.isFinishing()) {
                    live.add(a);
                }
            }
        }
        return live;
    }

    /** onSkin: no view between the root and this one has a background of its own. */
    private void apply(View view, Skin skin, boolean isRoot, boolean onSkin) {
        if (isRoot) {
            if (!savedBackgrounds.containsKey(view)) {
                savedBackgrounds.put(view, view.getBackground());
            }
            view.setBackgroundColor(skin.background);
        } else if (view.getBackground() != null) {
            onSkin = false;
        }
        if (onSkin && view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!savedTextColors.containsKey(tv)) {
                savedTextColors.put(tv, tv.getTextColors());
            }
            tv.setTextColor(skin.text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), skin, false, onSkin);
            }
        }
    }

    private void restore(View view) {
        if (savedBackgrounds.containsKey(view)) {
            view.setBackground(savedBackgrounds.remove(view));
        }
        if (view instanceof TextView && savedTextColors.containsKey(view)) {
            ((TextView) view).setTextColor(savedTextColors.remove(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                restore(group.getChildAt(i));
            }
        }
    }

    /** Reads a skin package file; null when it is missing or malformed. */
    static Skin read(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            Log.w(TAG, "no skin package at " + path);
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            return new Skin(path, Color.parseColor(p.getProperty("background", "").trim()),
                    Color.parseColor(p.getProperty("text", "").trim()));
        } catch (Exception e) {
            Log.w(TAG, "unreadable skin package " + path, e);
            return null;
        }
    }
}
