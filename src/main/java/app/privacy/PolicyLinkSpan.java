/*
 * A clickable text span that opens one of two policy screens when tapped and draws its text blue
 * and underlined. The agreement flag set at construction picks AgreementActivity when true and
 * PrivacyPolicyActivity otherwise.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;

public class PolicyLinkSpan extends ClickableSpan {

    private Context context;
    boolean agreement;

    public PolicyLinkSpan(Context context, boolean agreement) {
        this.context = context;
        this.agreement = agreement;
    }

    @Override
    public void onClick(View widget) {
        if (agreement) {
            // The activity is started from the Context stored at construction, which PrivacyDialog
            // passes in from its own constructor argument.
            context.startActivity(new Intent(context, AgreementActivity.class));
        } else {
            context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);                           //设置文字颜色
        ds.setUnderlineText(true);                      //设置下划线
    }
}
