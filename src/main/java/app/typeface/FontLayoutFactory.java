/*
 * A LayoutInflater factory that creates each inflated view itself by reflection and passes it,
 * with its attribute set, to a TypefaceApplier. The applier sets the typeface and records
 * skinnable resource references. Bare tag names are tried against the android.widget, android.view
 * and android.webkit packages before being loaded as written. Constructors are cached by full
 * class name in a static map shared by all instances. As an Observer, update re-applies the
 * activity's theme and pushes the current typeface to every view the applier has recorded.
 */
package app.typeface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import skin.ThemeHelper;

public class FontLayoutFactory implements LayoutInflater.Factory2, Observer {

    private static final HashMap<String, Constructor<? extends View>> constructorCache;
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE;
    private static final String[] PACKAGE_PREFIXES;
    private TypefaceApplier fontApplier;
    private Activity activity;

    public FontLayoutFactory(Activity activity, Typeface typeface) {
        this.activity = activity;
        this.fontApplier = new TypefaceApplier(typeface);
    }

    /**
     * Looks up, or loads and caches, the (Context, AttributeSet) constructor for a fully qualified
     * name. A class that cannot be loaded, or lacks that constructor, prints its exception and
     * yields null, and so does a failed instantiation.
     */
    private View createViewByName(String name, Context context, AttributeSet attrs) {
        Constructor<? extends View> constructor = constructorCache.get(name);
        if (constructor == null) {
            try {
                constructor = context.getClassLoader().loadClass(name)
                        .asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
                constructorCache.put(name, constructor);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (constructor != null) {
            try {
                return constructor.newInstance(context, attrs);
            } catch (InstantiationException ex) {
                //ignore
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
            }
        }
        return null;
    }

    private View createViewFromPrefixes(String name, Context context, AttributeSet attrs) {
        if (-1 != name.indexOf('.')) {
            return null; // name already contains a '.', we shouldn't check prefixes
        }

        for (int i = 0; i < PACKAGE_PREFIXES.length; i++) {
            // For the tag Button this tries android.widget.Button first and stops at the first
            // prefix that yields a view. For the tag View, android.widget.View fails and
            // android.view.View then succeeds.
            View view = createViewByName(PACKAGE_PREFIXES[i] + name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;// no luck here!
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = createViewFromPrefixes(name, context, attrs);
        if (view == null) {
            view = createViewByName(name, context, attrs);
        }
        fontApplier.attachTo(view, attrs);
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Returning null from this older overload leaves view creation to the inflater's default
        // handling.
        return null;
    }

    static {
        constructorCache = new HashMap<>();
        CONSTRUCTOR_SIGNATURE = new Class<?>[]{Context.class, AttributeSet.class};
        PACKAGE_PREFIXES = new String[]{"android.widget.", "android.view.", "android.webkit."};
    }

    @Override
    public void update(Observable observable, Object o) {
        ThemeHelper.applyTheme(activity);
        Typeface typeface = ThemeHelper.getTypeface(activity);
        fontApplier.applyTypeface(typeface);
    }
}
