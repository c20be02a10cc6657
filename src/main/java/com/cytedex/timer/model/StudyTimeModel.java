package com.cytedex.timer.model;

import org.litepal.crud.LitePalSupport;

/***
 * 学习时长记录 (table studytimemodel): one finished session of a study project.
 */
public class StudyTimeModel extends LitePalSupport {

    int id;
    // Id of the StudyModel, as text.
    String study_id;
    // Length in tenths of a second.
    long duration;
    // When the session ended, ms since the epoch (column currenttime).
    long currentTime;

    public int getId() {
        return id;
    }

    public String getStudy_id() {
        return study_id;
    }

    public void setStudy_id(String study_id) {
        this.study_id = study_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
