/*
 * Binds toolList from the inflated layout, throwing if rv_tool_list is absent; unbind clears that
 * field and the target reference, so the fragment holds no view afterwards.
 */
package com.galrorio.winningclean.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

public class ToolChestFragment_ViewBinding implements Unbinder {
    private ToolChestFragment target;

    @UiThread public ToolChestFragment_ViewBinding(final ToolChestFragment target, View source) {
        this.target = target;
        target.toolList = Utils.findRequiredViewAsType(source, R.id.rv_tool_list,
                StringDecoder.decode(""), RecyclerView.class);
    }

    @Override @CallSuper public void unbind() {
        target.toolList = null;
        target = null;
    }
}
