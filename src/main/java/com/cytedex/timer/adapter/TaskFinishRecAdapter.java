/*
 * Lists finished tasks and passes taps on each row to other code through the shared event bus or
 * the LitePal database. A row tap posts a TaskClickEvent with the task's name, details and id. A
 * title tap opens an edit dialog for that task. The check icon writes -1 into isFinish and posts a
 * TaskChangeEvent. This class never modifies its own data list.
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

public class TaskFinishRecAdapter extends SimpleRecAdapter<TaskModel, TaskFinishRecAdapter.ViewHolder> {
    /**
     * A title tap replaces this with a new dialog each time, so it holds only the most recently
     * opened dialog.
     */
    OptionBottomDialog optionDialog;
    private LayoutInflater inflater;
    private Context mContext;

    public TaskFinishRecAdapter(Context context) {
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

            // Hides the delete icon on the tapped holder and then rebinds every row.
            // onBindViewHolder here never sets that icon's visibility, so a hidden icon stays
            // hidden on that holder.
            holder.itemDelete.setVisibility(View.GONE);
            notifyDataSetChanged();

        });

        holder.taskItemTitle.setOnClickListener(V -> {
            optionDialog = new OptionBottomDialog(mContext, true);
            optionDialog.setTaskId(data.get(position).getId());
            optionDialog.setPlaceholder("请输入要修改的任务名称");
            optionDialog.show();
        });

        holder.taskItemCheck.setOnClickListener(V -> {
            ContentValues values = new ContentValues();
            // Writes -1, whereas TaskRecAdapter writes 1 when a task is checked off, so the task
            // is no longer stored with the finished value.
            values.put("isFinish", -1);
            LitePal.update(TaskModel.class, values, data.get(position).getId());

            BusProvider.getBus().post(new TaskChangeEvent());
            //友盟统计
            UMPostUtils.INSTANCE.onEvent(mContext, "cancel_finish_click");
        });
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
        return R.layout.task_rec_first_item;
    }
}
