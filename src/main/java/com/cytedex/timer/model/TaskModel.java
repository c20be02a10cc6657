package com.cytedex.timer.model;

import org.litepal.crud.LitePalSupport;

/***
 * 任务 模型 (table taskmodel)
 */
public class TaskModel extends LitePalSupport {

    int id;
    String taskName;
    // Column "detail", written by the task screen's detail editor.
    String detail;
    // -1 unfinished, 1 finished.
    int isFinish;
    // Seconds since the epoch.
    long addTime;
    // The row's delete icon is shown.
    boolean click;

    public int getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDetail() {
        return detail;
    }

    /** Same as getDetail(); the list adapters read it under this name. */
    public String getDetails() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
