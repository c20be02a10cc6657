/*
 * LitePal-backed record for one study or work item. It holds display strings for today's, this
 * week's and the accumulated time, an accumulated second count, a name and a soft-delete flag.
 * Related StudyTimeModel rows are not taken from the in-memory list. Each call looks them up by
 * study_id. The name lookup queries the same table this class maps to.
 */
package com.cytedex.timer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/***
 * 学习/工作 模型
 */
public class StudyModel extends LitePalSupport implements Serializable {

    int id;
    String todayTimes;
    String weekTimes;
    String addupTimes;
    int addupSecond;
    //名称
    String name;
    boolean isLongClick = false;
    /**
     * getStudyTimeModels does not read this list, so values passed to setStudyTimeModels are not
     * what that getter returns.
     */
    List<StudyTimeModel> studyTimeModels = new ArrayList<>();
    // Soft delete: 1 hides the row (column isdel).
    int isdel;

    public int getAddupSecond() {
        return addupSecond;
    }

    public String getAddupTimes() {
        return addupTimes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取该Study的List<StudyTimeModel>
     * @return List<StudyTimeModel>
     */
    public List<StudyTimeModel> getStudyTimeModels() {
        // Runs a new query on every call, matching the study_id column against this object's id,
        // so repeated calls hit the database each time.
        return LitePal.where("study_id = ?",String.valueOf(id)).find(StudyTimeModel.class);
    }

    public String getTodayTimes() {
        return todayTimes;
    }

    public String getWeekTimes() {
        return weekTimes;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public void setAddupSecond(int addupSecond) {
        this.addupSecond = addupSecond;
    }

    public void setAddupTimes(String addupTimes) {
        this.addupTimes = addupTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudyTimeModels(List<StudyTimeModel> studyTimeModels) {
        this.studyTimeModels = studyTimeModels;
    }

    public void setTodayTimes(String todayTimes) {
        this.todayTimes = todayTimes;
    }

    public void setWeekTimes(String weekTimes) {
        this.weekTimes = weekTimes;
    }

    /**
     * Only this setter touches isdel; the class declares no getter for it.
     */
    public void setDel(int isdel) {
        this.isdel = isdel;
    }

    /**
     * The first row with this name, or null.
     */
    public StudyModel getStudyModelByName(String name) {
        // Instance method that uses none of this object's fields: it searches the whole table for
        // the given name, and only the first matching row comes back.
        return LitePal.where("name = ?", name).findFirst(StudyModel.class);
    }
}
