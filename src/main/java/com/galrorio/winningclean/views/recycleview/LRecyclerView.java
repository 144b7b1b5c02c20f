/*
 * RecyclerView that wraps the given adapter so header views come before its items and footer views
 * after them. WrapperAdapter maps each outer position to a header, a footer or an inner item by
 * subtracting the header count. It gives headers and footers view types near Integer.MIN_VALUE so
 * they stay clear of ordinary inner types. Changes reported by the inner adapter are forwarded
 * through an observer shifted by the header count. Adding a header or footer refreshes everything,
 * and item clicks are reported in inner positions.
 */
package com.galrorio.winningclean.views.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.clean.core.widget.recycler.OnItemClickListener;

/**
 * RecyclerView with header and footer views. {@link #setAdapter} wraps the given adapter; the item
 * click listener and {@link #notifyItemRemovedAt} speak in positions of the given adapter.
 */
public class LRecyclerView extends RecyclerView {
    /**
     * A header's view type is TYPE_HEADER plus its index, and a footer's is TYPE_FOOTER plus its
     * index. Inner adapters must not use types in this range, and more than 100000 headers would
     * run into the footer range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 100000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private WrapperAdapter mWrapperAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mState;

    public LRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old wrapper stops observing its inner adapter, so changes there no longer reach this
        // view.
        if (mWrapperAdapter != null) {
            mWrapperAdapter.release();
        }
        // Every adapter set here is wrapped, so getAdapter() returns the wrapper rather than the
        // adapter that was passed in.
        mWrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(mWrapperAdapter);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The inner adapter does not know about headers or footers, so the whole wrapper is
        // refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Does nothing before setAdapter has been called.
     */
    public void notifyDataSetChanged() {
        if (mWrapperAdapter != null) {
            mWrapperAdapter.notifyDataSetChanged();
        }
    }

    public void updateState(int state) {
        mState = state;
        notifyDataSetChanged();
    }

    /** {@code row} is 1-based in the given adapter. */
    public void notifyItemRemovedAt(int row) {
        if (mWrapperAdapter != null) {
            mWrapperAdapter.notifyItemRemoved(mHeaderViews.size() + row - 1);
        }
    }

    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mInner;
        /**
         * Re-posts each inner change on the wrapper with its positions moved past the headers; for
         * example, an inner insert at 0 with 1 header becomes an insert at 1. Moves fall back to a
         * full refresh.
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(mHeaderViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(mHeaderViews.size() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(mHeaderViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(mHeaderViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter inner) {
            mInner = inner;
            mInner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        /**
         * Positions 0 up to the header count minus one are headers.
         */
        private boolean isHeader(int position) {
            return position < mHeaderViews.size();
        }

        /**
         * For example, with 2 headers and 5 items, positions 7 and above are footers.
         */
        private boolean isFooter(int position) {
            return position >= mHeaderViews.size() + mInner.getItemCount();
        }

        /**
         * Returns true for header and footer types alike, since every such type lies below
         * TYPE_FOOTER plus the footer count.
         */
        private boolean isExtraType(int viewType) {
            return viewType < TYPE_FOOTER + mFooterViews.size();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mInner.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                return TYPE_HEADER + position;
            }
            if (isFooter(position)) {
                // The footer index comes from the position; for example, 2 headers, 5 items and
                // position 8 give TYPE_FOOTER + 1.
                return TYPE_FOOTER + position - mHeaderViews.size() - mInner.getItemCount();
            }
            return mInner.getItemViewType(position - mHeaderViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Any type below TYPE_FOOTER is a header, and subtracting TYPE_HEADER gives back its
            // index.
            if (viewType < TYPE_FOOTER) {
                view = mHeaderViews.get(viewType - TYPE_HEADER);
            } else if (isExtraType(viewType)) {
                view = mFooterViews.get(viewType - TYPE_FOOTER);
            } else {
                return mInner.onCreateViewHolder(parent, viewType);
            }
            // Each header or footer is a single view instance, and a view can have only one
            // parent, so it is detached from any previous parent before a new holder wraps it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Headers and footers are fixed views and need no binding.
            if (isHeader(position) || isFooter(position)) {
                return;
            }
            mInner.onBindViewHolder(holder, position - mHeaderViews.size());
            if (mOnItemClickListener != null) {
                // The position is read when the click happens rather than at bind time, so it
                // stays right after items move; it is the wrapper position minus the header count.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v,
                        holder.getAdapterPosition() - mHeaderViews.size()));
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // On a grid, headers and footers take the full span count, while item spans come from
            // the lookup set earlier, queried with inner positions.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) manager;
                GridLayoutManager.SpanSizeLookup innerLookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isHeader(position) || isFooter(position)) {
                            return grid.getSpanCount();
                        }
                        return innerLookup.getSpanSize(position - mHeaderViews.size());
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // On a staggered grid, headers and footers are made full span, and only item holders
            // go to the inner adapter's callback.
            if (isExtraType(holder.getItemViewType())) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
            } else {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            // Header and footer holders were not created by the inner adapter, so they are never
            // passed to it.
            if (!isExtraType(holder.getItemViewType())) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // As with detaching, recycled header and footer holders stay away from the inner
            // adapter.
            if (!isExtraType(holder.getItemViewType())) {
                mInner.onViewRecycled(holder);
            }
        }
    }
}
