/*
 * Turns a byte count into a short label: whole bytes under 1024, otherwise one decimal in KB, MB
 * or GB, never going past GB.
 */
package app.clean.core.util.scan;

import java.util.Locale;

public final class SizeFormatter {
    private static final String[] UNITS = {"KB", "MB", "GB"};

    private SizeFormatter() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        int unit = 0;
        // E.g. 2500000 bytes gives 2441.4 KB, then 2.4MB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f", value) + UNITS[unit];
    }
}
