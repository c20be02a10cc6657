/*
 * Shows a dialog whose title is the text passed as type and logs an analytics event when it builds
 * its content. A tap on the dismiss view closes the dialog and then notifies an optional callback.
 */
package com.cytedex.timer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;

public class TomatoOptionBottomDialog extends Dialog {
    RelativeLayout ttLin;
    Context context;
    TextView title;
    TextView diss;
    String titleNames;
    OnDisMissClick onDisMissClick;
    boolean isShow;
    String key;



    public void setOnDisMissClick(OnDisMissClick onDisMissClick) {
        this.onDisMissClick = onDisMissClick;
    }
    /**
     * The callback may be null, or replaced later through setOnDisMissClick, because the click
     * handler reads the field at click time.
     */
    public TomatoOptionBottomDialog(Context context,String key, String type, OnDisMissClick onDisMissClick) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.key = key;
        this.titleNames = type;
        this.onDisMissClick = onDisMissClick;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomato_pupview);
        ttLin = findViewById(R.id.tt_lin);
        title = findViewById(R.id.title);
        title.setText(titleNames);
        diss = findViewById(R.id.diss);
        // Dismissal is requested first, so the callback runs after the dialog has begun closing.
        diss.setOnClickListener(view->{
            dismiss();
            if(onDisMissClick!=null){
                onDisMissClick.setonDisMissClick();
            }
        });

        UMPostUtils.INSTANCE.onEvent(context,"countdown_over_pop_show");
    }

    public interface OnDisMissClick{
        void setonDisMissClick();
    }
}
