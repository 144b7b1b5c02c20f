/*
 * Tests AnimView, which chooses an animation resource from an ad type value, sizes its container
 * from the screen and reports close taps through a callback. The typeToRaw table pairs each known
 * type with the raw animation it should load, and an unknown type must throw
 * IllegalStateException. Loading the animation is asynchronous, so the test polls the looper until
 * the animation view reports that it is running.
 */
package com.hp.adapter.view.myad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.part.mock.model.AdsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AnimViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void playsTheLottieOfItsAdTypeInABoxSizedToTheScreen() throws InterruptedException {
        ShadowChoreographer.setPaused(true); // frames follow the looper clock: the loop stays running
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        int[][] typeToRaw = {{AdsType.TQY_SPLASH.getValue(), R.raw.common_loading},
                {AdsType.TQY_INTERSTITIAL.getValue(), R.raw.common_clean},
                {AdsType.TQY_REWARD.getValue(), R.raw.common_booster}};
        for (int[] pair : typeToRaw) {
            AnimView view = new AnimView(activity, pair[0]);
            activity.setContentView(view);
            ViewGroup.LayoutParams box = view.findViewById(R.id.anim_container).getLayoutParams();
            // The box is 68% of the screen width and 25% of its height, truncated by the int cast;
            // a width of 1080 gives 734.
            assertEquals((int) (screen.widthPixels * 0.68d), box.width);
            assertEquals((int) (screen.heightPixels * 0.25d), box.height);

            LottieAnimationView lottie = view.findViewById(R.id.lottiePlay);
            // Up to 100 rounds of a 20 ms sleep and an idle. The sleep gives the background load
            // time to finish, and the idle runs its result on the main looper.
            for (int i = 0; i < 100 && !lottie.isAnimating(); i++) {
                Thread.sleep(20);
                AppDriver.idle(100);
            }
            assertTrue(lottie.isAnimating());
            // Compares the toString of the two compositions because they are separate loads of the
            // same resource.
            assertEquals(LottieCompositionFactory.fromRawResSync(activity, pair[1]).getValue().toString(),
                    lottie.getComposition().toString());
            // Cancelling is expected to stop the animation at once, with no idle needed before the
            // check.
            view.cancelAnimation();
            assertFalse(lottie.isAnimating());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void anUnknownAdTypeThrows() {
        // 0 matches none of the mapped ad type values.
        new AnimView(activity, 0);
    }

    @Test
    public void theCloseButtonCallsBackOnTheFourthTapOnly() {
        AnimView view = new AnimView(activity, AdsType.TQY_REWARD.getValue());
        int[] calls = {0};
        view.setClickListener(() -> calls[0]++);
        View close = view.findViewById(R.id.btn_close);
        // Taps 1 to 3 call nothing, tap 4 calls the listener once and tap 5 adds no further call.
        for (int tap = 1; tap <= 5; tap++) {
            close.performClick();
            assertEquals(tap >= 4 ? 1 : 0, calls[0]);
        }
    }
}
