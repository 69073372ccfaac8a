package app.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SectionButtonBinding;
import app.form.DynamicFormViewModel;

import dataRepository.backend.templateAPI.models.SectionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.R;

/**
 * Shows the section buttons of the current form page; a click goes to the form's view model.
 */
public class SectionButtonAdapter extends RecyclerView.Adapter<SectionButtonAdapter.SectionButtonViewHolder> {

    class SectionButtonViewHolder extends RecyclerView.ViewHolder {
        private final SectionButtonBinding binding;

        SectionButtonViewHolder(SectionButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SectionButton sectionButton) {
            binding.setSection(sectionButton);
            binding.setListener(viewModel);
            binding.executePendingBindings();
        }
    }

    private final Context context;
    private final DynamicFormViewModel viewModel;
    private final List<SectionButton> sectionButtons = new ArrayList<>();
    /** The button last set for each section key by setButton. */
    private final Map<String, SectionButton> buttonsBySection = new HashMap<>();

    public SectionButtonAdapter(Context context, DynamicFormViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Replaces the shown buttons; null shows none.
     */
    public void setSectionButtons(List<SectionButton> sectionButtons) {
        this.sectionButtons.clear();
        if (sectionButtons != null) {
            this.sectionButtons.addAll(sectionButtons);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<SectionButton> sectionButtons) {
        setSectionButtons(sectionButtons);
    }

    /**
     * True when a shown button navigates to the given section.
     */
    public boolean isFieldAvailable(String sectionName) {
        for (SectionButton sectionButton : sectionButtons) {
            if (sectionName != null && sectionName.equals(sectionButton.getNavigationSectionName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the button in the slot of the section key, in place of the one set there before; a
     * null button leaves the slot as it is.
     */
    public void setButton(String sectionName, SectionButton button) {
        if (button == null) {
            return;
        }
        SectionButton previous = buttonsBySection.put(sectionName, button);
        int index = previous == null ? -1 : sectionButtons.indexOf(previous);
        if (index >= 0) {
            sectionButtons.set(index, button);
            notifyItemChanged(index);
        } else {
            sectionButtons.add(button);
            notifyItemInserted(sectionButtons.size() - 1);
        }
    }

    @Override
    public SectionButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_section_button, parent, false);
        return new SectionButtonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SectionButtonViewHolder holder, int position) {
        holder.bind(sectionButtons.get(position));
    }

    @Override
    public int getItemCount() {
        return sectionButtons.size();
    }
}
