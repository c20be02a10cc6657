// Stand-in helper for the ad stand-ins (not served here): builds the plain placeholder ad every
// ad stand-in shows (a solid block with the word "Ad" and a close control), and posts the ad
// callbacks on the main Looper.
package api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {

    /** What the placeholder reports: a tap on the block, and its close control. */
    public interface Events {
        void onClick();

        void onClose();
    }

    /** Block colour (dark slate) and close-control colour (near black); white text on both. */
    public static final int BLOCK_COLOR = 0xFF37474F;
    public static final int CLOSE_COLOR = 0xFF101010;
    /** The dimmed backdrop behind an interstitial that does not fill the screen. */
    public static final int SCRIM_COLOR = 0x99000000;

    private static Handler sMain;

    private PlaceholderAd() {
    }

    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        sMain.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        if (sMain != null && r != null) {
            sMain.removeCallbacks(r);
        }
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The block: a solid FrameLayout with "Ad" in the middle and "×" in the top right corner.
     * Tapping the block reports onClick; tapping "×" reports onClose (once).
     */
    public static FrameLayout build(Context context, String label, final Events events) {
        FrameLayout block = new FrameLayout(context);
        block.setBackgroundColor(BLOCK_COLOR);
        block.setContentDescription("Ad");
        block.setClickable(true);

        TextView text = new TextView(context);
        text.setText(label == null ? "Ad" : label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        block.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(CLOSE_COLOR);
        close.setContentDescription("Close");
        int size = dp(context, 32);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        int margin = dp(context, 8);
        lp.setMargins(margin, margin, margin, margin);
        block.addView(close, lp);
        block.setTag(close);

        final boolean[] closed = {false};
        block.setOnClickListener(v -> {
            if (!closed[0] && events != null) {
                events.onClick();
            }
        });
        close.setOnClickListener(v -> {
            if (closed[0]) {
                return;
            }
            closed[0] = true;
            if (events != null) {
                events.onClose();
            }
        });
        return block;
    }

    /** The close control of a block made by build(), e.g. to show a countdown on it. */
    public static TextView closeControl(View block) {
        return (TextView) block.getTag();
    }

    /** Empties the container and puts the block in it, full width; height in dp (0 = 150dp). */
    public static FrameLayout showIn(ViewGroup container, int heightDp, Events events) {
        FrameLayout block = build(container.getContext(), "Ad", events);
        container.removeAllViews();
        int h = heightDp > 0 ? dp(container.getContext(), heightDp) : dp(container.getContext(), 150);
        container.addView(block, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return block;
    }

    /**
     * Shows the block over the activity's content: filling it (full screen) or as a centred half
     * screen block over a dimmed backdrop. Returns the outermost view, for remove().
     */
    public static View showOver(Activity activity, boolean fullScreen, Events events) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            content = (ViewGroup) activity.getWindow().getDecorView();
        }
        FrameLayout block = build(activity, "Ad", events);
        if (fullScreen) {
            content.addView(block, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return block;
        }
        FrameLayout scrim = new FrameLayout(activity);
        scrim.setBackgroundColor(SCRIM_COLOR);
        scrim.setClickable(true);
        scrim.addView(block, new FrameLayout.LayoutParams(dp(activity, 300), dp(activity, 300), Gravity.CENTER));
        content.addView(scrim, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return scrim;
    }

    /** Reports each second left of a countdown block (see showCountdown). */
    public interface Ticks {
        void onTick(int secondsLeft);
    }

    /**
     * Splash kind: fills the container with the block, shows the seconds left on its close
     * control, and reports onClose once, when the countdown ends or "×" is tapped (a tap on "×"
     * first runs onSkip, if given); a tap on the block reports onClick. ticks (may be null) hears
     * each second left, the first at once.
     */
    public static FrameLayout showCountdown(ViewGroup container, int seconds, final Events events,
                                            final Ticks ticks, final Runnable onSkip) {
        final boolean[] done = {false};
        final Runnable[] tick = new Runnable[1];
        FrameLayout block = build(container.getContext(), "Ad", new Events() {
            @Override
            public void onClick() {
                events.onClick();
            }

            @Override
            public void onClose() {
                if (!done[0]) {
                    done[0] = true;
                    cancel(tick[0]);
                    if (onSkip != null) {
                        onSkip.run();
                    }
                    events.onClose();
                }
            }
        });
        container.removeAllViews();
        container.addView(block, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView close = closeControl(block);
        final int[] left = {Math.max(1, seconds)};
        close.setText("× " + left[0]);
        if (ticks != null) {
            ticks.onTick(left[0]);
        }
        tick[0] = () -> {
            if (done[0]) {
                return;
            }
            left[0]--;
            if (left[0] <= 0) {
                done[0] = true;
                events.onClose();
                return;
            }
            close.setText("× " + left[0]);
            if (ticks != null) {
                ticks.onTick(left[0]);
            }
            postDelayed(tick[0], 1000);
        };
        postDelayed(tick[0], 1000);
        return block;
    }

    /**
     * The in-tree provider class of an ad wrapper (e.g. the lorvelio GDT adapters), looked up by
     * name so the wrappers build without it; null when it is not in the program.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findProvider(String className, Class<T> type) {
        try {
            Class<?> c = Class.forName(className);
            if (type.isAssignableFrom(c)) {
                return (T) c.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // not in this program: the wrapper serves the placeholder itself
        }
        return null;
    }

    /** Takes a shown placeholder off the screen. */
    public static void remove(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
