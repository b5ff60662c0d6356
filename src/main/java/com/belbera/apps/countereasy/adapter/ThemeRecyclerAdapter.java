/*
 * Lists the available themes, each row painted in the theme it stands for: background, name colour
 * and a swatch of the foreground colour. Every bind sets all three colours and the tag, so a
 * recycled row never keeps the look of the theme it showed before. The click listener receives the
 * row root and reads the chosen ThemeData from its tag.
 */
package com.belbera.apps.countereasy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.models.ThemeData;
import com.belbera.apps.countereasy.pro.R;

import java.util.ArrayList;

/**
 * One row per theme, drawn in that theme's own colours. The row root (rlThemeRoot) carries its
 * ThemeData as tag and sends clicks to the listener.
 */
public final class ThemeRecyclerAdapter extends RecyclerView.Adapter<ThemeRecyclerAdapter.ViewHolder> {
    private final ArrayList<ThemeData> themes;
    private final View.OnClickListener listener;

    /**
     * The list is held by reference, not copied; the owner changes it and notifies the adapter.
     */
    public ThemeRecyclerAdapter(ArrayList<ThemeData> themes, View.OnClickListener listener) {
        this.themes = themes;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThemeData theme = themes.get(position);
        holder.rlThemeRoot.setBackgroundColor(theme.getBgColor());
        holder.tvThemeName.setText(theme.getName());
        holder.tvThemeName.setTextColor(theme.getTextColor());
        // The swatch is a plain view whose background shows the theme's foreground colour.
        holder.vThemeSwatch.setBackgroundColor(theme.getForegroundColor());

        // The tag is rebound on every bind so a reused row reports its new theme.
        holder.rlThemeRoot.setTag(theme);
        holder.rlThemeRoot.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rlThemeRoot;
        final TextView tvThemeName;
        final View vThemeSwatch;

        /**
         * Looks up the row's views once, when the holder is created.
         */
        ViewHolder(View view) {
            super(view);
            rlThemeRoot = view.findViewById(R.id.rlThemeRoot);
            tvThemeName = view.findViewById(R.id.tvThemeName);
            vThemeSwatch = view.findViewById(R.id.vThemeSwatch);
        }
    }
}
