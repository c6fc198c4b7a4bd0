/*
 * Reads the clickable spans of the agreement text and checks that each covers the expected
 * bracketed title. It then clicks each span and opens the resulting WebActivity to see which URL
 * its web view loaded.
 */
package com.app.skz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.skz.activity.login.LoginActivity;
import com.app.skz.activity.web.WebActivity;
import com.app.skz.http.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two agreement links open the user rules and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    @Test
    public void linksOpenTheirPages() throws Exception {
        StandIn.use();
        LoginActivity login = StandIn.openLogin();
        TextView rules = login.findViewById(R.id.tv_userRules);
        Spanned text = (Spanned) rules.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] urls = {Const.Config.user_rules_url, Const.Config.policy_url};
        String[] words = {"《用户协议》", "《隐私政策》"};
        // Assumes the user-rules link is the first span and the policy link the second.
        for (int i = 0; i < 2; i++) {
            assertEquals(words[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(rules);
            Intent started = shadowOf(login).getNextStartedActivity();
            // The click only records an intent, so the page is built from that intent by hand
            // before its loaded URL can be read.
            WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
