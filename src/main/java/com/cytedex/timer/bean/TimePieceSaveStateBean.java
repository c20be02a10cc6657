/*
 * Holds a saved timer state: a time count, a last timestamp, a state code and a title, all set
 * together or left at their defaults.
 */
package com.cytedex.timer.bean;

public class TimePieceSaveStateBean {

    public int time;

    public TimePieceSaveStateBean(){}

    public TimePieceSaveStateBean(int time, long lastTime, int state, String titleName) {
        this.time = time;
        this.lastTime = lastTime;
        this.state = state;
        this.titleName = titleName;
    }

    public long lastTime;

    public int state;

    public String titleName;

}
