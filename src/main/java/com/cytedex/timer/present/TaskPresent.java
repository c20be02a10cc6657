/*
 * Presenter that loads TaskModel rows through LitePal, split by the sign of isFinish and ordered
 * newest addTime first, and either hands them to the TaskActivity view or returns them. It also
 * rewrites a single task's addTime.
 */
package com.cytedex.timer.present;

import android.content.ContentValues;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cytedex.timer.activity.TaskActivity;
import com.cytedex.timer.model.TaskModel;

import java.util.List;

import org.litepal.LitePal;

public class TaskPresent extends XPresent<TaskActivity> {

    /**
     * 未完成,按照时间排列
     */
    public void getUnFinishOrTimeData(boolean isOrderTime) {
        // Only rows with isFinish below 0 match, and the isOrderTime flag is passed on to the view
        // unchanged.
        List<TaskModel> models = LitePal.where("isFinish<?", "0").order("addTime desc").find(TaskModel.class);
        getV().showData(models, isOrderTime);
    }

    /**
     * 已完成,按照时间排列
     */
    public void getTaskFinishOrTimeData(boolean isOrderTime) {
        // Only rows with isFinish above 0 match; a row with isFinish equal to 0 is returned by
        // neither query.
        List<TaskModel> models = LitePal.where("isFinish>? ", "0").order("addTime desc").find(TaskModel.class);
        getV().showData(models, isOrderTime);
    }

    /**
     * 未完成
     */
    public List<TaskModel> getUnFinishData() {
        return LitePal.where("isFinish<?", "0").order("addTime desc").find(TaskModel.class);
    }

    /**
     * 已完成
     */
    public List<TaskModel> getFinishData() {
        return LitePal.where("isFinish>?", "0").order("addTime desc").find(TaskModel.class);
    }

    /**
     * 更新任务的 addTime 值
     *
     * @param addTime 新的 addTime 值
     * @param id      任务id
     */
    public void updateAddTime(long addTime, long id) {
        ContentValues values = new ContentValues();
        values.put("addTime", addTime);
        // Only the addTime column of the row with this id is changed; the count of updated rows is
        // not used.
        LitePal.update(TaskModel.class, values, id);
    }

}
