// Stand-in for the maker's privacy library (not served here): the clickable span on an agreement
// line; true opens the user agreement (AgreementActivity), false the privacy policy.
package com.zenvivel.dtcommon.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickText extends ClickableSpan {

    private final Context context;
    private final boolean isProtocol;

    public ClickText(Context context, boolean isProtocol) {
        this.context = context;
        this.isProtocol = isProtocol;
    }

    @Override
    public void onClick(View widget) {
        Class<?> page = isProtocol ? AgreementActivity.class : PrivacyPolicyActivity.class;
        context.startActivity(new Intent(context, page));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#FF1E6FD9"));
        ds.setUnderlineText(false);
    }
}
