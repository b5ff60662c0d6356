/*
 * Binds each PromoteAppData in the list to an inflated row_promote_app row and writes its package
 * name into the text view. The adapter has no click logic of its own. The one shared listener is
 * set on every row root, and the listener tells which app was tapped from the row's tag, which
 * onBindViewHolder rewrites on every bind.
 */
package com.pelnevik.apppromote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.pro.R;

import java.util.List;

/**
 * One row per promoted app showing its package name. The row root (rlPromoteAppRoot) carries its
 * PromoteAppData as tag and sends clicks to the listener.
 */
public final class PromoteAppRecyclerAdapter extends RecyclerView.Adapter<PromoteAppRecyclerAdapter.ViewHolder> {
    // May be null, which shows no rows.
    private final List<PromoteAppData> list;
    private final View.OnClickListener listener;

    public PromoteAppRecyclerAdapter(List<PromoteAppData> list, View.OnClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promote_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PromoteAppData data = list.get(position);
        holder.tvPackageName.setText(data.getPackageName());

        // The tag is set on every bind because RecyclerView reuses holders; without it, a recycled
        // row would report the app it showed before.
        holder.rlPromoteAppRoot.setTag(data);
        holder.rlPromoteAppRoot.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rlPromoteAppRoot;
        final TextView tvPackageName;

        /**
         * Views are looked up once per holder, not once per bind, so scrolling does not repeat
         * findViewById.
         */
        ViewHolder(View view) {
            super(view);
            rlPromoteAppRoot = view.findViewById(R.id.rlPromoteAppRoot);
            tvPackageName = view.findViewById(R.id.tvPackageName);
        }
    }
}
