/*
 * Lists study entries and marks the single selected row by putting a one-character prefix before
 * its name. The selection is kept in checkedItems, indexed by adapter position and always at least
 * as long as the highest position bound. A tap on a row's start button acts according to
 * actionType, which is set with setStudyType. It either posts an event carrying the study id on
 * the shared bus and then calls the listener, or it opens the countdown screen. Title taps open an
 * edit dialog, and delete taps remove the record from the LitePal database.
 */
package com.cytedex.timer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;
import com.cytedex.timer.activity.StudyCountDownActivity;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.view.StudyOptionBottomDialog;

import cn.droidlover.xdroidmvp.event.BusProvider;

import java.util.ArrayList;
import java.util.List;

import com.cytedex.timer.event.CountDownEvent;
import com.cytedex.timer.event.StudyClickEvent;
import com.cytedex.timer.event.TimeEvent;
import com.cytedex.timer.event.TomatoEvent;

import org.litepal.LitePal;

public class StudyRecAdapter extends  SimpleRecAdapter<StudyModel, StudyRecAdapter.ViewHolder> {
    StudyOptionBottomDialog optionDialog;
    // Checked state of each position
    private List<Boolean> checkedItems;

    public StudyRecAdapter(Context context) {
        super(context);
        this.context = context;
        // One dialog is built here and reused for every row; a title tap only sets its study id
        // and prompt before showing it.
        optionDialog = new StudyOptionBottomDialog(context, true);
        checkedItems = new ArrayList<>();
        // Selection flags start out for positions 0 to 998 and are extended when a later position
        // is bound.
        for (int i = 0; i < 999; i++) {
            checkedItems.add(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Makes sure the flag at this position exists. For example, binding position 1000 while
        // there are 999 flags adds two false entries, at indices 999 and 1000.
        while (checkedItems.size() <= position) {
            checkedItems.add(false);
        }
        holder.studyTaskItemTitle.setText(data.get(position).getName());
        // A delete tap hides this icon on the holder itself, so it is shown again on every bind
        // because recycled holders may still have it hidden.
        holder.studyItemDelete.setVisibility(View.VISIBLE);

        holder.studyStartClick.setOnClickListener(V->{
            if (actionType == 1) {
                BusProvider.getBus().post(new TomatoEvent(data.get(position).getId()));
                if(finishListener != null) {
                    finishListener.onFinish();
                }
            } else if(actionType == 2) {
                BusProvider.getBus().post(new TimeEvent(data.get(position).getId()));
                if(finishListener != null) {
                    finishListener.onFinish();
                }
            } else if(actionType == 3) {
                BusProvider.getBus().post(new CountDownEvent((data.get(position).getId())));
                if(finishListener != null) {
                    finishListener.onFinish();
                }
            } else {
                // The context is cast to Activity, so this branch needs the adapter to be built
                // with an Activity context.
                StudyCountDownActivity.launch((Activity) context, data.get(position).getId());
                //友盟统计
                UMPostUtils.INSTANCE.onEvent(context, "fp_hhxx_click");
            }
        });

        holder.studyClickItemLayout.setOnClickListener(V->{
            // Clearing every flag and then setting one leaves exactly one row selected.
            // notifyDataSetChanged then rebinds all rows so that their prefixes are redrawn.
            for (int i = 0; i < checkedItems.size(); i++) {
                checkedItems.set(i, false);
            }
            checkedItems.set(position, true);
            notifyDataSetChanged();
            StudyClickEvent refreshEvent = new StudyClickEvent();
            refreshEvent.setStudyID(data.get(position).getId());
            BusProvider.getBus().post(refreshEvent);
        });

        holder.studyTaskItemTitle.setOnClickListener(V->{
            optionDialog.setStudyId(data.get(position).getId());
            optionDialog.setName("请输入要修改的学习内容");
            optionDialog.show();
        });

        holder.studyItemDelete.setOnClickListener(V->{
            holder.studyItemDelete.setVisibility(View.GONE);
            // Only the database record is removed. The adapter's data list is left unchanged, and
            // the StudyClickEvent posted next carries no study id.
            LitePal.delete(StudyModel.class, data.get(position).getId());
            BusProvider.getBus().post(new StudyClickEvent());

            //友盟统计
            UMPostUtils.INSTANCE.onEvent(context, "task_delete");
        });
        // The selected row gets a '*' prefix and every other row gets a space, replacing the plain
        // name set above.
        if (checkedItems.get(position)) {
            holder.studyTaskItemTitle.setText("*"+data.get(position).getName());
        }else {
            holder.studyTaskItemTitle.setText(" "+data.get(position).getName());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.study_clickItemLayout)
        LinearLayout studyClickItemLayout;
        @BindView(R.id.study_task_item_title)
        TextView studyTaskItemTitle;
        @BindView(R.id.study_start_click)
        TextView studyStartClick;
        @BindView(R.id.study_item_delete)
        ImageView studyItemDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.study_rec_first_item;
    }


    // 1 to 3 post the study id as an event and notify the listener; anything else opens the countdown
    int actionType;
    public void setStudyType(int actionType) {
        this.actionType = actionType;
    }

    /** Marks the row holding the study with this id as the selected one. */
    public void setCurSelectById(int id) {
        // Flags at indices past the end of data, or all flags when data is null, become false.
        // Nothing is redrawn until the adapter is notified.
        for (int i = 0; i < checkedItems.size(); i++) {
            checkedItems.set(i, data != null && i < data.size() && data.get(i).getId() == id);
        }
    }

    /**
     * May stay null; it is called only after the event posts for action types 1 to 3.
     */
    OnCheckedTitleListener finishListener;
    public void setOnCheckedTitleListener(OnCheckedTitleListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnCheckedTitleListener {
        void onFinish();
    }
}
