/*
 * Records, for each inflated view, the skinnable resource attributes it was inflated with and
 * re-applies them later together with a typeface. attachTo parses the view's attribute set, keeps
 * the resource ids for the listed attribute names, applies them once with the constructor's
 * typeface and stores the view. applyTypeface later replays every stored view with a new typeface,
 * reading colors and drawables again through ResourceProvider so the current skin's values are
 * used.
 */
package app.typeface;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import skin.ResourceProvider;
import skin.ThemeHelper;
import skin.TypefaceView;

public class TypefaceApplier {

    private static final String TAG = "b";
    /**
     * Only attributes with these names are recorded; attachTo ignores every other attribute.
     */
    private static final List<String> ALLOWED_ATTRS = new ArrayList<>();

    static {
        ALLOWED_ATTRS.add("background");
        ALLOWED_ATTRS.add("src");
        ALLOWED_ATTRS.add("textColor");
        ALLOWED_ATTRS.add("drawableLeft");
        ALLOWED_ATTRS.add("drawableTop");
        ALLOWED_ATTRS.add("drawableRight");
        ALLOWED_ATTRS.add("drawableBottom");
    }

    private List<StyledView> targets = new ArrayList<>();
    private final Typeface typeface;

    public TypefaceApplier(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Views attached after this call still get the typeface given to the constructor, because this
     * method does not replace the stored field.
     */
    public void applyTypeface(Typeface typeface) {
        for (StyledView styledView : targets) {
            styledView.applyTypeface(typeface);
        }
    }

    private class ResourceAttr {
        private String name;
        private int resourceId;

        public ResourceAttr(String name, int resourceId) {
            this.name = name;
            this.resourceId = resourceId;
        }
    }

    /**
     * Holds a view and its recorded attributes. A TextView or TypefaceView is kept even with an
     * empty list, so its typeface can still be updated.
     */
    private class StyledView {
        private View view;
        private List<ResourceAttr> attributes;

        public StyledView(View view,
                          List<ResourceAttr> attributes) {
            this.view = view;
            this.attributes = attributes;
        }

        private void setTypefaceOnView(Typeface typeface) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        }

        private void refreshView() {
            if (view instanceof TypefaceView) {
                ((TypefaceView) view).applySkin();
            }
        }

        public void applyTypeface(Typeface typeface) {
            setTypefaceOnView(typeface);
            refreshView();
            // Kept across attributes, so each call sets every compound drawable found so far.
            Drawable left = null;
            Drawable top = null;
            Drawable right = null;
            Drawable bottom = null;
            for (ResourceAttr resourceAttr : attributes) {
                // Each case resolves the id through ResourceProvider at call time, which is what
                // lets a replay pick up resources from a newly loaded skin.
                switch (resourceAttr.name) {
                    case "drawableLeft":
                        left = ResourceProvider.getInstance().getDrawable(resourceAttr.resourceId);
                        break;
                    case "drawableTop":
                        top = ResourceProvider.getInstance().getDrawable(resourceAttr.resourceId);
                        break;
                    case "drawableRight":
                        right = ResourceProvider.getInstance().getDrawable(resourceAttr.resourceId);
                        break;
                    case "drawableBottom":
                        bottom = ResourceProvider.getInstance().getDrawable(resourceAttr.resourceId);
                        break;
                    case "textColor":
                        ((TextView) view).setTextColor(ResourceProvider.getInstance().getColor(resourceAttr.resourceId));
                        break;
                    case "background": {
                        // The value comes back as either a color Integer or a Drawable. A color
                        // goes to setBackgroundColor and anything else becomes the background
                        // drawable.
                        Object background = ResourceProvider.getInstance().getColorOrDrawable(resourceAttr.resourceId);
                        if (background instanceof Integer) {
                            view.setBackgroundColor((int) background);
                        } else{
                            view.setBackgroundDrawable((Drawable) background);
                        }
                    }
                    break;
                    case "src": {
                        Object background = ResourceProvider.getInstance().getColorOrDrawable(resourceAttr.resourceId);
                        // For src, a color is wrapped in a ColorDrawable because the ImageView is
                        // given a drawable.
                        if (background instanceof Integer) {
                            ((ImageView) view).setImageDrawable(new ColorDrawable((int) background));
                        } else{
                            ((ImageView) view).setImageDrawable((Drawable) background);
                        }
                    }
                    break;
                }
                // For example, with drawableLeft then textColor recorded, the first pass sets only
                // the left drawable. The second pass sets the text color and then sets the same
                // left drawable again.
                if (left != null || right != null || top != null || bottom != null) {
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
                }
            }
        }
    }

    public void attachTo(View view, AttributeSet attrs) {
        List<ResourceAttr> attributes = new ArrayList<>();
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = attrs.getAttributeName(i);
            if (ALLOWED_ATTRS.contains(name)) {
                String value = attrs.getAttributeValue(i);
                Log.e(TAG, "attribute name  :" + name + " attribute value " + value);
                // Literal values such as "#FF0000" are skipped because they carry no resource id
                // that could be resolved again later.
                if (value.startsWith("#")) {
                    continue;
                } else if (value.startsWith("?")) {
                    // theme attribute: resolve it to a resource id
                    int attr = Integer.parseInt(value.substring(1));
                    int[] res = ThemeHelper.resolveAttributes(view.getContext(), new int[]{attr});
                    value = String.valueOf(res[0]);
                } else {
                    // Drops the leading character, so "@2131165184" becomes "2131165184" for
                    // parsing below.
                    value = value.substring(1);
                }
                int resourceId = Integer.parseInt(value);
                // An id of 0 names no resource and is not recorded.
                if (resourceId != 0) {
                    attributes.add(new ResourceAttr(name, resourceId));
                }
            }
        }
        // A view is tracked when it has any recorded attribute or is a TextView or TypefaceView.
        // It is styled right away with the constructor's typeface.
        if (!attributes.isEmpty() || (view instanceof TextView) || (view instanceof TypefaceView)) {
            StyledView styledView = new StyledView(view, attributes);
            styledView.applyTypeface(typeface);
            targets.add(styledView);
        }
    }
}
