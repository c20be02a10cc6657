/*
 * Drives the task screen through the real home screen under Robolectric: each test reaches it by
 * tapping home's tag_2 and building the activity from the intent that tap started. Some tests seed
 * rows straight into the LitePal table with task(), others add them through the popup as a user
 * would. Every check compares what the two RecyclerViews show with what stored() reads back from
 * the database. Main-looper time is stepped by hand with idle() and later(), so any delayed save
 * runs only when a test advances the clock past its delay.
 */
package com.cytedex.timer.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.timer.MainActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.cytedex.timer.activity.TaskActivity;
import com.cytedex.timer.dialog.DelSureDialog;
import com.cytedex.timer.model.TaskModel;
import com.cytedex.timer.view.TomatoOptionBottomDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The task list: reached from home tag_2. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    private MainActivity home;

    @Before
    public void setUp() {
        // Consent and the lifecycle provider are set up before home is built, so MainActivity
        // starts as it would after the first launch.
        TestSupport.consent();
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever home posted while starting, so its tag_2 click handler is in place.
        idle();
    }

    /**
     * Runs only the main-looper work already due; posted delays are not reached.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms and runs what falls due within it; later(500) is what
     * triggers the save of typed details.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Building from the captured intent gives TaskActivity the same extras home put in it, and the
     * class assertion fails fast if tag_2 opens some other screen.
     */
    private ActivityController<TaskActivity> openTasks() {
        home.findViewById(R.id.tag_2).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class, i).setup();
        idle();
        return c;
    }

    /**
     * The job as a person does it: banner, add three, rename, finish (congratulation), unfinish,
     * collapse, swipe-delete after confirmation, details typed into another; then leave and come
     * back from home.
     */
    @Test
    public void tasksFromHome() {
        ActivityController<TaskActivity> c = openTasks();
        TaskActivity a = c.get();
        a.findViewById(R.id.img_banner_1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://link.example/banner", web.getDataString());
        idle();
        add(a, "Read");
        add(a, "Write");
        add(a, "Sleep");
        // with tasks listed, the banners still show
        assertTrue(a.findViewById(R.id.img_banner_1).isShown());
        // Tapping a title opens the rename popup; type() finds it as the newest window holding
        // popu_edi.
        row(a, R.id.un_finish_rec, "Write").findViewById(R.id.task_item_title).performClick();
        idle();
        type(window(R.id.popu_edi), "Draw");
        // Checking a row moves it to the finished section, stores isFinish 1 and shows the
        // congratulation dialog.
        row(a, R.id.un_finish_rec, "Read").findViewById(R.id.task_item_check).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TomatoOptionBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Read"), titles(a, R.id.finish_rec));
        assertEquals(1, LitePal.where("taskName = ?", "Read").findFirst(TaskModel.class).getIsFinish());
        // The dialog is dismissed before the next tap; the second tap on the same check returns
        // Read to the unfinished list.
        ShadowDialog.getLatestDialog().dismiss();
        row(a, R.id.finish_rec, "Read").findViewById(R.id.task_item_check).performClick();
        idle();
        // finish_click toggles the finished section, so two taps hide it and then show it again.
        a.findViewById(R.id.finish_click).performClick();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.finish_rec).getVisibility());
        a.findViewById(R.id.finish_click).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.finish_rec).getVisibility());
        swipeDelete(row(a, R.id.un_finish_rec, "Sleep"));
        // Selecting a row fills the side panel, which is why title_name then reads Draw.
        row(a, R.id.un_finish_rec, "Draw").findViewById(R.id.clickItemLayout).performClick();
        idle();
        assertEquals("Draw", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        ((EditText) a.findViewById(R.id.details)).setText("buy pens");
        // The details save waits for typing to rest for 500 ms, so the clock is moved exactly that
        // far.
        later(500);

        // Unfinished rows store isFinish -1; Read was never given details, so its detail prints as
        // null.
        String expected = "[Draw -1 buy pens, Read -1 null]";
        assertEquals(expected, stored());
        assertEquals(Arrays.asList("Draw", "Read"), sorted(titles(a, R.id.un_finish_rec)));
        assertEquals(0, titles(a, R.id.finish_rec).size());
        a.findViewById(R.id.back_click).performClick();
        idle();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        // Opening the screen again from home rebuilds it from the database, so the same lists here
        // show nothing was held only in memory.
        a = openTasks().get();
        assertEquals(expected, stored());
        assertEquals(Arrays.asList("Draw", "Read"), sorted(titles(a, R.id.un_finish_rec)));
        assertEquals(0, titles(a, R.id.finish_rec).size());
        // addTime is compared with the current time in seconds, so rows added through the UI carry
        // a timestamp in seconds.
        assertTrue(LitePal.findAll(TaskModel.class).stream().allMatch(m -> Math.abs(m.getAddTime() - System.currentTimeMillis() / 1000) < 60));
    }

    /** Each section shows the newest addTime first, and a swipe-delete removes the row at that place. */
    @Test
    public void sectionsNewestFirst() {
        task("u100", -1, 100, null);
        task("u300", -1, 300, null);
        task("u200", -1, 200, null);
        task("f50", 1, 50, null);
        task("f400", 1, 400, null);
        TaskActivity a = openTasks().get();
        assertEquals(Arrays.asList("u300", "u200", "u100"), titles(a, R.id.un_finish_rec));
        assertEquals(Arrays.asList("f400", "f50"), titles(a, R.id.finish_rec));
        RecyclerView un = a.findViewById(R.id.un_finish_rec);
        // Child 1 of the unfinished list is u200, given the order u300, u200, u100, so the check
        // at the end shows that the row at that screen position was deleted.
        swipeDelete(un.getChildAt(1));
        RecyclerView fin = a.findViewById(R.id.finish_rec);
        // Child 0 of the finished list is f400, the newest finished task.
        swipeDelete(fin.getChildAt(0));
        assertEquals(Arrays.asList("u300", "u100"), titles(a, R.id.un_finish_rec));
        assertEquals(Arrays.asList("f50"), titles(a, R.id.finish_rec));
        assertEquals("[f50 1 null, u100 -1 null, u300 -1 null]", stored());
    }

    /** Details are written once typing has rested 500 ms, only the last text, never an empty one. */
    @Test
    public void detailSavedAfterTypingRests() {
        task("older", -1, 100, "old");
        task("newer", -1, 200, null);
        // With no row tapped, the panel shows the newest task (addTime 200), so typing goes to
        // "newer".
        TaskActivity a = openTasks().get();
        EditText details = a.findViewById(R.id.details);
        details.setText("n");
        later(300);
        details.setText("notes");
        // Because the second edit restarted the wait, 499 ms after it (799 ms after the first)
        // nothing is stored yet.
        later(499);
        assertEquals("[newer -1 null, older -1 old]", stored());
        // One more millisecond reaches 500 ms of rest, and only the last text, "notes", is
        // written.
        later(1);
        assertEquals("[newer -1 notes, older -1 old]", stored());
        // An empty text is never written, even after twice the wait.
        details.setText("");
        later(1000);
        assertEquals("[newer -1 notes, older -1 old]", stored());
    }

    /**
     * After a delete the panel shows the newest task: its details are shown, not written into the
     * task selected before, and what is typed next goes to the task shown.
     */
    @Test
    public void panelAfterDeleteEditsTheTaskShown() {
        task("c", -1, 100, null);
        task("b", -1, 200, null);
        task("a", -1, 300, "a-notes");
        TaskActivity a = openTasks().get();
        // b is selected first so the test can show that its detail is left untouched after the
        // delete.
        row(a, R.id.un_finish_rec, "b").findViewById(R.id.clickItemLayout).performClick();
        idle();
        swipeDelete(row(a, R.id.un_finish_rec, "c"));
        // A full second covers any pending 500 ms save that the delete might set off.
        later(1000);
        assertEquals("a", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        assertEquals("[a -1 a-notes, b -1 null]", stored());
        ((EditText) a.findViewById(R.id.details)).setText("a-more");
        later(500);
        assertEquals("[a -1 a-more, b -1 null]", stored());
    }

    /**
     * Writes a row straight to the table and skips the UI; tests use isFinish -1 for unfinished
     * and 1 for finished, and addTime sets the order in which rows are shown.
     */
    private static void task(String name, int isFinish, long addTime, String detail) {
        TaskModel m = new TaskModel();
        m.setTaskName(name);
        m.setIsFinish(isFinish);
        m.setAddTime(addTime);
        m.setDetail(detail);
        m.save();
    }

    /** The swipe menu's delete item of this row, then yes in the confirmation. */
    private static void swipeDelete(View row) {
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DelSureDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        idle();
    }

    /** The table, by name: "name isFinish detail". */
    private static String stored() {
        // Sorting by taskName gives the same string whatever order rows were inserted or deleted
        // in, and a null detail is printed as the word null.
        List<String> out = new ArrayList<>();
        for (TaskModel m : LitePal.order("taskName").find(TaskModel.class)) {
            out.add(m.getTaskName() + " " + m.getIsFinish() + " " + m.getDetail());
        }
        return out.toString();
    }

    /**
     * Sorts the given list in place and returns that same list, for comparisons where display
     * order is not under test.
     */
    private static List<String> sorted(List<String> l) {
        Collections.sort(l);
        return l;
    }

    /** Adds a task the way a person does: the add button, a name in the popup, OK. */
    private static void add(TaskActivity a, String name) {
        a.findViewById(R.id.add_click).performClick();
        idle();
        type(window(R.id.popu_edi), name);
    }

    private static void type(View popup, String text) {
        ((EditText) popup.findViewById(R.id.popu_edi)).setText(text);
        popup.findViewById(R.id.popu_finish).performClick();
        // Gives the popup's posted work 300 ms of looper time before the next step.
        later(300);
    }

    private static List<String> titles(TaskActivity a, int rec) {
        RecyclerView r = a.findViewById(rec);
        // Rows exist as children only after a measure and layout pass, and only those that fit in
        // the 1600-pixel height are returned.
        layout(r);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            out.add(((TextView) r.getChildAt(i).findViewById(R.id.task_item_title)).getText().toString());
        }
        return out;
    }

    /**
     * Looks among laid-out children only; when no row has this title, the error lists the titles
     * that are shown.
     */
    private static View row(TaskActivity a, int rec, String title) {
        RecyclerView r = a.findViewById(rec);
        layout(r);
        for (int i = 0; i < r.getChildCount(); i++) {
            View v = r.getChildAt(i);
            if (((TextView) v.findViewById(R.id.task_item_title)).getText().toString().equals(title)) return v;
        }
        throw new AssertionError("no row " + title + " in " + titles(a, rec));
    }

    private static void layout(View r) {
        View root = r.getRootView();
        // Measures and lays out the whole window at a fixed 480 by 1600, so the RecyclerViews bind
        // enough rows for these short lists.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The newest shown window (dialog, popup or activity) holding a view with this id. */
    static View window(int id) {
        // Searches from the last window added, so a popup or dialog opened on top wins over the
        // activity, and it returns that window's root rather than the matching view; null when no
        // window has the id.
        List<View> roots = roots();
        for (int k = roots.size() - 1; k >= 0; k--) {
            View v = roots.get(k).findViewById(id);
            if (v != null) return roots.get(k);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            // Every attached window root is kept in WindowManagerGlobal's private mViews list,
            // read here by reflection; the list is copied so windows that open or close later do
            // not change what is being searched, and any reflection failure is rethrown unchecked.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(global));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
