/*
 * Shows junk scan results as one flat list. setItems turns the buckets into mRows: each bucket row
 * is followed, for type-2 buckets only, by its file rows. The class of each row object picks the
 * view type, and binding casts the row back to that class. Ticking a file's check box writes the
 * choice into its file model, posts event 1017 on the default EventBus, and asks the list view
 * passed to the constructor to redraw.
 */
package app.clean.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.RubbishFileModel;
import com.galrorio.winningclean.model.RubbishUiModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.util.scan.SizeFormatter;
import app.cleaner.core.util.event.ClickGuard;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/** Junk rows: one row per bucket; the files of type-2 buckets follow their bucket with a check box each. */
public class RubbishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BUCKET = 0;
    private static final int TYPE_FILE = 1;

    private final Context mContext;
    private final LRecyclerView mRecyclerView;
    private ArrayList<RubbishUiModel> mItems = new ArrayList<>();
    /**
     * Flattened rows. Each is a RubbishUiModel for a bucket or a RubbishFileModel for a file.
     * Adapter positions index this list, not mItems.
     */
    private final ArrayList<Object> mRows = new ArrayList<>();

    public RubbishAdapter(Context context, LRecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public ArrayList<RubbishUiModel> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<RubbishUiModel> items) {
        // Keeps the caller's list by reference, so getItems returns that same list. Example:
        // bucket A of type 1 with 5 files and bucket B of type 2 with 3 files give 5 rows: A, B
        // and B's three files.
        mItems = items;
        mRows.clear();
        for (RubbishUiModel item : items) {
            mRows.add(item);
            if (item.getType() == 2 && item.getList() != null) {
                mRows.addAll(item.getList());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof RubbishUiModel ? TYPE_BUCKET : TYPE_FILE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_BUCKET) {
            return new BucketHolder(inflater.inflate(R.layout.item_rubbish_bucket, parent, false));
        }
        return new FileHolder(inflater.inflate(R.layout.item_rubbish_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BucketHolder) {
            RubbishUiModel item = (RubbishUiModel) mRows.get(position);
            BucketHolder bucket = (BucketHolder) holder;
            bucket.title.setText(item.getText());
            bucket.size.setText(SizeFormatter.format(item.getMb()));
            // A bucket whose status is false shows its spinner in place of the size. Status true
            // shows the size and hides the spinner.
            bucket.size.setVisibility(item.isStatus() ? View.VISIBLE : View.GONE);
            bucket.loading.setVisibility(item.isStatus() ? View.GONE : View.VISIBLE);
        } else {
            final RubbishFileModel file = (RubbishFileModel) mRows.get(position);
            FileHolder row = (FileHolder) holder;
            row.name.setText(file.getName());
            row.size.setText(SizeFormatter.format(file.getSize()));
            // The old listener is removed before setChecked. Otherwise a recycled row's previous
            // listener would fire and write this state into a different file model.
            row.check.setOnCheckedChangeListener(null);
            row.check.setChecked(file.isStatus());
            row.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    file.setStatus(isChecked);
                    EventBus.getDefault().post(new ClickGuard<>(1017, null));
                    // The redraw goes through the list view given to the constructor, not through
                    // this adapter.
                    mRecyclerView.notifyDataSetChanged();
                }
            });
        }
    }

    static class BucketHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;
        final ProgressBar loading;

        BucketHolder(View v) {
            super(v);
            title = v.findViewById(R.id.rubbish_bucket_title);
            size = v.findViewById(R.id.rubbish_bucket_size);
            loading = v.findViewById(R.id.rubbish_bucket_loading);
        }
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final CheckBox check;

        FileHolder(View v) {
            super(v);
            name = v.findViewById(R.id.rubbish_file_name);
            size = v.findViewById(R.id.rubbish_file_size);
            check = v.findViewById(R.id.rubbish_file_check);
        }
    }
}
