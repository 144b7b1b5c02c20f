/*
 * Opens the settings screen and checks its toolbar title. Then it clicks the agreement, privacy
 * and rights rows in turn; each must start the web page screen, while the update row must start no
 * activity.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsItsTitleAndOpensTheAgreementPrivacyAndRightsPages() {
        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals(settings.getString(R.string.option_setting),
                ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());

        for (int row : new int[] {R.id.agreement, R.id.privacy, R.id.rights}) {
            settings.findViewById(row).performClick();
            // The short idle lets the click's start request post before the next started activity
            // is read.
            AppDriver.idle(100);
            assertEquals(WebViewActivity.class, AppDriver.next(settings).getClass());
        }
        settings.findViewById(R.id.update_layout).performClick();
        AppDriver.idle(100);
        // Null here means the update row's click started no screen.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }
}
