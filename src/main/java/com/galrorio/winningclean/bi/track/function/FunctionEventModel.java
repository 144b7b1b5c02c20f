/*
 * track builds a BiEventModel named function_result, sets a new FunctionEventModel as its
 * properties object, and hands the model to Bi.track.
 */
package com.galrorio.winningclean.bi.track.function;

import android.content.Context;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;

/** Properties of a function-result event: whether the function found something (1) or not (0). */
public class FunctionEventModel {
    private static final String EVENT_NAME = "function_result";

    private final int mHasResult;

    /**
     * hasResult is stored as given; the constructor does not restrict it to 0 or 1.
     */
    public FunctionEventModel(int hasResult) {
        mHasResult = hasResult;
    }

    public static void track(Context context, int hasResult) {
        BiEventModel model = new BiEventModel();
        model.setEventName(EVENT_NAME);
        model.setPropertiesObject(new FunctionEventModel(hasResult));
        Bi.track(model);
    }
}
