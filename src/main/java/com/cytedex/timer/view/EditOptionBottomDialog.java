package com.cytedex.timer.view;

import android.widget.PopupWindow;

/**
 * Adds nothing to PopupWindow itself.
 */
public class EditOptionBottomDialog extends PopupWindow {
}
