/*
 * Shows the user's tasks in two swipeable lists, unfinished and finished, beside a detail panel
 * whose text edits are written back to the database. The presenter loads each list and hands it to
 * showData, which tracks whether each list is empty to choose between the task layout and the
 * empty-state layout. Bus events for task changes and task clicks reload the lists and choose the
 * task the panel shows, which is recorded in selectTaskID. Before any programmatic setText on the
 * detail field, isClickEvent is set so the watcher skips that one change instead of saving it.
 * Typed text is saved through a 500 ms debounce on handler.
 */
package com.cytedex.timer.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;
import com.cytedex.timer.adapter.TaskFinishRecAdapter;
import com.cytedex.timer.adapter.TaskRecAdapter;
import com.cytedex.timer.dialog.DelSureDialog;
import com.cytedex.timer.event.TaskChangeEvent;
import com.cytedex.timer.event.TaskClickEvent;
import com.cytedex.timer.model.TaskModel;
import com.cytedex.timer.present.TaskPresent;
import com.cytedex.timer.skin.TimerSkinManager;
import com.cytedex.timer.utils.Utils;
import com.cytedex.timer.view.OptionBottomDialog;
import com.cytedex.timer.view.TomatoOptionBottomDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Binds to TaskPresent through newP; getP() returns it both for loading lists and for the list
 * data that drag moves reorder.
 */
public class TaskActivity extends XActivity<TaskPresent> {

    @BindView(R.id.back_click)
    ImageView backClick;
    @BindView(R.id.add_click)
    ImageView addClick;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.un_finish_click)
    ImageView unFinishClick;
    /**
     * True means the finished list is collapsed: a finish_click click sets it and hides finishRec,
     * and the next click clears it and shows the list again.
     */
    boolean isFinishShow = false;
    /**
     * The same toggle for the unfinished list, driven by un_finish_click and applied to
     * unFinishRec.
     */
    boolean isUnFinishShow = false;
    @BindView(R.id.un_finish_rec)
    SwipeRecyclerView unFinishRec;
    TaskRecAdapter taskUnRecAdapter;
    @BindView(R.id.finish_click)
    ImageView finishClick;
    @BindView(R.id.finish_rec)
    SwipeRecyclerView finishRec;
    TaskFinishRecAdapter taskRecAdapter;
    @BindView(R.id.task_layout)
    LinearLayout taskLayout;

    OptionBottomDialog optionBottomDialog;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.task_detail)
    RelativeLayout taskDetail;
    @BindView(R.id.no_task_layout)
    LinearLayout noTaskLayout;
    TomatoOptionBottomDialog tomatoOptionBottomDialog;
    @BindView(R.id.right_title)
    LinearLayout rightTitle;

    /**
     * Emptiness of the most recently delivered finished and unfinished lists. Both start false, so
     * the empty-state layout appears only after both lists have arrived empty.
     */
    boolean isFinishEmpty = false;
    boolean isUnFinishEmpty = false;

    /**
     * Id of the task whose detail the panel shows and the watcher saves. Saving is skipped unless
     * it is above zero.
     */
    int selectTaskID = 1;

    @BindView(R.id.img_banner_1)
    ImageView bannerImg1;

    @BindView(R.id.img_banner_2)
    ImageView bannerImg2;

    /**
     * Hides the detail panel until a task is chosen, then sets up the lists, the bus subscriptions
     * and the detail field.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        taskDetail.setVisibility(View.GONE);
        // Created before the text watcher is attached, since every debounced save is posted to
        // this handler.
        handler = new Handler(Looper.myLooper());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initAdapter();
        initEvent();
        // The Done key only hides the keyboard and consumes the action; saving is left to the text
        // watcher.
        details.setImeOptions(EditorInfo.IME_ACTION_DONE);
        details.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId==EditorInfo.IME_ACTION_DONE){
                InputMethodManager imm= (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if(imm != null){
                    imm.hideSoftInputFromWindow(details.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });
        details.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set programmatically after a task selection is not saved back
                if(isClickEvent){
                    isClickEvent = false;
                    return;
                }
                // Empty text is never saved, so clearing the field leaves the stored detail
                // unchanged.
                if(!TextUtils.isEmpty(s.toString()) && selectTaskID>0) {
                    // Debounce: each edit cancels the pending save and posts a new one 500 ms out.
                    // Typing a and then b 200 ms apart saves only "ab", at about 700 ms. The id
                    // and text are captured now, so a later task switch does not redirect this
                    // save.
                    handler.removeCallbacksAndMessages(null);
                    final int taskId = selectTaskID;
                    final String text = s.toString();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveTaskD(taskId, text);
                        }
                    }, 500);
                }
            }
        });
        // Shown when a TaskChangeEvent reports a finish click.
        tomatoOptionBottomDialog = new TomatoOptionBottomDialog(this, "YOUR_AD_CODE_ID", "恭喜您完成任务", null);
        tomatoOptionBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public TaskPresent newP() {
        return new TaskPresent();
    }

    /**
     * Opens this screen with a study_type extra of 0.
     */
    public static void launch(Activity activity){
        Router.newIntent(activity)
                .putInt("study_type", 0)
                .to(TaskActivity.class)
                .launch();
    }

    /**
     * Receives the finished list when isFinish is true and the unfinished list otherwise. Each
     * call updates only that list's adapter and emptiness flag, then recomputes visibility from
     * both flags.
     */
    public void showData(List<TaskModel> models, Boolean isFinish){
        if(isFinish){
            if(models.size() > 0){
                isFinishEmpty = false;
            } else {
                isFinishEmpty = true;
            }
            taskRecAdapter.setData(models);
            taskRecAdapter.notifyDataSetChanged();
        } else {
            taskUnRecAdapter.setData(models);
            taskUnRecAdapter.notifyDataSetChanged();
            if(models.size() > 0){
                isUnFinishEmpty = false;
            } else {
                isUnFinishEmpty = true;
            }
        }
        // Example: 2 unfinished and 0 finished shows the task layout. 0 and 0 shows the
        // empty-state layout and hides the right title.
        if(isUnFinishEmpty && isFinishEmpty){
            taskLayout.setVisibility(View.GONE);
            noTaskLayout.setVisibility(View.VISIBLE);
            rightTitle.setVisibility(View.GONE);
        } else {
            taskLayout.setVisibility(View.VISIBLE);
            noTaskLayout.setVisibility(View.GONE);
            rightTitle.setVisibility(View.VISIBLE);
        }
        // The detail panel follows the unfinished list only. With only finished tasks it is hidden
        // here, though onResume or a bus event can show it again.
        if(!isUnFinishEmpty){
            taskDetail.setVisibility(View.VISIBLE);
        } else {
            taskDetail.setVisibility(View.GONE);
        }
    }




    /**
     * Each list gets its own vertical linear manager, since a layout manager can be attached to
     * only one RecyclerView.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void initAdapter() {
        taskRecAdapter = new TaskFinishRecAdapter(this);
        taskUnRecAdapter = new TaskRecAdapter(this);
        unFinishRec.setLayoutManager(createLayoutManager());
        finishRec.setLayoutManager(createLayoutManager());
        // Tells each list that adapter changes do not alter its own size, so it can skip a full
        // relayout on item changes.
        finishRec.setHasFixedSize(true);
        unFinishRec.setHasFixedSize(true);
        unFinishRec.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // The creator below adds the delete item only to the right menu, and -1 is the
                // direction handled here. Any other direction does nothing.
                if (direction == -1) {
                    new DelSureDialog(TaskActivity.this, new DelSureDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            UMPostUtils.INSTANCE.onEvent(context, "task_delete");
                            // The adapter position indexes the unfinished rows (isFinish below 0)
                            // in addTime-descending order. The shown list must keep that same
                            // order for the matching row to be deleted.
                            LitePal.delete(TaskModel.class,
                                    LitePal.where("isFinish<?", "0").order("addTime desc").find(TaskModel.class).get(adapterPosition).getId());
                            // Subscribers, including this activity's own subscription, reload both
                            // lists on this event.
                            BusProvider.getBus().post(new TaskChangeEvent());
                            // If any task remains, the panel switches to the newest one by
                            // addTime. isClickEvent is set first so that loading its detail is not
                            // saved back.
                            if(LitePal.findAll(TaskModel.class).size() > 0){
                                selectTaskID = LitePal.order("addTime desc").findFirst(TaskModel.class).getId();
                                isClickEvent = true;
                                titleName.setText(LitePal.order("addTime desc").findFirst(TaskModel.class).getTaskName());
                                details.setText(LitePal.order("addTime desc").findFirst(TaskModel.class).getDetail());
                            }
                            Toast.makeText(TaskActivity.this, "任务删除成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCannel() {

                        }
                    }).show();
                }

            }
        });
        // Long-press drag is off. onItemMove below only swaps entries in the presenter's list and
        // moves the row; it writes no order to the database.
        unFinishRec.setLongPressDragEnabled(false);
        unFinishRec.setOnItemMoveListener(new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(getP().getUnFinishData(), fromPosition, toPosition);
                taskUnRecAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        finishRec.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                if (direction == -1) {
                    new DelSureDialog(TaskActivity.this, new DelSureDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            // Uses the same position rule as the unfinished list, but over
                            // finished rows (isFinish above 0), newest first.
                            LitePal.delete(TaskModel.class,
                                    LitePal.where("isFinish>?", "0").order("addTime desc").find(TaskModel.class).get(adapterPosition).getId());
                            // Reloads the finished list directly before posting the change event.
                            getP().getTaskFinishOrTimeData(true);
                            BusProvider.getBus().post(new TaskChangeEvent());
                            if(LitePal.findAll(TaskModel.class).size() > 0){
                                // Here the panel switches to the first row LitePal returns with no
                                // ordering, not to the newest task.
                                selectTaskID = LitePal.findFirst(TaskModel.class).getId();
                                isClickEvent = true;
                                titleName.setText(LitePal.findFirst(TaskModel.class).getTaskName());
                                details.setText(LitePal.findFirst(TaskModel.class).getDetail());
                            }
                            Toast.makeText(TaskActivity.this, "任务删除成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCannel() {

                        }
                    }).show();
                }
            }
        });
        finishRec.setLongPressDragEnabled(false);
        finishRec.setOnItemMoveListener(new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(getP().getFinishData(), fromPosition, toPosition);
                taskRecAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        // One creator serves both lists, so both get the same delete item.
        unFinishRec.setSwipeMenuCreator(swipeMenuCreator);
        finishRec.setSwipeMenuCreator(swipeMenuCreator);
        unFinishRec.setAdapter(taskUnRecAdapter);
        finishRec.setAdapter(taskRecAdapter);
    }

    /**
     * Adds a single delete item to the right swipe menu, sized from the dp_23 and dp_26
     * dimensions.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_23);
            int height = getResources().getDimensionPixelSize(R.dimen.dp_26);
            SwipeMenuItem deleteItem = new SwipeMenuItem(TaskActivity.this)
                    .setBackground(R.drawable.menu_dete)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views.
        ButterKnife.bind(this);
        optionBottomDialog = new OptionBottomDialog(this, false);
        initSkin();
    }

    /**
     * Uses the skin manager's local drawable as the root background only when a local skin is set
     * and the drawable is not null. Otherwise the layout's own background stays.
     */
    public void initSkin() {
        if(TimerSkinManager.getInstance().isLocalSkin()){
            if (TimerSkinManager.getInstance().getLocalDrawable() != null) {
                rootLayout.setBackground(TimerSkinManager.getInstance().getLocalDrawable());
            }
        }
    }

    /**
     * Writes the detail column of the task with this id. LitePal.update returns the number of rows
     * changed, so 0 rows, as when no task has that id, shows a failure toast. Both lists are
     * reloaded either way so their rows show the new detail.
     */
    private void saveTaskD(int id, String detais){
        ContentValues values = new ContentValues();
        values.put("detail", detais);
        if(LitePal.update(TaskModel.class,values,id) == 0){
            Toast.makeText(context, "更新失败请稍后再试", Toast.LENGTH_SHORT).show();
        }
        getP().getTaskFinishOrTimeData(true);
        getP().getUnFinishOrTimeData(false);
        details.setEnabled(true);
    }
    private Handler handler;
    boolean isClickEvent = false;
    /**
     * Loads both lists once, then subscribes to the two bus events that keep the lists and detail
     * panel in step with changes made elsewhere.
     */
    private void initEvent(){
        getP().getTaskFinishOrTimeData(true);
        getP().getUnFinishOrTimeData(false);
        BusProvider.getBus().subscribe(TaskActivity.this, new RxBus.Callback<TaskChangeEvent>() {
            @Override
            public void onEvent(TaskChangeEvent taskChangeEvent) {
                getP().getTaskFinishOrTimeData(true);
                getP().getUnFinishOrTimeData(false);
                // A finish click carried by the event shows the completion dialog.
                if(taskChangeEvent.isIsfinsihclick()){
                    tomatoOptionBottomDialog.show();
                }
                // -1 means there is no task to edit. Any other value is the id of the task loaded
                // into the detail panel.
                if(taskChangeEvent.getEdit() != -1){
                    taskDetail.setVisibility(View.VISIBLE);
                    TaskModel model = LitePal.find(TaskModel.class, taskChangeEvent.getEdit());
                    titleName.setText(model.getTaskName());
                    selectTaskID = model.getId();
                    isClickEvent = true;
                    details.setText(model.getDetail());
                }
            }
        });
        // A clicked row supplies its id, name and detail directly, so no database read is needed.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TaskClickEvent>() {
            @Override
            public void onEvent(TaskClickEvent taskClickEvent) {
                taskDetail.setVisibility(View.VISIBLE);
                selectTaskID = taskClickEvent.getId();
                titleName.setText(taskClickEvent.getTaskName());
                isClickEvent = true;
                details.setText(taskClickEvent.getTaskDetails());
            }
        });
    }

    /**
     * Clicks from every bound button and banner arrive here and are dispatched on view id.
     */
    @OnClick({R.id.back_click, R.id.add_click, R.id.finish_click, R.id.img_banner_1, R.id.img_banner_2, R.id.un_finish_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
            case R.id.add_click:
                optionBottomDialog.show();
                UMPostUtils.INSTANCE.onEvent(this, "task_add_click");
                break;
            case R.id.finish_click:
                if(!isFinishShow){
                    isFinishShow = true;
                    finishClick.setImageResource(R.drawable.up);
                    finishRec.setVisibility(View.GONE);
                } else {
                    isFinishShow = false;
                    finishClick.setImageResource(R.drawable.down);
                    finishRec.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.un_finish_click:
                if(!isUnFinishShow){
                    isUnFinishShow = true;
                    unFinishClick.setImageResource(R.drawable.up);
                    unFinishRec.setVisibility(View.GONE);
                } else {
                    isUnFinishShow = false;
                    unFinishClick.setImageResource(R.drawable.down);
                    unFinishRec.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_banner_1:
            case R.id.img_banner_2:
                Utils.openBrowser(this, "http://link.example/banner");
                UMPostUtils.INSTANCE.onEvent(this, "task_banner_click");
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // On each resume the panel shows the newest unfinished task, falling back to the newest
        // finished one. With no tasks at all it is left as it was.
        if(LitePal.findAll(TaskModel.class).size() > 0) {
            TaskModel show = LitePal.where("isFinish<?", "0").order("addTime desc").findFirst(TaskModel.class);
            if(show == null){
                show = LitePal.where("isFinish>?", "0").order("addTime desc").findFirst(TaskModel.class);
            }
            if(show != null) {
                selectTaskID = show.getId();
                String name = show.getTaskName();
                String taskDetails = show.getDetail();
                titleName.setText(name);
                taskDetail.setVisibility(View.VISIBLE);
                // Set before setText so the watcher skips saving the loaded text.
                isClickEvent = true;
                // An empty detail shows a hint asking for a description and clears the field.
                if(TextUtils.isEmpty(taskDetails)){
                    details.setHint("请填写您的任务描述...");
                    details.setText("");
                } else {
                    details.setText(taskDetails);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
