package com.cytedex.timer.event;

/** Bus event: a new countdown day (name and target time in ms) was chosen. */
public class ReciprocalChangeEvent {
    private String name;
    private long ms;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMs() {
        return ms;
    }

    public void setMs(long ms) {
        this.ms = ms;
    }
}
