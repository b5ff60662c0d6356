/*
 * Binds each Counter in a list to a history row showing its name and its formatted count and
 * limit. The list is held by reference, not copied, so the owner changes it and then notifies the
 * adapter. Taps go straight to the two listeners passed in. The counter is set as the tag of both
 * the row and its delete button, so a listener can read from the clicked view which counter was
 * hit.
 */
package com.belbera.apps.countereasy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.db.entity.Counter;
import com.belbera.apps.countereasy.pro.R;
import com.belbera.apps.countereasy.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * Shows the caller's list as it is; the caller refills it in place and then notifies. The row and
 * its delete button are both tagged with their Counter.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private final ArrayList<Counter> list;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener itemListener;

    /**
     * deleteListener goes on each row's delete button, itemListener on the row itself.
     */
    public HistoryAdapter(ArrayList<Counter> list, View.OnClickListener deleteListener, View.OnClickListener itemListener) {
        this.list = list;
        this.deleteListener = deleteListener;
        this.itemListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Counter counter = list.get(position);
        holder.tvName.setText(counter.getName());
        holder.tvCount.setText(DisplayUtils.INSTANCE.formatNumber(counter.getCount()));
        holder.tvLimit.setText(DisplayUtils.INSTANCE.formatNumber(counter.getLimit()));

        // Tags and listeners are set on every bind because a holder is reused for other positions.
        holder.itemView.setTag(counter);
        holder.itemView.setOnClickListener(itemListener);
        holder.ibDeleteRow.setTag(counter);
        // Visibility is set in both branches because a recycled holder may have come from the
        // current counter's row; INVISIBLE keeps the button's space so the rows stay aligned.
        holder.ibDeleteRow.setOnClickListener(deleteListener);
        // The current counter stays, as with "Delete all": its row has no delete button.
        holder.ibDeleteRow.setVisibility(counter.isCurrent() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCount;
        final TextView tvLimit;
        final ImageButton ibDeleteRow;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvCount = view.findViewById(R.id.tvCount);
            tvLimit = view.findViewById(R.id.tvLimit);
            ibDeleteRow = view.findViewById(R.id.ibDeleteRow);
        }
    }
}
