/*
 * Collects a countdown name and target date in a bottom-anchored popup and, on confirm, saves them
 * to SharedPref and announces them on the event bus. The date comes from TimePickerDialog, whose
 * callback writes the picked text into seletTimeBtn. The name comes from the EditText, which also
 * saves itself when Enter is pressed. Confirm requires a non-empty name and a date text other than
 * the initial literal; otherwise a tip shows for 3 seconds. Dismissal goes through
 * ReciprocalSelectDismissListener, which undoes the 0.65 window dimming that show() applies.
 */
package com.cytedex.timer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvivel.umlibrary.UMPostUtils;
import com.cytedex.timer.R;
import com.cytedex.timer.utils.DateTimeUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import com.cytedex.timer.event.ReciprocalChangeEvent;

import java.util.HashMap;
import java.util.Map;

public class ReciprocalSelectDialog extends PopupWindow {
    private Context context;
    TimePickerDialog timePicker;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.selet_name_btn)
    EditText seletNameBtn;
    @BindView(R.id.selet_time_btn)
    TextView seletTimeBtn;
    @BindView(R.id.close_click)
    ImageView closeClick;
    @BindView(R.id.determine_btn)
    TextView determineBtn;
    @BindView(R.id.tips_btn)
    Button tipsBtn;

    /**
     * The picker's listener writes to seletTimeBtn, which is bound only in show(). The picker is
     * opened only from that view's click, so the field is set by the time a date is picked.
     */
    public ReciprocalSelectDialog(Context context) {
        this.context = context;
        timePicker = new TimePickerDialog(context);
        timePicker.setOnPickerSeledListener(new TimePickerDialog.OnPickerSelectedListener() {
            @Override
            public void onPicked(String data) {
                seletTimeBtn.setText(data);
                Log.e("timer_dev", "onSeleted:   " + data);
            }
        });
    }

    /**
     * A null token, as returned by a view not attached to a window, skips the call.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Dims or restores the host activity's window behind the popup.
    public void setWindowAlpha(float bgAlpha, Activity act) {
        WindowManager.LayoutParams wl = act.getWindow().getAttributes();
        wl.alpha = bgAlpha;
        act.getWindow().setAttributes(wl);
    }

    public void show() {

        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(2131492976, null);
        // Must run before seletNameBtn is used below, since binding is what assigns it; each
        // show() rebinds to the new view.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(2131755011);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65f, activity);
        setOnDismissListener(new ReciprocalSelectDismissListener(this, activity));

        // Saves the name and hides the keyboard when Enter is pressed.
        seletNameBtn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter saves, so one press writes once, under the same
                // key that determine_btn writes later.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    SharedPref.getInstance(context).putString("reciprocal_name", seletNameBtn.getText().toString());
                    hideKeyboard(v.getWindowToken());
                }
                // Returning false leaves the key to the EditText's own handling.
                return false;
            }
        });
        seletNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletNameBtn.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.selet_name_btn, R.id.selet_time_btn, R.id.close_click, R.id.determine_btn})
    @SuppressLint("WrongConstant")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.determine_btn:
                // An empty name or an untouched date text shows tipsBtn. After 3000 ms the tip
                // becomes INVISIBLE, which keeps its layout space so the popup does not shift.
                if (seletNameBtn.getText().toString().isEmpty() || seletTimeBtn.getText().equals("目标日期")) {
                    tipsBtn.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipsBtn.setVisibility(View.INVISIBLE);
                        }
                    }, 3000);
                } else {
                    Log.e("timer_dev", "ClockTimeUtil:   " + seletTimeBtn.getText().toString());
                    // Stores the date as the stamp that DateTimeUtils.dateToStamp parses from the
                    // displayed text, plus the name and a reciprocal_state of 1. The posted
                    // ReciprocalChangeEvent carries the same name and stamp to bus subscribers.
                    SharedPref.getInstance(context).putLong("reciprocal_ms", DateTimeUtils.dateToStamp(seletTimeBtn.getText().toString()));
                    SharedPref.getInstance(context).putString("reciprocal_name", seletNameBtn.getText().toString());
                    SharedPref.getInstance(context).putInt("reciprocal_state", 1);
                    ReciprocalChangeEvent record = new ReciprocalChangeEvent();
                    record.setName(seletNameBtn.getText().toString());
                    record.setMs(DateTimeUtils.dateToStamp(seletTimeBtn.getText().toString()));
                    BusProvider.getBus().post(record);
                    // The analytics event is sent after dismiss(), reading the name from the
                    // EditText, which is still bound.
                    dismiss();
                    Map<String,String> map = new HashMap<>();
                    map.put("name",seletNameBtn.getText().toString());
                    UMPostUtils.INSTANCE.onEventMap(context,"daoshuri_edit_pop_confirm_click",map);
                }
                break;
            case R.id.selet_name_btn:
                break;
            case R.id.selet_time_btn:
                timePicker.show();
                break;
            case R.id.close_click:
                dismiss();
                break;
        }

    }

    /**
     * Created with the dialog, so it posts to the Looper of the thread that constructed it; it is
     * used only to hide the tip.
     */
    private Handler handler = new Handler();
}
