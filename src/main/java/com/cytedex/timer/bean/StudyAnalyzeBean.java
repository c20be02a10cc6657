/*
 * Holds one row of study-time statistics. The row is either a category's colour ID and name with
 * its summed time, or a summed time keyed by weekday name, month number, or day string plus
 * timestamp. Each constructor fills only the fields for its grouping and leaves the rest at their
 * defaults.
 */
package com.cytedex.timer.bean;

public class StudyAnalyzeBean {
    public int titleColorID;//类别ID
    public String titleName;//名字

    public String getTitleName() {
        // Names of five or more characters are cut to the first four plus "...", so "abcdef"
        // becomes "abcd...". A null titleName, as left by the non-category constructors, throws
        // here.
        if (titleName.length() >= 5) {
            return titleName.substring(0, 4) + "...";
        } else {
            return titleName;
        }
    }

    public long sumtime;//计入总数
    public String dayTime;//年月日
    public long currenttime;//时间戳
    public String weekName;//星期几
    public int monthInt;//一年的月份
    public String per;//佔比


    public StudyAnalyzeBean(int titleColorID, String titleName, long sumtime) {
        this.titleName = titleName;
        this.titleColorID = titleColorID;
        this.sumtime = sumtime;
    }

    public StudyAnalyzeBean(String week_name, Long sumtime) {
        this.weekName = week_name;
        this.sumtime = sumtime;
    }

    public StudyAnalyzeBean(int month_name, Long sumtime) {
        this.monthInt = month_name;
        this.sumtime = sumtime;
    }

    public StudyAnalyzeBean(String day_name, Long sumtime, Long currenttime) {
        this.dayTime = day_name;
        this.sumtime = sumtime;
        this.currenttime = currenttime;
    }


}
