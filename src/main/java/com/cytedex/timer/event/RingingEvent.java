package com.cytedex.timer.event;

/** Bus event: a timer finished while its screen was gone; the home screen shows the ringing dialog. */
public class RingingEvent {
}
