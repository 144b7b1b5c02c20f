/*
 * One tab of the picture clean screen, showing its files in a three-column grid. initView takes
 * files from the shared PictureScanManager lists: the image list on tab 0, and the junk and edited
 * lists together on any other tab. It wraps each file in a CleanUpUiModel. The delete button is
 * refreshed from the current selection whenever an event of type 6003 arrives, and tapping it
 * opens a confirmation whose positive button runs deleteSelected. initView uses mRecyclerView and
 * mDeleteButton, which PictureListFragment_ViewBinding assigns. The fragment registers on EventBus
 * in initView and unregisters in onDestroy.
 */
package com.galrorio.winningclean.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.adapter.PictureFileAdapter;
import com.galrorio.winningclean.base.BaseFragment;
import com.galrorio.winningclean.model.CleanUpUiModel;

import app.cleaner.core.dialog.ConfirmDialog;
import app.cleaner.core.scan.PictureScanManager;
import app.cleaner.core.util.event.ClickGuard;
import app.dialog.kit.core.style.DialogButton;
import h.e.a.m.FeatureStatusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** One picture clean tab: grid of its pictures; the selected ones are deleted after a confirmation. */
public class PictureListFragment extends BaseFragment {
    /**
     * Bundle key for the tab index given to newInstance.
     */
    private static final String ARG_TAB = "picture_tab";

    public RecyclerView mRecyclerView;
    public Button mDeleteButton;
    public PictureFileAdapter adapter;
    public int tab;
    /**
     * Backing list shared with the adapter; any removal from it has to be followed by a notify
     * call on the adapter.
     */
    public final ArrayList<CleanUpUiModel> items = new ArrayList<>();

    public static PictureListFragment newInstance(int tab) {
        PictureListFragment fragment = new PictureListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picture_list;
    }

    @Override
    public void initView() {
        // Without arguments the fragment falls back to tab 0.
        tab = getArguments() != null ? getArguments().getInt(ARG_TAB) : 0;
        PictureScanManager manager = PictureScanManager.getInstance();
        List<File> files = new ArrayList<>();
        // Tab 0 lists image files only; any other value merges the junk files and then the edited
        // files, in that order.
        if (tab == 0) {
            files.addAll(manager.getImageFiles());
        } else {
            files.addAll(manager.getJunkFiles());
            files.addAll(manager.getEditedFiles());
        }
        for (File file : files) {
            items.add(new CleanUpUiModel(file));
        }
        adapter = new PictureFileAdapter(items);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        // Sets the label and the enabled state from the current selection before any event has
        // arrived.
        updateDeleteButton();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGuard event) {
        // Only type 6003 triggers a refresh; other ClickGuard events on the bus are ignored here.
        if (event.getType() == 6003) {
            updateDeleteButton();
        }
    }

    /**
     * Walks the whole list on every call, so its cost grows with the number of pictures in the
     * tab.
     */
    public final List<CleanUpUiModel> getSelected() {
        List<CleanUpUiModel> selected = new ArrayList<>();
        for (CleanUpUiModel item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public final void updateDeleteButton() {
        int count = getSelected().size();
        mDeleteButton.setEnabled(count > 0);
        // For example, with three pictures selected the button is enabled and uses
        // picture_delete_count with 3; with none selected it is disabled and shows the plain
        // picture_delete label.
        mDeleteButton.setText(count > 0 ? getString(R.string.picture_delete_count, count)
                : getString(R.string.picture_delete));
    }

    public final void confirmDelete() {
        ConfirmDialog.newInstance(requireContext(), R.string.picture_delete_title,
                R.string.picture_delete_content, R.string.picture_delete, R.string.picture_cancel,
                new ConfirmDialog.Callback() {
                    @Override
                    public void onAction(DialogButton which) {
                        // Only the positive button deletes; any other button just closes the
                        // dialog.
                        if (which == DialogButton.POSITIVE) {
                            deleteSelected();
                        }
                    }
                }).show(getChildFragmentManager(), "picture_delete");
    }

    /** Posts 4009 with the batch size, deletes the files, drops them from this list and the scan lists; picture clean is done. */
    public final void deleteSelected() {
        // The selection is read once, so the event, the file deletions and the list removal all
        // work on the same batch.
        List<CleanUpUiModel> batch = getSelected();
        long bytes = 0;
        for (CleanUpUiModel item : batch) {
            bytes += item.getFileSize();
        }
        // Posted before any file is deleted, carrying this tab and the summed size in bytes; for
        // example, picks of 2 MB and 3 MB post the tab with 5 MB worth of bytes.
        EventBus.getDefault().post(new ClickGuard<>(4009, Pair.create(tab, bytes)));
        PictureScanManager manager = PictureScanManager.getInstance();
        for (CleanUpUiModel item : batch) {
            item.getFile().delete();
            // Each file is removed from all three scan lists, whichever list it came from, so the
            // other tab no longer lists it when it is built.
            manager.getImageFiles().remove(item.getFile());
            manager.getJunkFiles().remove(item.getFile());
            manager.getEditedFiles().remove(item.getFile());
        }
        FeatureStatusUtils.markDone(requireContext(), FeatureStatusUtils.FEATURE_PIC);
        // The batch taken above is removed from the shown list, then the grid is redrawn in full
        // and the button is reset.
        items.removeAll(batch);
        adapter.notifyDataSetChanged();
        updateDeleteButton();
        // When the tab runs empty, a 4010 event with this tab and 0 follows the 4009 one.
        if (items.isEmpty()) {
            EventBus.getDefault().post(new ClickGuard<>(4010, Pair.create(tab, 0L)));
        }
    }

    @Override
    public void onDestroy() {
        // This call matches the register call in initView, so a destroyed fragment no longer
        // receives 6003 events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
