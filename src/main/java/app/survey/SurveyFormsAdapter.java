/*
 * Shows survey forms in a RecyclerView. Each row is data-bound to its form and to the listener set
 * by withListener, which should be set before rows bind. The job's customer name and code are
 * loaded asynchronously from the local job cache using the form's temp id. Rows play a slide-up
 * animation the first time a position beyond any earlier one is bound. updateSurveyFormStatus
 * copies a new status onto the row with the same creation time and refreshes only that row.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ma.dista.R;

import app.databinding.SurveyFormBinding;

import holder.BaseViewHolder;

import app.helpers.AndroidHelpers;

import analytics.CollectionUtils;

public class SurveyFormsAdapter extends RecyclerView.Adapter<SurveyFormsAdapter.SurveyFormViewHolder> {

    private final List<SurveyFormTable> surveyForms;
    private final Context context;
    private SurveyFormListener listener;
    /**
     * Highest position animated so far. It starts at -1 so position 0 animates. setSurveyForms
     * does not reset it, so after a replacement only positions past the old maximum animate.
     */
    private int lastAnimatedPosition = -1;

    public SurveyFormsAdapter(@NonNull Context context) {
        this.context = context;
        this.surveyForms = new ArrayList<>();
    }

    /**
     * A null or empty collection leaves the list empty.
     */
    public void setSurveyForms(@Nullable Collection<SurveyFormTable> surveyForms) {
        this.surveyForms.clear();
        if (CollectionUtils.isNotEmpty(surveyForms))
            this.surveyForms.addAll(surveyForms);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.surveyForms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SurveyFormViewHolder holder, int position) {
        holder.bind(this.surveyForms.get(position));
        // Here you apply the animation when the view is bound
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @NonNull
    @Override
    public SurveyFormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SurveyFormBinding surveyFormBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_survey_forms, parent, false);
        return new SurveyFormViewHolder(surveyFormBinding);
    }

    public SurveyFormsAdapter withListener(SurveyFormListener listener) {
        this.listener = listener;
        return this;
    }


    public class SurveyFormViewHolder extends BaseViewHolder<SurveyFormTable> {

        private final SurveyFormBinding binding;
        /**
         * Pending job lookup for this holder. It is disposed on rebind so a late result for an
         * earlier form cannot overwrite the reused row.
         */
        private Disposable jobDisposable;

        public SurveyFormViewHolder(@NonNull SurveyFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null job leaves the title and footer text as they were.
         */
        private void bindJobInfo(JobTable jobTable) throws Exception {
            if (jobTable != null) {
                this.binding.titleText.setText(AndroidHelpers.fromHtmlText(jobTable.getJobInfoObject().getCustomerName()));
                this.binding.footerText.setText(AndroidHelpers.fromHtmlText("JobCode : " + jobTable.getJobInfoObject().getJobCode()));
            }
        }

        public void bind(SurveyFormTable surveyForm) {
            this.binding.setSurveyForm(surveyForm);
            this.binding.setSurveyState(listener);
            // Applies the bindings immediately so the row is complete before RecyclerView lays it
            // out.
            this.binding.executePendingBindings();
            final IDataRepository dataRepository = DataRepository.getInstance(SurveyFormsAdapter.this.context);
            if (jobDisposable != null)
                jobDisposable.dispose();
            // The job lookup runs only when the form has a temp id. Lookup errors are swallowed,
            // leaving the job texts unset.
            if (surveyForm.getTempId() != null)
                jobDisposable = dataRepository.getDatabase().getJobCache().getJobByJobId(surveyForm.getTempId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::bindJobInfo, throwable -> { });
            // The entity line is set synchronously, so it shows before the job texts arrive.
            this.binding.valueText.setText(AndroidHelpers.fromHtmlText("Entity : " + surveyForm.getEntityName()));
        }
    }

    public void updateSurveyFormStatus(@Nullable SurveyFormTable table) {
        if (table == null) return;

        if (CollectionUtils.isNotEmpty(this.surveyForms)) {
            for (int i = 0; i < this.surveyForms.size(); i++) {
                SurveyFormTable surveyForm = this.surveyForms.get(i);
                // Matches on creation time and updates only the first match. The incoming table's
                // createdAt must be non-null because equals is called on it.
                if (table.getCreatedAt().equals(surveyForm.getCreatedAt())) {
                    // The stored form object is changed in place and only its position is
                    // refreshed, so the rest of the list is not rebound.
                    surveyForm.setStatus(table.getStatus());
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
