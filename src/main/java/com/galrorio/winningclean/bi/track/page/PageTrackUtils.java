/*
 * Sends analytics events that carry a single property.
 */
package com.galrorio.winningclean.bi.track.page;

import android.content.Context;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;

import java.util.Collections;

public class PageTrackUtils {

    /** Sends {@code event} with the property {element: element}. */
    public static void trackElement(Context context, String event, String element) {
        BiEventModel model = new BiEventModel();
        model.setEventName(event);
        // singletonMap builds an immutable map holding exactly one entry.
        model.setPropertiesObject(Collections.singletonMap("element", element));
        Bi.track(model);
    }
}
