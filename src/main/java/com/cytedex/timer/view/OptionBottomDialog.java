/*
 * Shows a full-screen bottom popup for naming a task. In edit mode it renames the TaskModel row
 * with taskId, and otherwise it saves a new TaskModel. show inflates and binds the layout through
 * ButterKnife, dims the host activity and shows the placeholder as the title. On finish with text,
 * it writes through LitePal, logs a task_name analytics event with the text, posts a
 * TaskChangeEvent with the task id and dismisses. Empty text only shows a tip for three seconds.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;
import com.cytedex.timer.model.TaskModel;

import cn.droidlover.xdroidmvp.event.BusProvider;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import com.cytedex.timer.event.TaskChangeEvent;

import org.litepal.LitePal;

public class OptionBottomDialog extends PopupWindow {
    private Context context;
    private Handler handler = new Handler();

    /**
     * context must be an Activity, because show casts it. isEdit chooses rename or create for the
     * whole life of the dialog.
     */
    public OptionBottomDialog(Context context, boolean isEdit) {
        super(context);
        this.context = context;
        // The field initializer isEdit = false runs before this constructor body, so the argument
        // set here is the value onViewClicked sees.
        this.isEdit = isEdit;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.popu_edi)
    EditText popuEdi;
    @BindView(R.id.popu_cancel)
    TextView popuCancel;
    @BindView(R.id.popu_finish)
    TextView popuFinish;
    @BindView(R.id.btn_tips)
    Button btnTips;
    /**
     * show copies this into the title, so setPlaceholder must be called before show to take
     * effect.
     */
    String placeholder = "请输入名称";
    boolean isEdit = false;

    /**
     * Row to rename in edit mode. It defaults to 0, so setTaskId must run before finish is tapped.
     */
    int taskId;

    private void hideTips() {
        btnTips.setVisibility(View.INVISIBLE);
    }

    private void showTips() {
        btnTips.setVisibility(View.VISIBLE);
        // Each call queues its own hide, three seconds later.
        handler.postDelayed(() -> hideTips(), 3000);
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public int getTaskId() {
        return taskId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void show() {
        Activity activity = (Activity) context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_tasks, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwindow_anim_style);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65F, activity);

        //监听窗口
        setOnDismissListener(new OptionBottomDialog.DismissListener(this, activity));
        // Runs after binding, since title is null before ButterKnife.bind.
        title.setText(getPlaceholder());
    }

    @OnClick({R.id.popu_cancel, R.id.popu_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popu_cancel:
                dismiss();
                break;
            case R.id.popu_finish:
                TaskChangeEvent taskRefreshEvent = new TaskChangeEvent();
                // With empty text neither branch gives the event an id, and the checks below then
                // skip posting it.
                if (isEdit) {
                    if (!popuEdi.getText().toString().isEmpty()) {
                        ContentValues values = new ContentValues();
                        values.put("taskName", popuEdi.getText().toString());
                        // Updates only the taskName column of the row whose id is taskId.
                        LitePal.update(TaskModel.class, values, getTaskId());
                        taskRefreshEvent.setEdit(getTaskId());
                    } else {
                        showTips();
                    }
                } else {
                    if (!popuEdi.getText().toString().isEmpty()) {
                        TaskModel taskModel = new TaskModel();
                        taskModel.setTaskName(popuEdi.getText().toString());
                        taskModel.setIsFinish(-1);
                        // Milliseconds divided by 1000 gives whole seconds, truncated: 1234567 ms
                        // becomes 1234.
                        taskModel.setAddTime(System.currentTimeMillis() / 1000L);
                        // save assigns the generated id that the next line reads, so setEdit must
                        // follow it.
                        taskModel.save();
                        taskRefreshEvent.setEdit(taskModel.getId());
                    } else {
                        showTips();
                    }
                }

                // The text is read again here, so the analytics event goes out only when a task
                // was written.
                if (!popuEdi.getText().toString().isEmpty()) {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("task_name", popuEdi.getText().toString() + "");
                    UMPostUtils.INSTANCE.onEventMap(context, "task_name", paramsMap);
                }

                // Dismissing only with text keeps the popup open for correction after an empty
                // finish.
                if (!popuEdi.getText().toString().isEmpty()) {
                    BusProvider.getBus().post(taskRefreshEvent);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    static class DismissListener implements OnDismissListener {

        final OptionBottomDialog dialog;
        final Activity activity;

        DismissListener(OptionBottomDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // The alpha returns to 1 after 290 ms, using a Handler on the thread that runs
            // onDismiss.
            new Handler().postDelayed(new OptionBottomDialog.DismissListener.AlphaRestoreRunnable(this), 290);
        }

        static class AlphaRestoreRunnable implements Runnable {

            final OptionBottomDialog.DismissListener listener;

            AlphaRestoreRunnable(OptionBottomDialog.DismissListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.dialog.setWindowAlpha(1.0F, listener.activity);
            }
        }


    }
}
