package com.galrorio.winningclean;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app (README: {@code mvn -B test -Dtest=StartApp}); not part of the test run. Prints the activity
 * in front and its texts after the splash delay, agrees to the privacy dialog, then does the same for the main
 * screen; screenshots go to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = AppDriver.launch();
        AppDriver.idle(3000);
        Dialog privacy = AppDriver.dialog();
        show(splash, privacy == null ? splash.getWindow().getDecorView() : privacy.getWindow().getDecorView(),
                "start-splash.png");
        if (privacy != null) {
            privacy.findViewById(R.id.dialog_positive).performClick();
            AppDriver.idle(1000);
        }
        Activity main = AppDriver.next(splash);
        if (main != null) {
            AppDriver.idle(1000);
            show(main, main.getWindow().getDecorView(), "start-main.png");
        }
    }

    private static void show(Activity activity, View view, String png) throws Exception {
        System.out.println("Activity in front: " + activity.getClass().getName());
        for (String text : AppDriver.texts(view)) {
            System.out.println("  " + text);
        }
        File file = new File("target", png);
        AppDriver.screenshot(view, file);
        System.out.println("Screenshot: " + file.getPath());
    }
}
