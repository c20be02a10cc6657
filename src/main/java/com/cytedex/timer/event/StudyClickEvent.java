package com.cytedex.timer.event;

/** Bus event: the study list changed or a row was selected; -1 means no particular row. */
public class StudyClickEvent {
    private int studyID = -1;

    public int getStudyID() {
        return studyID;
    }

    public void setStudyID(int studyID) {
        this.studyID = studyID;
    }
}
