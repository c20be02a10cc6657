package com.cytedex.timer.event;

/** Bus event: the motto / countdown-day settings changed; the home screen reloads them. */
public class EditChangeEvent {
}
