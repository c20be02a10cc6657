package com.cytedex.timer.event;

/** Bus event: a task row was tapped; the task screen shows its name and details. */
public class TaskClickEvent {
    private int id;
    private String taskName;
    private String taskDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(String taskDetails) {
        this.taskDetails = taskDetails;
    }
}
