/*
 * Butter Knife binding for PictureListFragment: the constructor finds the grid and the delete
 * button in the given root view and assigns them to the fragment's public fields.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind does
 * nothing.
 */
package com.galrorio.winningclean.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;

public class PictureListFragment_ViewBinding implements Unbinder {
    @UiThread public PictureListFragment_ViewBinding(PictureListFragment target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.picture_list,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.picture_delete,
                "field 'mDeleteButton'", Button.class);
    }

    @Override @CallSuper public void unbind() {
    }
}
