/*
 * Builder-style bag of named values: put stores or replaces the value under its key and returns
 * the same config for chaining.
 */
package core.guide.dialog.config;

import java.util.HashMap;
import java.util.Map;

/** Named settings for a guide dialog. */
public class DialogConfig {
    private final Map<String, Object> mValues = new HashMap<>();

    public static DialogConfig newInstance() {
        return new DialogConfig();
    }

    public DialogConfig put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }
}
