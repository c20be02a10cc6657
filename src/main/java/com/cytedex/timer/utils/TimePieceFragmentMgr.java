/*
 * Saves and restores the timer's state as JSON through TimePieceSPCfg, and converts between
 * milliseconds and minute/second pairs for the display.
 */
package com.cytedex.timer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.cytedex.timer.bean.TimePieceSaveStateBean;

public class TimePieceFragmentMgr {

    private Context mCxt;

    public TimePieceFragmentMgr(Context cxt) {
        mCxt =cxt;
    }

    public TimePieceFragmentMgr() {
    }

    public static final String TIMEPIECE_STATE_SAVE_FILE = "timepiece_state_save_file";


    public static void saveTimepieceState(TimePieceSaveStateBean stateLean, Context act){
        Gson gson1=new Gson();
        TimePieceSPCfg.saveTimepieceState(act, gson1.toJson(stateLean));

    }


    /**
     * Returns null when nothing has been saved yet, because TimePieceSPCfg yields null in that
     * case.
     */
    public static TimePieceSaveStateBean getTimepieceState(Context mCxt){
        String json=TimePieceSPCfg.getTimepieceState(mCxt);
        TimePieceSaveStateBean stateLean=null;
        if(json!=null){
            Gson gson = new Gson();
            stateLean= gson.fromJson(json, TimePieceSaveStateBean.class);
        }
        return stateLean;
    }

    /**
     * Minutes are not wrapped at 60: 3,725,000 ms gives [62, 5]. The zero branch gives the same
     * result the division would.
     */
    public int[] getMinAndSec(int millon) {
        int[] resoultArr = new int[2];
        if (millon == 0) {
            resoultArr[0] = 0;
            resoultArr[1] = 0;
        } else {
            resoultArr[0] = millon / 60000;
            resoultArr[1] = (millon / 1000 % 60);
        }
        return resoultArr;
    }

    /**
     * Inverse of getMinAndSec: progress 2 and secs 5 give 125000 ms. The int result overflows past
     * about 35,791 minutes.
     */
    public int getCurTime(int progress, int secs) {
        return (progress * 60 + secs) * 1000;
    }

}
