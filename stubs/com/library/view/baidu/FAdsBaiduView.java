// Stand-in for an outside service: the news feed ad SDK's view; it stays empty.
package com.library.view.baidu;

import android.content.Context;
import android.widget.FrameLayout;

public class FAdsBaiduView extends FrameLayout {

    public FAdsBaiduView(Context context) {
        super(context);
    }

    public void load() {
    }
}
