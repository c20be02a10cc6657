/*
 * A process-wide skin controller. init stores the Application and creates the single instance,
 * which registers activity lifecycle callbacks and reloads the skin path saved in SkinSettings.
 * loadSkin either clears the skin or loads an external package's resources into ResourceProvider,
 * then notifies observers in both cases. getInstance returns null until init has run.
 */
package app.typeface;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Observable;

import skin.ResourceProvider;
import skin.SkinSettings;

public class SkinManager extends Observable {

    private static final String TAG = SkinManager.class.getSimpleName();
    private static Application app;
    private static SkinManager instance = null;
    private SkinLifecycleCallbacks lifecycleCallbacks;

    public static SkinManager getInstance() {
        return instance;
    }

    public static void init(Application appContext) {
        app = appContext;
        synchronized (SkinManager.class) {
            if (instance == null) {
                instance = new SkinManager();
            }
        }
    }

    /**
     * Reads the static app field, so it relies on init having stored the Application before
     * constructing.
     */
    public SkinManager() {
        SkinSettings.init(app);
        ResourceProvider.init(app);
        lifecycleCallbacks = new SkinLifecycleCallbacks();
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        loadSkin(SkinSettings.getInstance().getSkinPath());
    }

    public void loadSkin(String name) {
        if (TextUtils.isEmpty(name)) {
            SkinSettings.getInstance().setSkinPath("");
            ResourceProvider.getInstance().reset();
        } else {
            try {
                // load the skin package's resources through a separate AssetManager
                AssetManager assetManager = AssetManager.class.newInstance();
                // addAssetPath is reached by reflection and pointed at the archive path. The
                // Resources built below reuse the app's display metrics and configuration, so
                // sizes and qualifiers match the running app.
                Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                addAssetPath.setAccessible(true);
                addAssetPath.invoke(assetManager, name);
                Resources appResources = app.getResources();
                String packageName = app.getPackageManager().getPackageArchiveInfo(name, PackageManager.GET_ACTIVITIES).packageName;
                Resources skinResource = new Resources(assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());
                Log.e(TAG, "package Name : " + packageName);
                ResourceProvider.getInstance().setSkinResources(skinResource, packageName);
                SkinSettings.getInstance().setSkinPath(name);
            } catch (Exception e) {
                // Any failure lands here, including an archive whose package info cannot be read.
                // The saved path is left as it was, and observers are still notified below.
                e.printStackTrace();
            }
        }
        // setChanged is required, otherwise notifyObservers calls no observer at all.
        setChanged();
        notifyObservers();
    }

    public void updateActivity(Activity activity) {
        lifecycleCallbacks.applySkin(activity);
    }
}
