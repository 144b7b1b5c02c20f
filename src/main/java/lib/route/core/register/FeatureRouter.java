/*
 * Holds one registration in static fields. Each register call replaces the earlier context and
 * callback, and dispatch calls the current callback only while its context can still be reached.
 * When the context is a LifecycleOwner, its ON_DESTROY clears both fields, unless a later register
 * has already replaced the callback.
 */
package lib.route.core.register;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.route.core.model.FeatureType;

/**
 * Hands a requested feature to the screen that registered for it.
 * The callback is kept only while its context lives.
 */
public final class FeatureRouter {

    private static WeakReference<Context> sContext;
    private static Function1<FeatureType, Unit> sCallback;

    private FeatureRouter() {
    }

    public static void register(Context context, final Function1<FeatureType, Unit> callback) {
        sContext = new WeakReference<>(context);
        sCallback = callback;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        // This is an identity check. If another screen registered after this one,
                        // its callback stays in place and only this observer is removed.
                        if (sCallback == callback) {
                            sCallback = null;
                            sContext = null;
                        }
                    }
                }
            });
        }
    }

    public static void dispatch(FeatureType type) {
        // If the context was never registered, was cleared, or has been garbage-collected,
        // dispatch does nothing and the type is dropped.
        Context context = sContext == null ? null : sContext.get();
        if (context != null && sCallback != null) {
            sCallback.invoke(type);
        }
    }
}
