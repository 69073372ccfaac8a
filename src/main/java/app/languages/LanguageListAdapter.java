/*
 * RecyclerView adapter listing enabled languages with a selected flag on each. setLanguages
 * rebuilds the list and sets the flags from a key, and selectLanguage moves the selection
 * afterwards. Each row binds its Languages object together with the listener set through
 * setListener.
 */
package app.languages;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.downloadAPI.models.Languages;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import app.databinding.LanguagesBinding;

import holder.BaseViewHolder;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {

    private final List<Languages> languages = new ArrayList<>();
    private LanguageSelectionListener listener;

    public void setLanguages(List<Languages> languages, String selectedKey) {
        this.languages.clear();

        if (languages != null) {
            for (Languages language : languages) {
                // Disabled languages are dropped entirely, so adapter positions count only enabled
                // ones.
                if (language.getDisabled()) continue;

                // The key match ignores case; a null selectedKey selects none, and languages
                // sharing a key would all be flagged.
                language.setSelected(language.getKey().equalsIgnoreCase(selectedKey));
                this.languages.add(language);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(languages.get(position));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.items_change_lang, parent, false));
    }

    /**
     * Returns this for chaining; rows that are already bound keep the previous listener until they
     * are rebound.
     */
    public LanguageListAdapter setListener(LanguageSelectionListener languageSelectionListener) {
        listener = languageSelectionListener;
        return this;
    }

    public void selectLanguage(Languages languageToSelect) {
        int itemCount = languages.size();
        // Every row is re-flagged and notified one at a time, which clears the old selection and
        // sets the new one; languageToSelect is used only for its key.
        for (int i = 0; i < itemCount; i++) {
            Languages language = languages.get(i);
            language.setSelected(language.getKey().equalsIgnoreCase(languageToSelect.getKey()));
            notifyItemChanged(i);
        }
    }

    public class LanguageViewHolder extends BaseViewHolder<Languages> {
        private final LanguagesBinding binding;

        public LanguageViewHolder(LanguagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Languages language) {
            binding.setLanguage(language);
            // The listener is still null if setListener was never called; the binding gets
            // whatever value is set at bind time.
            binding.setModel(listener);
            binding.executePendingBindings();
        }
    }
}
