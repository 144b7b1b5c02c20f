/*
 * Shows risk items in three layouts chosen by each item's virus type: 0 for privacy, 1 for an
 * installation package and 2 for protection. Stable ids come from each item's hashCode. Binding
 * only installs a click handler, which posts a ClickGuard event on the default EventBus. The
 * event's code is 2001 plus the type, and it carries the item together with its 1-based place in
 * the list. removeItem drops an entry from the shared list without notifying the RecyclerView.
 */
package app.clean.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.VirusUiModel;

import app.clean.main.adapter.viewholder.FirstViewHolder;
import app.cleaner.core.util.event.ClickGuard;
import app.viewholder.PlainViewHolder;
import app.viewholder.ThirdViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static app.clean.core.StringDecoder.decode;

public class VirusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the list the caller passed in, not a copy, so removals here also change it for the
     * caller.
     */
    public List<VirusUiModel> viruses;

    public VirusAdapter(List<VirusUiModel> viruses) {
        // Stable ids must be enabled before the adapter is attached to a RecyclerView.
        setHasStableIds(true);
        this.viruses = viruses;
    }

    /**
     * Returns quietly on an empty list or a position past the end. No notification is sent, so the
     * RecyclerView learns of the removal only when it is told separately.
     */
    public void removeItem(int position) {
        if (viruses.isEmpty()) {
            return;
        }
        if (position < viruses.size()) {
            viruses.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        return viruses.size();
    }

    @Override
    public long getItemId(int position) {
        return viruses.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The type selects the layout. Values other than 0, 1 and 2 make onCreateViewHolder throw.
        return viruses.get(position).getVirusType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The index is looked up when the row is clicked, so a row that has shifted after a
        // removal still reports its current place. For example, an item at index 2 posts row 3.
        // indexOf uses equals, so an item equal to an earlier one reports the earlier row.
        VirusUiModel virus = viruses.get(position);
        // 2001 privacy risk, 2002 risky installation package, 2003 real-time protection; rows count from 1
        holder.itemView.setOnClickListener(view -> EventBus.getDefault().post(
                new ClickGuard<>(2001 + virus.getVirusType(), new Pair<>(viruses.indexOf(virus) + 1, virus))));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            // Type 0 maps to event code 2001 in the click handler.
            case 0:
                return new FirstViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.risk_item_privacy,
                                        parent,
                                        false
                                ));

            // Type 1 maps to event code 2002.
            case 1:

                return new PlainViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.risk_item_apk,
                                        parent,
                                        false
                                ));

            // Type 2 maps to event code 2003.
            case 2:

                return new ThirdViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.risk_item_protect,
                                        parent,
                                        false
                                ));

            // Any other virus type fails as soon as its row is created.
            default:
                throw new IllegalArgumentException(decode(""));
        }
    }
}
