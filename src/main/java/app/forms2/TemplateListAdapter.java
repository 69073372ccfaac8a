/*
 * RecyclerView adapter that inflates one data-bound row per survey form and binds each row to its
 * form and to the adapter's select listener. setTemplates replaces the adapter's own list
 * wholesale and redraws everything.
 */
package app.forms2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import holder.BaseViewHolder;
import app.databinding.SurveyFormBinding2;
import dataRepository.database.models.SurveyFormTable;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

/**
 * Displays a list of available survey forms
 */
public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.TemplateViewHolder> {

    /**
     * Not static, so bind reads the adapter's current selectListener each time a row is bound.
     */
    class TemplateViewHolder extends BaseViewHolder<SurveyFormTable> {
        private final SurveyFormBinding2 binding;

        public TemplateViewHolder(SurveyFormBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SurveyFormTable surveyForm) {
            binding.setSurveyForm(surveyForm);
            // Rows bound before setSelectListener keep a null listener until they are bound again.
            binding.setFormState(selectListener);
            binding.executePendingBindings();
        }
    }

    private final Context context;
    /**
     * Owned by the adapter. setTemplates copies the elements in, so later changes to the caller's
     * list do not show until setTemplates is called again.
     */
    private final List<SurveyFormTable> templates;
    private TemplateSelectListener selectListener;

    public TemplateListAdapter(Context context) {
        this.context = context;
        templates = new ArrayList<>();
    }

    /**
     * Null clears the list and notifies the view, so no old rows remain shown.
     */
    public void setTemplates(List<SurveyFormTable> templates) {
        this.templates.clear();
        if (templates != null) {
            this.templates.addAll(templates);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        holder.bind(templates.get(position));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new TemplateViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_template,
                        parent,
                        false
                )
        );
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public TemplateListAdapter setSelectListener(TemplateSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
