/*
 * Tests BaseAdView through a minimal subclass whose layout is one RelativeLayout slot and which
 * counts its onShow calls. attachTo must replace the parent's existing children with the ad view,
 * and show must call onShow once. After two loads and an explicit notifyAdListener, the listener
 * must have been called exactly once.
 */
package com.hp.adapter.view.myad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.part.mock.model.AdsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdViewTest {

    static class SlotAdView extends BaseAdView {
        RelativeLayout slot;
        int shown;

        SlotAdView(Context context) {
            // Layout id 0 is passed because this subclass's initLayout ignores the id and builds
            // the slot in code.
            super(context, 0, true);
        }

        @Override
        public void initLayout(int layoutId) {
            slot = new RelativeLayout(getContext());
            addView(slot);
        }

        @Override
        public void onClose() {
        }

        @Override
        public RelativeLayout getAdContainer() {
            return slot;
        }

        @Override
        public void onShow() {
            shown++;
        }
    }

    @Test
    public void replacesTheParentsViewsShowsLoadsAndNotifiesItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new View(activity));
        activity.setContentView(parent);

        SlotAdView ad = new SlotAdView(activity);
        ad.attachTo(parent);
        // The parent held one plain view before attaching and still holds one child afterwards:
        // the ad itself.
        assertEquals(1, parent.getChildCount());
        assertSame(ad, parent.getChildAt(0));

        ad.show("main");
        assertEquals(1, ad.shown);

        // A one-element array lets the lambda increment a counter that the test can read.
        int[] events = {0};
        ad.setAdListener(() -> events[0]++);
        ad.loadAdWithListener(true, "unit-1", AdsType.TQY_REWARD, ad.getAdContainer(), 0);
        ad.loadAd("unit-1", AdsType.TQY_REWARD, ad.getAdContainer(), 0);
        ad.notifyAdListener();
        // The count is 1 after both loads and the explicit notify, so together they reach the
        // listener only once.
        assertEquals(1, events[0]);
    }
}
