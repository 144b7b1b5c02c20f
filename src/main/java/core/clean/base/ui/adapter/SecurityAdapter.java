/*
 * Adapter for a list of security entries in which each entry's type decides its row: the ADS type
 * gets an ad holder and every other type gets an entry-list holder. The view type is the type
 * enum's ordinal, and onCreateViewHolder compares it with the ordinal of ADS, so both sides stay
 * in step as long as both use ordinal.
 */
package core.clean.base.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.security.SecurityEntryUiModel;

import app.viewholder.ad.AdViewHolder;
import app.viewholder.security.SecurityEntryListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Security page sections: REPAIR and USE as titled lists, ADS as an ad container.
 */
public class SecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SecurityEntryUiModel> mData = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SecurityEntryUiModel> data) {
        // The caller's list is kept by reference. Changing it later without calling setData again
        // leaves the adapter's count and rows out of step with the list.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getSecurityEntryType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SecurityEntryUiModel.SecurityEntryType.ADS.ordinal()) {
            return new AdViewHolder(inflater.inflate(R.layout.adapter_common_ad, parent, false));
        }
        return new SecurityEntryListViewHolder(inflater.inflate(R.layout.security_entry_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows are bound by adapter position only; the entry model at that position is not
        // passed to them.
        if (holder instanceof SecurityEntryListViewHolder) {
            ((SecurityEntryListViewHolder) holder).bind(mData.get(position));
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd(position);
        }
    }
}
