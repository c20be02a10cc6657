package com.cytedex.timer.view;

import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Adds to PopupWindow only the title view that its binding looks up.
 */
public class EditOptionBottomDialog extends PopupWindow {
    TextView title;
}
