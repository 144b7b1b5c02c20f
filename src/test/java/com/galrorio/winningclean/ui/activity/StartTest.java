/*
 * Tests the cold start. The splash waits and then shows a privacy dialog. Agreeing opens the
 * three-tab main screen and is remembered for later launches. Refusing closes the app, and the
 * dialog returns on the next launch. Backing out before the delay ends starts nothing. The last
 * test follows both clickable links in the dialog message and the web page screen's open helper.
 * Each test idles the looper 2500 ms, the splash delay these tests allow, before reading the
 * dialog.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAtSplashAndShowsTheMainTabsOnceThePrivacyDialogIsAgreed() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);

        // 2500 ms of looper time passes the splash delay so the privacy dialog is showing.
        AppDriver.idle(2500);
        Dialog privacy = AppDriver.dialog();
        assertNotNull(privacy);
        // Each pair is a view id inside the dialog and the string resource that view must show.
        int[][] texts = {{R.id.dialog_header, R.string.app_name}, {R.id.dialog_title, 2131821277},
                {R.id.dialog_message, 2131821276}};
        for (int[] text : texts) {
            assertEquals(splash.getString(text[1]), ((TextView) privacy.findViewById(text[0])).getText().toString());
        }
        privacy.findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(500);

        Activity main = AppDriver.next(splash);
        assertTrue(main instanceof MainActivity);
        // Agreeing both starts the main screen and finishes the splash, so back does not return to
        // it.
        assertTrue(splash.isFinishing());
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount());

        // the agreement is kept: the next start goes straight on
        Activity again = AppDriver.launch();
        AppDriver.idle(2500);
        // With the agreement stored, no dialog appears and the main screen follows directly.
        assertNull(AppDriver.dialog());
        assertTrue(AppDriver.next(again) instanceof MainActivity);
    }

    @Test
    public void refusingThePrivacyDialogClosesTheAppAndAsksAgainNextStart() {
        Activity splash = AppDriver.launch();
        AppDriver.idle(2500);
        AppDriver.dialog().findViewById(R.id.dialog_negative).performClick();
        AppDriver.idle(500);
        assertTrue(splash.isFinishing());
        // A refusal finishes the splash without starting any other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The refusal is not remembered, so a fresh launch shows the dialog again.
        AppDriver.launch();
        AppDriver.idle(2500);
        assertNotNull(AppDriver.dialog());
    }

    @Test
    public void backingOutOfTheSplashBeforeItsDelayEndsStartsNothingMore() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Back press and full teardown happen before the delay runs out; idling past it afterwards
        // must neither show the dialog nor start a screen.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        AppDriver.idle(2500);
        assertNull(AppDriver.dialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void bothLinksOfThePrivacyMessageOpenTheWebPage() {
        Activity splash = AppDriver.launch();
        AppDriver.idle(2500);
        TextView message = AppDriver.dialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        // 10 and 19 are the offsets where the two links begin; a one-character span query finds
        // the link covering that offset, and the start check confirms the link begins exactly
        // there.
        for (int start : new int[] {10, 19}) {
            ClickableSpan[] links = text.getSpans(start, start + 1, ClickableSpan.class);
            assertEquals(start, text.getSpanStart(links[0]));
            links[0].onClick(message);
            assertTrue(AppDriver.next(splash) instanceof WebViewActivity);
        }

        // given a title and an address, the page shows the one and loads the other
        WebViewActivity.open(splash, "Terms", "https://example.org/terms");
        Activity page = AppDriver.next(splash);
        // The given title must appear in the toolbar, and the address must be the last URL loaded
        // by the web view.
        assertEquals("Terms", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://example.org/terms",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
