/*
 * Fills a language picker list. Each bind writes both names, decides the check mark by comparing
 * codes, and tags the row root with its data so the one shared click listener can tell which
 * language was picked. The current code is fixed when the adapter is built, so a different current
 * language shows only in a newly built adapter.
 */
package com.belbera.apps.countereasy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.locale.LanguageListDialog;
import com.belbera.apps.countereasy.pro.R;

import java.util.List;

/**
 * One row per language: English name and native name, with a check mark on the row whose code is
 * the current language. The row root (rlLanguageRoot) carries its LanguageData as tag.
 */
public final class LanguageRecyclerAdapter extends RecyclerView.Adapter<LanguageRecyclerAdapter.ViewHolder> {
    private final List<LanguageListDialog.LanguageData> languages;
    // May be null, in which case no row is marked.
    private final String currentLanguage;
    private final View.OnClickListener listener;

    /**
     * The list is held by reference; the listener receives the clicked row root.
     */
    public LanguageRecyclerAdapter(List<LanguageListDialog.LanguageData> languages, String currentLanguage, View.OnClickListener listener) {
        this.languages = languages;
        this.currentLanguage = currentLanguage;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LanguageListDialog.LanguageData data = languages.get(position);
        holder.tvLanguageName.setText(data.getLanguageName());
        holder.tvLanguage.setText(data.getLanguage());
        // equals is case-sensitive, so a code must match exactly to be marked; a null current
        // language marks no row.
        boolean current = currentLanguage != null && currentLanguage.equals(data.getCode());
        // Visibility is set in both branches because a recycled holder may still show the mark
        // from another row; INVISIBLE keeps the mark's space so names stay aligned.
        holder.tvSelected.setVisibility(current ? View.VISIBLE : View.INVISIBLE);

        // The tag is rebound on every bind so a reused row reports its new language.
        holder.rlLanguageRoot.setTag(data);
        holder.rlLanguageRoot.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rlLanguageRoot;
        final TextView tvLanguageName;
        final TextView tvLanguage;
        final TextView tvSelected;

        ViewHolder(View view) {
            super(view);
            rlLanguageRoot = view.findViewById(R.id.rlLanguageRoot);
            tvLanguageName = view.findViewById(R.id.tvLanguageName);
            tvLanguage = view.findViewById(R.id.tvLanguage);
            tvSelected = view.findViewById(R.id.tvSelected);
        }
    }
}
