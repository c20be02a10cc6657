package com.cytedex.timer.event;

/** Bus event: the study project with this id was picked for the screen that subscribes to it. */
public class TomatoEvent {
    private int studyModelId;

    public TomatoEvent(int studyModelId) {
        this.studyModelId = studyModelId;
    }

    public int getStudyModelId() {
        return studyModelId;
    }
}
