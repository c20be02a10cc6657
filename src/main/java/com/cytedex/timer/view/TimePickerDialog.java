/*
 * Shows a full-screen popup with a wheel date picker that starts from tomorrow, dims the host
 * activity while it is open, and passes the confirmed date to a listener as text. show() must run
 * first: it inflates the layout and fills the annotated view fields and click handler, and those
 * fields are null until then. The context must be an Activity, because show() casts it to reach
 * the window it dims and anchors to. On confirm, a date that fails the check against the current
 * time keeps the popup open and shows a toast.
 */
package com.cytedex.timer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.zenvivel.dtcommon.utils.TimeUtils;
import com.cytedex.timer.R;

import java.util.Calendar;

public class TimePickerDialog extends PopupWindow {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close_click)
    ImageView closeClick;
    @BindView(R.id.picker_layout)
    WheelDatePicker wheelDatePicker;
    @BindView(R.id.determine_btn)
    TextView determineBtn;

    private Context context;
    OnPickerSelectedListener onPickerSeledListener;
    /**
     * Tomorrow's year, 1-based month and day, filled in by show() and used to set up the picker;
     * they stay zero until then.
     */
    int year = 0;
    int month = 0;
    int day = 0;

    public TimePickerDialog(Context context) {
        this.context = context;
    }

    public void setOnPickerSeledListener(OnPickerSelectedListener onPickerSeledListener) {
        this.onPickerSeledListener = onPickerSeledListener;
    }

    public void show() {

        Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickerView = inflater.inflate(R.layout.time_picker_pupview, null);
        // Fills the @BindView fields and routes the two @OnClick ids to onViewClicked; the picker
        // calls below need this to have run.
        KnifeKit.bind(this, pickerView);
        setContentView(pickerView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty drawable gives the popup a non-null background, which older platform versions
        // need before outside touches or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        // Dims the whole activity window to 65% opacity; the dismiss listener below sets it back
        // to 1.
        backgroundAlpha(0.65f, activity);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Full opacity returns 290 ms after dismissal, posted through a Handler on the
                // thread running the callback, rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1f, activity);
                    }
                }, 290);
            }
        });
        Calendar instance = Calendar.getInstance();

        // Starts from tomorrow; Calendar carries the last day of a month over to day 1 of the next
        // month or year.
        instance.add(Calendar.DATE, 1);
        year = instance.get(Calendar.YEAR);
        // Calendar months are 0-based, so January reads 0 and becomes 1 here.
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);
        wheelDatePicker.setSelectedItemTextColor(Color.parseColor("#ffffff"));
        wheelDatePicker.setItemTextColor(Color.parseColor("#FEFBFE"));
        wheelDatePicker.setMonth(month);
        wheelDatePicker.setSelectedDay(day);
        wheelDatePicker.setVisibleItemCount(5);
        wheelDatePicker.setItemSpace(150);
        // Sets the start of the year wheel to tomorrow's year.
        wheelDatePicker.setYearStart(year);
        wheelDatePicker.setCurved(true);
        wheelDatePicker.setItemTextSize(50);

    }

    /**
     * Sets the activity window's alpha, from 0 (transparent) to 1 (opaque), and writes the changed
     * attributes back so the change takes effect.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }



    @OnClick({R.id.close_click, R.id.determine_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_click:
                dismiss();
                break;
            case R.id.determine_btn:
                if (onPickerSeledListener != null) {
                    // The picked day's timestamp, less a fixed 61376 offset, is compared with now;
                    // an earlier result shows a toast and returns without dismissing. With no
                    // listener set, this check is skipped and the popup simply closes.
                    if (Long.valueOf(TimeUtils.getTimestamp(wheelDatePicker.getCurrentYear(), wheelDatePicker.getCurrentMonth(), wheelDatePicker.getCurrentDay())) - 61376 < System.currentTimeMillis()) {
                        Toast.makeText(context, "选择时间必须超过今天", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Builds the text from year, month and day joined by the characters 年, 月 and
                    // 日, with no zero padding.
                    onPickerSeledListener.onPicked(wheelDatePicker.getCurrentYear()+"年"+wheelDatePicker.getCurrentMonth()+"月"+wheelDatePicker.getCurrentDay()+"日");
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed date as that text.
     */
    public interface OnPickerSelectedListener {
          void onPicked(String time);
    }
}
