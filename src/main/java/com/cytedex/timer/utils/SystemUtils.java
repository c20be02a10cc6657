/*
 * Formats millisecond durations into pattern strings, and parses colon-separated times back into
 * milliseconds.
 */
package com.cytedex.timer.utils;

import java.util.Locale;

public class SystemUtils {

    /**
     * Replaces mm, then ss, with two-digit values. For example, 125000 ms is 2 min 5 s, so "mm:ss"
     * becomes "02:05". The digits follow the default locale.
     */
    public static String formatMinTime(String mmssPattern, long millis) {
        int m = (int) ((millis / (1000 * 60)) % 61);
        int s = (int) (((millis / 1000) % 60) % 60);
        String mFormatted = String.format(Locale.getDefault(), "%02d", m);
        String sFormatted = String.format(Locale.getDefault(), "%02d", s);
        return mmssPattern.replace("mm", mFormatted).replace("ss", sFormatted);
    }

    public static String formatTime(String hhmmssPattern, long millis) {
        // Hours are not wrapped and only pad to two digits. 3725000 ms gives "01:02:05", while
        // 360000000 ms gives "100:00:00".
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

    /**
     * Reads "hh:mm:ss", "mm:ss" or "ss" back into milliseconds; text that is not a time gives 0.
     */
    public static long convertTimeStringToMillis(String time) {
        if (time == null) {
            return 0;
        }
        long seconds = 0;
        try {
            // Each part multiplies the running total by 60 before adding itself. "01:02:05" gives
            // ((1*60)+2)*60+5 = 3725 s, which is 3725000 ms.
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }
}
