package com.cytedex.timer.utils;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Replaces every "mm" and "ss" in the pattern with two-digit minutes and seconds.
     */
    public static String formatMmSs(String mmssPattern, long millis) {
        int m = (int) ((millis / (1000 * 60)) % 61);
        int s = (int) (((millis / 1000) % 60) % 60);
        String mFormatted = String.format(Locale.getDefault(), "%02d", m);
        String sFormatted = String.format(Locale.getDefault(), "%02d", s);
        return mmssPattern.replace("mm", mFormatted).replace("ss", sFormatted);
    }

    public static String formatHhMmSs(String hhmmssPattern, long millis) {
        // Hours are not wrapped, so 100 hours prints "100". For example, 3725000 ms gives
        // 01:02:05.
        int h = (int) (millis / (1000 * 60 * 60)); // 时
        int m = (int) ((millis / (1000 * 60)) % 60); // 分
        int s = (int) (((millis / 1000) % 60) % 60); // 秒
        String mFormatted = String.format(Locale.getDefault(), "%02d", m);
        String sFormatted = String.format(Locale.getDefault(), "%02d", s);
        String hFormatted = String.format(Locale.getDefault(), "%02d", h);

        return hhmmssPattern.replace("hh", hFormatted)
                .replace("mm", mFormatted)
                .replace("ss", sFormatted);
    }



}
