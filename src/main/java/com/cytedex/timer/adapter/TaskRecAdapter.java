/*
 * Lists open tasks and turns taps on a row into database writes and event-bus posts. A row tap
 * posts a TaskClickEvent with the task's name, details and id, and a title tap opens an edit
 * dialog. The check icon stores 1 in isFinish and posts a TaskChangeEvent flagged as a finish tap.
 * The delete icon deletes the record, posts an unflagged TaskChangeEvent and sets the model's
 * click flag, which gives the title a '· ' prefix whenever the row is bound.
 */
package com.cytedex.timer.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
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
import com.cytedex.timer.model.TaskModel;
import com.cytedex.timer.view.OptionBottomDialog;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.cytedex.timer.event.TaskClickEvent;
import com.cytedex.timer.event.TaskChangeEvent;

import org.litepal.LitePal;

public class TaskRecAdapter extends SimpleRecAdapter<TaskModel, TaskRecAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public TaskRecAdapter(Context context) {
        super(context);
        this.mContext = context;
        inflater = LayoutInflater.from(context);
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
        holder.taskItemTitle.setText(data.get(position).getTaskName());

        holder.clickItemLayout.setOnClickListener(V -> {
            TaskClickEvent taskEditEvent = new TaskClickEvent();
            taskEditEvent.setTaskName(data.get(position).getTaskName());
            taskEditEvent.setTaskDetails(data.get(position).getDetails());
            taskEditEvent.setId(data.get(position).getId());

            BusProvider.getBus().post(taskEditEvent);

            // Only this holder's delete icon is hidden, and no rebind is requested. Nothing in
            // this adapter makes the icon visible again.
            holder.itemDelete.setVisibility(View.GONE);
        });

        holder.taskItemTitle.setOnClickListener(V -> {
            // Each title tap builds a new dialog that is given only the task id, with no
            // placeholder text.
            OptionBottomDialog dialog = new OptionBottomDialog(mContext, true);
            dialog.setTaskId(data.get(position).getId());
            dialog.show();
        });

        holder.taskItemCheck.setOnClickListener(V -> {
            //友盟统计
            UMPostUtils.INSTANCE.onEvent(mContext, "task_finish");
            ContentValues values = new ContentValues();
            values.put("isFinish", 1);
            LitePal.update(TaskModel.class, values, data.get(position).getId());

            TaskChangeEvent refreshEvent = new TaskChangeEvent();
            // The flag tells listeners this change came from finishing a task; the delete path
            // posts the same event type without it.
            refreshEvent.setIsfinsihclick(true);
            BusProvider.getBus().post(refreshEvent);

            //友盟
            UMPostUtils.INSTANCE.onEvent(mContext, "finish_task");
        });

        holder.itemDelete.setOnClickListener(V -> {
            LitePal.delete(TaskModel.class, data.get(position).getId());
            BusProvider.getBus().post(new TaskChangeEvent());
            //友盟统计
            UMPostUtils.INSTANCE.onEvent(mContext, "task_delete");
            // The flag is set on the model object in memory after the database delete. It shows up
            // only as the '· ' prefix the next time this position is bound.
            data.get(position).setClick(true);
        });
        if (data.get(position).isClick()) {
            holder.taskItemTitle.setText("· "+data.get(position).getTaskName());
        }else {
            holder.taskItemTitle.setText(data.get(position).getTaskName());
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_item_check)
        ImageView taskItemCheck;
        @BindView(R.id.task_item_title)
        TextView taskItemTitle;
        @BindView(R.id.mi_txt)
        TextView miTxt;
        @BindView(R.id.item_delete)
        ImageView itemDelete;
        @BindView(R.id.clickItemLayout)
        LinearLayout clickItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_rec_item;
    }
}
