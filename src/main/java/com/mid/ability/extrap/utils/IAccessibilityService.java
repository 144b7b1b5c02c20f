/*
 * Accessibility service whose event and interrupt callbacks both do nothing, so it reacts to no
 * event it receives.
 */
package com.mid.ability.extrap.utils;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class IAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
