/*
 * A bottom-sliding popup asks for a study name, then either renames the StudyModel row whose id is
 * studyId (edit mode) or saves a new row. In both cases it posts a StudyClickEvent carrying that
 * row's id on the bus and closes. show() inflates and binds the views, so setName and setStudyId
 * must be called before it, and the click and tips handlers rely on it having run. While open, the
 * activity window is dimmed to 0.65 alpha, and it returns to 1.0 shortly after dismissal. An empty
 * input shows a tips button for three seconds instead of saving.
 */
package com.cytedex.timer.view;

import android.app.ActionBar;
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

import com.cytedex.timer.R;
import com.cytedex.timer.model.StudyModel;

import cn.droidlover.xdroidmvp.event.BusProvider;
import com.cytedex.timer.event.StudyClickEvent;

import butterknife.ButterKnife;

import org.litepal.LitePal;

public class StudyOptionBottomDialog extends PopupWindow {
    /**
     * Must be an Activity, because show() casts it to one.
     */
    Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.popu_edi)
    EditText popuEdi;
    @BindView(R.id.popu_cancel)
    TextView popuCancel;
    @BindView(R.id.popu_finish)
    TextView popuFinish;

    /**
     * Row id passed to LitePal.update in edit mode; the create path ignores it.
     */
    int studyId;
    /**
     * Becomes the title text in show(); setName replaces it.
     */
    String defaultName = "请输入名称";
    @BindView(R.id.btn_tips)
    Button btnTips;

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the dialog.
     */
    private Handler handler = new Handler();

    /**
     * Each tap posts its own hide callback and none is cancelled, so after quick repeated taps the
     * tip hides 3 s after the first tap.
     */
    private void showTipsTemporarily() {
        btnTips.setVisibility(View.VISIBLE);

        // 设置一个定时器，3秒后隐藏提示
        handler.postDelayed(this::hideTips, 3000);
    }

    // 隐藏提示按钮
    private void hideTips() {
        btnTips.setVisibility(View.INVISIBLE);
    }


    boolean editMode;

    /**
     * Alpha applies to the whole activity window: 0.65 dims everything behind the popup and 1.0
     * restores it.
     */
    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * editMode decides whether finish updates an existing row or inserts a new one.
     */
    public StudyOptionBottomDialog(Context context, boolean editMode) {
        super(context);
        this.context = context;
        this.editMode = editMode;
    }

    public int getStudyId() {
        return studyId;
    }

    public String getName() {
        return defaultName;
    }

    public void setStudyId(int studyId) {
        this.studyId = studyId;
    }


    public void setName(String name) {
        defaultName = name;
    }

    public void show() {
        Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popu_study_option, null);
        // Binding must come before title.setText below, since title is null until then.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottomSlide);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65f, activity);
        // Cancel, finish and outside touches all end in dismissal, so this listener restores alpha
        // in every case.
        setOnDismissListener(new DismissListener(this, activity));
        title.setText(getName());
    }


    /**
     * Static nested classes hold explicit references instead of an implicit link to the outer
     * instance.
     */
    static class DismissListener implements OnDismissListener {
        final StudyOptionBottomDialog dialog;
        final Activity activity;

        DismissListener(StudyOptionBottomDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            Handler handler = new Handler();
            // The window stays dimmed for 290 ms after dismissal before alpha returns to 1.0.
            handler.postDelayed(new AlphaRestoreTask(this), 290);
        }

        static class AlphaRestoreTask implements Runnable {
            final DismissListener listener;

            AlphaRestoreTask(DismissListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.dialog.setWindowAlpha(1.0f, listener.activity);
            }
        }
    }

    @OnClick({R.id.popu_cancel, R.id.popu_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popu_cancel:
                dismiss();
                break;
            case R.id.popu_finish:
                //编辑模式
                if (editMode) {
                    // Only an exactly empty string is rejected; whitespace-only names are saved.
                    if (!popuEdi.getText().toString().isEmpty()) {
                        //获取输入框中的名称
                        ContentValues values = new ContentValues();
                        values.put("name", popuEdi.getText().toString());
                        // Updates the row with id studyId; the event below carries the same id.
                        LitePal.update(StudyModel.class, values, getStudyId());
                        //通知刷新数据
                        StudyClickEvent event = new StudyClickEvent();
                        event.setStudyID(getStudyId());
                        BusProvider.getBus().post(event);
                        dismiss();
                    } else {
                        //显示tips，并在3秒后隐藏
                        showTipsTemporarily();
                    }


                } else {
                    //非编辑模式
                    if (!popuEdi.getText().toString().isEmpty()) {
                        //保存名称到数据库并取回id
                        StudyModel studyModel = new StudyModel();
                        //获取输入框中的名称
                        studyModel.setName(popuEdi.getText().toString());
                        // save() assigns the generated id that getId() reads for the event.
                        studyModel.save();
                        //发送事件刷新数据
                        StudyClickEvent event = new StudyClickEvent();
                        event.setStudyID(studyModel.getId());
                        BusProvider.getBus().post(event);
                        dismiss();
                    } else {
                        //显示tips，并在3秒后隐藏
                        showTipsTemporarily();
                    }
                }
                break;
        }
    }
}
