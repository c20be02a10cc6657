/*
 * Persistable LitePal record holding one long time value alongside two preformatted display
 * strings.
 */
package com.cytedex.timer.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/***
 * 计时模型
 */
public class MeterBean extends LitePalSupport implements Serializable {
    public int id;
    public long time;
    public String timeStr;
    public String intervalStr;
}
