/*
 * Dialog for picking a duration of 1 to 60 whole minutes on a wheel and returning it in
 * milliseconds. onCreate() loads the stored tomato or rest duration from GlobalConfig, depending
 * on isTomato, and turns it into the wheel's starting index. The confirm button converts the
 * wheel's current item back to milliseconds for the listener. Cancel, or confirm with no listener
 * set, just closes the dialog.
 */
package com.cytedex.timer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cytedex.timer.R;
import com.cytedex.timer.adapter.ArrayWheelAdapter;
import com.cytedex.timer.utils.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class TomatoDialog extends Dialog {
    OnCheckedMinuListener onCheckedMinuListener;
    Context context;
    WheelView minu;
    TextView dialogCancel;
    TextView dialogFinish;
    /**
     * Selects which stored duration sets the wheel's starting position: tomato when true, rest
     * when false.
     */
    boolean isTomato;
    /**
     * Last selected minute count; on confirm it is replaced from the wheel's current item, so its
     * start value of 1 is never reported.
     */
    long ms = 1;
    long seletedMill = 0;


    public TomatoDialog(Context context, boolean isTomato, OnCheckedMinuListener onCheckedMinuListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.onCheckedMinuListener = onCheckedMinuListener;
        this.isTomato = isTomato;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomato_dialog);
        minu = findViewById(R.id.minu);
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogFinish = findViewById(R.id.dialog_finish);

        // The stored value is in milliseconds and is later divided by 60000, minus one, to get the
        // wheel index; for example, 1,500,000 ms gives 25 minutes and index 24.
        if (isTomato){
            seletedMill = GlobalConfig.getLongMillisTomato(context);
        } else {
            seletedMill = GlobalConfig.getLongMillisRest(context);
        }

        minu.setCyclic(false);

        List<String> mOptionsItems = new ArrayList<>();

        // The entries are the strings 1 to 60, so index i holds i + 1 minutes.
        for (int i=1;i<61;i++){
            mOptionsItems.add(String.valueOf(i));
        }


        minu.setAdapter(new ArrayWheelAdapter(mOptionsItems));

        //设置选择监听器
        minu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only records the scroll position; the confirm handler reads the wheel again
                // itself.
                ms = Long.parseLong(mOptionsItems.get(index));
            }
        });



        //设置文字颜色
        minu.setTextColorCenter(Color.parseColor("#ffffff"));
        minu.setTextColorOut(Color.parseColor("#606060"));

        //设置当前选项时间
        minu.setCurrentItem((int) (seletedMill / (60 * 1000)) - 1);

        dialogCancel.setOnClickListener(view -> {
            dismiss();
        });

        dialogFinish.setOnClickListener(view -> {
            if (onCheckedMinuListener!=null){
                // Reading getCurrentItem() here makes the result match what is shown even if no
                // selection event fired, such as when the preset index is confirmed untouched.
                ms = Long.parseLong(mOptionsItems.get(minu.getCurrentItem()));
                // Converts minutes to milliseconds: 25 becomes 25 × 60 × 1000 = 1,500,000.
                long ms1 = ms*60*1000;

                onCheckedMinuListener.onChecked(ms1);
            }
            dismiss();
        });

    }

    /**
     * Dismisses for either id without calling the listener.
     */
    @OnClick({R.id.dialog_cancel, R.id.dialog_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_finish:

                dismiss();
                break;
        }
    }


    /**
     * Receives the chosen duration in milliseconds.
     */
    public interface OnCheckedMinuListener {
        void onChecked(long ms);
    }
}
