/*
 * Returns the string it is given unchanged, as a static call on a class that cannot be
 * instantiated.
 */
package app.clean.core;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
