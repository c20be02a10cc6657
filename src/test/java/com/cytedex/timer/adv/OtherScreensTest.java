package com.cytedex.timer.adv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
        AccountPayServer.startForApp();
        AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class).setup().get();
        WebView web = wall.findViewById(R.id.app_wall_x5);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AccountPayServer.running().baseUrl() + "appwall?"));
        assertTrue(url, url.contains("bname=" + RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void aboutOpensWithTheLicenceNumberItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("icpnum", "ICP-1");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertNotNull(about.getWindow().getDecorView());
        assertFalse(about.isFinishing());
    }
}
