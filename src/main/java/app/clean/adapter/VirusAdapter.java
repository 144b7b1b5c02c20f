package app.clean.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.model.VirusUiModel;

import app.clean.main.adapter.viewholder.FirstViewHolder;
import app.viewholder.PlainViewHolder;
import app.viewholder.ThirdViewHolder;

import java.util.List;

import static app.clean.core.StringDecoder.decode;

public class VirusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VirusUiModel> viruses;

    public VirusAdapter(List<VirusUiModel> viruses) {
        setHasStableIds(true);
        this.viruses = viruses;
    }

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
        return viruses.get(position).getVirusType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            case 0:
                return new FirstViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(2131493345,
                                        parent,
                                        false
                                ));

            case 1:

                return new PlainViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(2131493295,
                                        parent,
                                        false
                                ));

            case 2:

                return new ThirdViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(2131493354,
                                        parent,
                                        false
                                ));

            default:
                throw new IllegalArgumentException(decode(""));
        }
    }
}
