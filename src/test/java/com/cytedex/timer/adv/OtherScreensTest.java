/*
 * Starts two screens under Robolectric and checks what they show. The app wall's WebView must load
 * a page on the stub account server. The about screen is opened with the extras its code reads.
 * Each test builds its activity with setup(), so it runs through create, start and resume before
 * any check.
 */
package com.cytedex.timer.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratalia.appwall.AppWallActivity;
import com.cytedex.timer.R;
import com.cytedex.timer.TestSupport;
import com.pelverix.body.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountPayServer;

/** The screens no route leads to open when started with the intents their code reads. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Test
    public void appWallLoadsThePageTheRecommendationServerNames() {
        // The stub server has to run first, because the expected URL prefix is read from its base
        // URL.
        AccountPayServer.startForApp();
        AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class).setup().get();
        WebView web = wall.findViewById(R.id.app_wall_x5);
        // The page URL is loaded asynchronously, so the test waits until the shadow WebView
        // records one.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AccountPayServer.running().baseUrl() + "appwall?"));
        assertTrue(url, url.contains("bname=" + RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void aboutOpensWithTheLicenceNumberItIsGiven() {
        Bundle extra = new Bundle();
        extra.putBoolean("isShowBanner", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("icpnum", "ICP-1")
                .putExtra("extraData", extra);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertNotNull(about.getWindow().getDecorView());
        assertFalse(about.isFinishing());
        // The column is wide enough for its rows: the app name shows and a row label stays on one line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(about.findViewById(R.id.more_name).getWidth() > 0);
        // Only the row's first child is checked, and the cast takes it to be a TextView.
        TextView privacy = (TextView) ((ViewGroup) about.findViewById(R.id.more_privacy_ry)).getChildAt(0);
        assertEquals(1, privacy.getLineCount());
    }
}
