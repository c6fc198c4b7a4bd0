/*
 * Logs in, starts MainActivity and waits until the customer-service link fetched at startup is
 * saved in PreferencesUtils. It then clicks the entry on home, on the third tab and on a class
 * detail screen, and each must start AgentWebActivity with that same link. The last intent is
 * launched to check that the web view really loads the link.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.app.skz.activity.calss.ClassDetailActivity;
import com.app.skz.activity.web.AgentWebActivity;
import com.app.skz.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The consultation link is fetched on start and opened from home, the question bank and a class. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {

    @Test
    public void consultationOpensFromEachEntry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.accountLogin("13800000000", "skz123456")).setup().get();
        // Waiting on the saved value ties the clicks below to the fetch having finished; the link
        // they must carry is read from it.
        waitFor(() -> PreferencesUtils.getKefu().endsWith("/files/kefu.html"));
        String link = PreferencesUtils.getKefu();

        click(main.findViewById(R.id.iv_kefu));
        assertOpens(main, link);
        // The third tab must be shown before its tv_kefu entry can be clicked.
        click(main.findViewById(R.id.ll_main_tab_3));
        click(main.findViewById(R.id.tv_kefu));
        assertOpens(main, link);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent().putExtra("classId", "c101")).setup().get();
        click(detail.findViewById(R.id.ll_to_chat));
        Intent chat = assertOpens(detail, link);

        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, chat).setup().get();
        // The activity is built from the intent the class screen produced, so this checks the
        // whole path from click to loaded page.
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Takes the next started intent from the given activity, so each call sees only what the click
     * just before it started. It returns the intent for further use.
     */
    private static Intent assertOpens(Activity from, String link) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("url"));
        return started;
    }
}
