/*
 * Keeps one shared manager that owns the current skin popup, letting screens show, dismiss and
 * query it and forward wallpaper actions to it. A new popup is built for each show, and the
 * wallpaper methods act on the most recently built one.
 */
package com.cytedex.timer.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

/**
 * 主题窗体
 */
public class SkinPopMenuManager {

    private static SkinPopMenuManager INSTANCE;

    private SkinClockColorPopView popWin;

    private SkinPopMenuManager(){

    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SkinPopMenuManager getInstance(){
        if (INSTANCE == null){
            INSTANCE = new SkinPopMenuManager();
        }
        return INSTANCE;
    }

    public void showSkinPopWin(FragmentActivity activity,SkinClockColorPopView.onClickCallback onClickCallback){

        try{
            // If a popup is already showing, keep it instead of stacking a second one.
            if (popWin != null && popWin.isShowing()){
                return;
            }
            popWin = new SkinClockColorPopView(activity, onClickCallback);
            final View rootView = activity.getWindow().getDecorView().getRootView();
            // Shown at the bottom of the activity's root view with no offset.
            popWin.showAtLocation(rootView,Gravity.BOTTOM,0,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Needs a prior showSkinPopWin call; until a popup has been built, popWin is null and this
     * throws.
     */
    public void setWallPager( ){
        popWin.setWallpaper();
    }

    public void showSkinPopWin(FragmentActivity activity, String colorName,
                               SkinClockColorPopView.onClickCallback onClickCallback,
                               PopupWindow.OnDismissListener onDismissListener){

        try{
            if (popWin != null && popWin.isShowing()){
                return;
            }
            popWin = new SkinClockColorPopView(activity, onClickCallback);
            popWin.setOnDismissListener(onDismissListener);
            final View rootView = activity.getWindow().getDecorView().getRootView();
            popWin.showAtLocation(rootView,Gravity.BOTTOM,0,0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissSkinPopWin(){
        if (popWin != null && popWin.isShowing()){
            popWin.dismiss();
        }
    }

    public boolean isShowSkinPopWin(){
        if (popWin != null){
            return popWin.isShowing();
        }
        return false;
    }


    /**
     * Hands the picker launcher to the popup before triggering the wallpaper action, so the
     * launcher is in place when that action runs.
     */
    public void setWallPager(ActivityResultLauncher<Intent>  launcher) {
        popWin.setPhotoPicker(launcher);
        popWin.setWallpaper();
    }
}
