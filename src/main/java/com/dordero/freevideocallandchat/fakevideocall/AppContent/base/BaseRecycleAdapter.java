/*
 * RecyclerView adapter base that inflates one subclass-supplied layout for every row and leaves
 * filling each row to initView. The item count is the size of mData. On each bind the adapter also
 * attaches click and long-click handlers that pass the bound position and row view to an optional
 * ClickListener.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BaseRecycleViewHolder> {

    /**
     * Read here only by getItemCount, so the row count follows whatever list this field points to.
     */
    public List<? extends Object> mData;

    public Context mContext;
    /**
     * Stays null when the two-argument constructor is used; the row handlers then do nothing on a
     * tap.
     */
    protected ClickListener mClickListener;


    public BaseRecycleAdapter(Context context, List<? extends Object> data) {
        this.mData = data;
        mContext = context;
    }

    public BaseRecycleAdapter(Context context, List<? extends Object> data, ClickListener clickListener) {
        this.mData = data;
        mContext = context;
        mClickListener = clickListener;
    }

    public abstract int getLayoutId();

    public abstract void initView(BaseRecycleViewHolder holder, int position);

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        initView(holder, position);
        initClick(holder, position);
    }

    /**
     * Handlers are set again on every bind, so a recycled row reports the position it was last
     * bound to, captured in pos rather than read from the holder at tap time.
     */
    private void initClick(final BaseRecycleViewHolder holder, final int pos) {
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null)
                    mClickListener.onItemClick(pos, holder.itemView);
            }
        });

        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null)
                    mClickListener.onItemLongClick(pos, holder.itemView);
                // Returning false leaves the long press unconsumed, so the click handler also runs
                // when the finger lifts and both callbacks fire.
                return false;
            }
        });
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches the row itself.
        return new BaseRecycleViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public BaseRecycleViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }
}
