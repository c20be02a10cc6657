/*
 * Presenter for MainActivity that pushes formatted time pieces from DataString to the view and
 * manages StudyModel rows. initStudySqlData seeds default entries once, guarded by a SharedPref
 * flag, then makes sure the three timer entries exist; the id getters look those entries up by
 * name, so they depend on that seeding having run. Deleting marks a row rather than removing it.
 */
package com.cytedex.timer.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cytedex.timer.MainActivity;
import com.cytedex.timer.model.StudyModel;
import com.cytedex.timer.utils.DataString;

import org.litepal.LitePal;

public class TimePresent extends XPresent<MainActivity> {

    public void getTimeString() {
        getV().showSetTime(DataString.StringData());
    }

    public void getTime12() {
        getV().showTime12(DataString.time12());
    }

    public void getTime24() {
        // The 24-hour string is delivered through the same showTime12 view method as the 12-hour
        // one.
        getV().showTime12(DataString.time24());
    }

    public void getAM_PM() {
        getV().showAM_PM(DataString.getPM_AM());
    }

    public void getWeek() {
        getV().showWeek(DataString.StringWeek());
    }

    public int getQuickCountId() {
        // The lookup is asked of the first stored StudyModel, so at least one row must exist
        // before this is called.
        return LitePal.findFirst(StudyModel.class).getStudyModelByName("快速计时").getId();
    }

    public int getCountDownId() {
        return LitePal.findFirst(StudyModel.class).getStudyModelByName("倒计时").getId();
    }

    public int getCountTimeId() {
        return LitePal.findFirst(StudyModel.class).getStudyModelByName("计时器").getId();
    }

    public void initStudySqlData(Context context) {
        boolean init = SharedPref.getInstance(context).getBoolean("initStudy", false);
        if (init == false) {
            // The flag is set before the six inserts, so a later call never seeds again even if an
            // insert did not complete.
            SharedPref.getInstance(context).putBoolean("initStudy", true);
            StudyModel model = new StudyModel();
            model.setName("写作业");
            model.save();

            StudyModel model1 = new StudyModel();
            model1.setName("看书");
            model1.save();

            StudyModel model2 = new StudyModel();
            model2.setName("背单词");
            model2.save();

            StudyModel model3 = new StudyModel();
            model3.setName("快速计时");
            model3.save();

            StudyModel model4 = new StudyModel();
            model4.setName("倒计时");
            model4.save();

            StudyModel model5 = new StudyModel();
            model5.setName("计时器");
            model5.save();
        }
        // These checks run on every call, so the three timer entries are added for installs that
        // already had the flag set but lack them.
        StudyModel model3 = LitePal.findFirst(StudyModel.class).getStudyModelByName("快速计时");
        if (model3 == null) {
            StudyModel model = new StudyModel();
            model.setName("快速计时");
            model.save();
        }
        StudyModel model4 = LitePal.findFirst(StudyModel.class).getStudyModelByName("倒计时");
        if (model4 == null) {
            StudyModel model = new StudyModel();
            model.setName("倒计时");
            model.save();
        }
        StudyModel model5 = LitePal.findFirst(StudyModel.class).getStudyModelByName("计时器");
        if (model5 == null) {
            StudyModel model = new StudyModel();
            model.setName("计时器");
            model.save();
        }
    }

    public void gets() {

    }

    public void getMin() {

    }

    public void delById(long id) {
        // A missing id leaves nothing to change; otherwise del is set to 1 and the row stays in
        // the table.
        StudyModel model = LitePal.find(StudyModel.class, id);
        if (model != null) {
            model.setDel(1);
            model.save();
        }
    }
}
