/*
 * Shows the subscription help screen, with a back button that closes it and an explanatory text in
 * which one fixed phrase is turned into a tappable link that opens SubManagerActivity.
 */
package com.cytedex.timer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cytedex.timer.R;

/**
 * Subscription Help Activity
 */
public class SubHelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_subhelp);
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        TextView howCannel = findViewById(R.id.how_cannel_sub);
        String text = getString(R.string.how_cannel_sub);
        SpannableString spanString = new SpannableString(text);
        // The string resource must contain this four-character phrase; start and end bound exactly
        // that phrase, so end is start plus its length of 4.
        int start = text.indexOf("点击此处");
        int end = start + 4;
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SubHelpActivity.this, SubManagerActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link paint, then overrides the colour and drops the underline
                // so the link reads as highlighted text.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFC76F"));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        howCannel.setText(spanString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so
        // onClick would never run.
        howCannel.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
