package com.cytedex.timer.event;

/** Bus event: the task lists changed; edit is the id of a task to open (-1 none). */
public class TaskChangeEvent {
    private int edit = -1;
    private boolean isfinsihclick;

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public boolean isIsfinsihclick() {
        return isfinsihclick;
    }

    public void setIsfinsihclick(boolean isfinsihclick) {
        this.isfinsihclick = isfinsihclick;
    }
}
