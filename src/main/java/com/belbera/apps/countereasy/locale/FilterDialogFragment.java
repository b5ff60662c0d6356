package com.belbera.apps.countereasy.locale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belbera.apps.countereasy.alerts.FilterManager;
import com.belbera.apps.countereasy.locale.FilterModel.Filter;
import com.belbera.apps.countereasy.pro.R;

import java.util.ArrayList;

/**
 * Lets the user pick any number of sort options for the counter list. OK saves the choice and
 * tells the listener; Cancel leaves the stored filters untouched.
 */
public class FilterDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnFilterApplied onFilterApplied;
    // One check box per filter, in the same order as the filter list.
    private final ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    public void setOnFilterApplied(OnFilterApplied onFilterApplied) {
        this.onFilterApplied = onFilterApplied;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout llFilters = view.findViewById(R.id.llFilters);
        checkBoxes.clear();
        for (Filter filter : FilterManager.Companion.getInstance().getFilters()) {
            CheckBox checkBox = new CheckBox(view.getContext());
            checkBox.setText(filter.getName());
            checkBox.setChecked(filter.isSelected());
            llFilters.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        view.findViewById(R.id.tvOk).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOk) {
            // Check boxes are only read here, so Cancel never touches the filters.
            ArrayList<Filter> filters = FilterManager.Companion.getInstance().getFilters();
            for (int i = 0; i < filters.size(); i++) {
                filters.get(i).setSelected(checkBoxes.get(i).isChecked());
            }
            FilterManager.Companion.getInstance().saveFilter(filters);
            if (onFilterApplied != null) {
                onFilterApplied.onFilterApplied();
            }
        }
        dismiss();
    }

    public interface OnFilterApplied {
        void onFilterApplied();
    }
}
