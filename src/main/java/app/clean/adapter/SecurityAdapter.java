package app.clean.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;
import com.huawei.hms.ads.fat.R;

import java.util.ArrayList;
import java.util.List;

import l.w.d.l_2;

import static app.clean.main.StringDecoder.decode;

public final class SecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SecurityEntryItemUiModel> items = new ArrayList<>();
    public OnActionClickListener listener;

    public final List<SecurityEntryItemUiModel> getItems() {
        return this.items;
    }

    public final SecurityEntryItemUiModel getItem(int position) {
        return this.items.get(position);
    }

    public final void setListener(OnActionClickListener listener) {
        l_2.e(listener, decode(""));
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<SecurityEntryItemUiModel> l) {
        l_2.e(l, decode(""));
        this.items.clear();
        this.items.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        l_2.e(holder, decode(""));
        SecurityViewHolder viewHolder = (SecurityViewHolder) holder;
        SecurityEntryItemUiModel item = items.get(position);
        viewHolder.getTitleText().setText((CharSequence) item.getSecurityTitle());
        viewHolder.getContentText().setText((CharSequence) item.getSecurityContent());
        ImageFilterView icon = viewHolder.getIcon();
        View itemView = viewHolder.itemView;
        l_2.d(itemView, decode(""));
        icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), item.getSecurityImageRes()));
        viewHolder.getActionButton().setText((CharSequence) item.getSecurityActionText());
        viewHolder.getDivider().setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        viewHolder.getTagText().setVisibility(item.getRecommendTag() ? View.VISIBLE : View.GONE);
        viewHolder.getActionButton().setText(decode(item.getNeedTodo() ? "" : ""));
        viewHolder.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SecurityAdapter.OnActionClickListener listener = SecurityAdapter.this.listener;
                if (listener != null) {
                    listener.onActionClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        l_2.e(parent, decode(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493104, parent, false);
        l_2.d(view, decode(""));
        return new SecurityViewHolder(view);
    }


    public static final class SecurityViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView titleText;
        public ImageFilterView icon;
        public AppCompatTextView actionButton;
        public View divider;
        public TextView tagText;

        public SecurityViewHolder(View itemView) {
            super(itemView);
            l_2.e(itemView, decode(""));

            View titleView = itemView.findViewById(R.id.title);
            l_2.d(titleView, decode(""));
            titleText = (TextView) titleView;

            View contentView = itemView.findViewById(R.id.content);
            l_2.d(contentView, decode(""));
            contentText = (TextView) contentView;

            View imageView = itemView.findViewById(R.id.securityImg);
            l_2.d(imageView, decode(""));
            icon = (ImageFilterView) imageView;

            View actionView = itemView.findViewById(R.id.actionBtn);
            l_2.d(actionView, decode(""));
            actionButton = (AppCompatTextView) actionView;

            View lineView = itemView.findViewById(R.id.line);
            l_2.d(lineView, decode(""));
            divider = lineView;

            View tagView = itemView.findViewById(R.id.recommend);
            l_2.d(tagView, decode(""));
            tagText = (TextView) tagView;
        }

        public final View getDivider() {
            return this.divider;
        }

        public final AppCompatTextView getActionButton() {
            return this.actionButton;
        }

        public final TextView getContentText() {
            return this.contentText;
        }

        public final ImageFilterView getIcon() {
            return this.icon;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final TextView getTagText() {
            return this.tagText;
        }
    }

    public interface OnActionClickListener {
        void onActionClick(int i);
    }
}
