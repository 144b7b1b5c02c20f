package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAtSplashAndShowsTheMainTabsOnceThePrivacyDialogIsAgreed() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);

        AppDriver.idle(2500);
        Dialog privacy = AppDriver.dialog();
        assertNotNull(privacy);
        privacy.findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(500);

        Activity main = AppDriver.next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount());
    }
}
