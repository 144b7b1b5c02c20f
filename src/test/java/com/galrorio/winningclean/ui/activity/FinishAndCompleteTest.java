/*
 * Robolectric tests for the end of a cleaning flow: the finish-animation screen must close itself
 * and start exactly one result screen, and the result screen, opened with an empty type, shows
 * empty titles, ignores its content button and, on back, finishes while the main screen starts the
 * first guide. Both tests take the next started intent from the application shadow, build the
 * screen from it with AppDriver.start, and then advance the main looper with AppDriver.idle.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.guide.GuideFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinishAndCompleteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void finishAnimationPlaysOnceThenOpensTheResultPage() throws InterruptedException {
        // The launch is only recorded on the application shadow, so the next line picks up the
        // intent and builds the screen from it.
        FinishAnimationActivity.launch(app, "");
        Activity finish = AppDriver.start(shadowOf(app).getNextStartedActivity());
        // the animation file loads on a background thread, then plays on the main looper
        for (int i = 0; i < 100 && !finish.isFinishing(); i++) {
            Thread.sleep(50);
            AppDriver.idle(100);
        }
        assertTrue(finish.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        // A second started intent here would mean the result page was opened more than once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resultPageShowsItsLayoutAndBackTellsTheMainScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle(500);
        // Drops what the main screen started during setup, so the later lookup of its next started
        // intent sees only what the back click causes.
        shadowOf(app).clearNextStartedActivities();

        CompleteActivity.startWithType(app, "");
        Activity complete = AppDriver.start(shadowOf(app).getNextStartedActivity());
        AppDriver.idle(100);
        // the hidden result types match no content: the layout shows without a result or a suggestion
        assertEquals("", ((TextView) complete.findViewById(R.id.parent_title)).getText().toString());
        assertEquals("", ((TextView) complete.findViewById(R.id.content_title)).getText().toString());
        complete.findViewById(R.id.content_btn).performClick();
        AppDriver.idle(100);
        // The content button has nothing to act on here: the screen stays open and starts nothing.
        assertFalse(complete.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        complete.findViewById(R.id.back).performClick();
        AppDriver.idle(100);
        assertTrue(complete.isFinishing());
        // The guide is started by the main screen, not by the result screen, so it is read from
        // the main screen's shadow.
        assertEquals(GuideFirstActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
