/*
 * Keeps one public boolean flag in a ViewModel, starting false, so it survives configuration
 * changes.
 */
package com.cytedex.timer.activity;

import androidx.lifecycle.ViewModel;

public class MyViewModel extends ViewModel {
    public boolean isShowing = false;
}
