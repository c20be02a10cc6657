// Stand-in for the maker's privacy library (not served here): shows the app's filing (licence)
// number, the manifest setting ICP_NUMBER, as text under a title bar.
package com.zenvivel.dtcommon.privacy;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ICPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView number = new TextView(this);
        number.setText("ICP备案号：" + PageViews.metaData(this, "ICP_NUMBER"));
        number.setTextColor(Color.parseColor("#FF323C43"));
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        number.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = PageViews.dp(this, 24);
        number.setPadding(pad, pad, pad, pad);
        number.setTextIsSelectable(true);
        setContentView(PageViews.page(this, "ICP备案", number));
    }
}
