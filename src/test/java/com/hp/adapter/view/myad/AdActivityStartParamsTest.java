/*
 * Round-trips AdActivityStartParams through a Parcel: writing, rewinding to position 0 and reading
 * back with CREATOR must restore the ads, position, source and close flag, and the copy must equal
 * the original.
 */
package com.hp.adapter.view.myad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.squareup.component.common.core.model.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityStartParamsTest {

    @Test
    public void goesThroughAParcelAndBack() {
        AdActivityStartParams params = new AdActivityStartParams(new Ads(), 2, "main", true);
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position after the data, so reading would
        // otherwise start past it.
        parcel.setDataPosition(0);
        AdActivityStartParams back = AdActivityStartParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNotNull(back.getAds());
        assertEquals(2, back.position);
        assertEquals("main", back.getSource());
        assertTrue(back.showClose);
        assertEquals(params, back);
    }
}
