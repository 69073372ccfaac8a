/*
 * Shows a searchable list of company records in a RecyclerView, one data-bound row per record.
 * setCompanies fills a master list and a displayed copy; filterCompanies rebuilds the displayed
 * copy from the master list and reports whether it is empty to the listener, so setListener must
 * be called before any filtering. Each row gets its record through data binding, then five text
 * views are set to HTML made from a grey localized label plus one field value.
 */
package company;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CompanyInfoBinding;
import app.helpers.AndroidHelpers;

import dataRepository.beans.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import utils.BaseApplication;

import holder.BaseViewHolder;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {
    private CompanyListView listener;
    /**
     * Rows actually shown and counted; always drawn from allCompanies and kept in the master
     * list's order.
     */
    private final List<CompanyInfo> filteredCompanies = new ArrayList();
    /**
     * Master copy, so each filter starts from the full set rather than from the previous filter's
     * result.
     */
    private final List<CompanyInfo> allCompanies = new ArrayList();

    public class CompanyViewHolder extends BaseViewHolder<CompanyInfo> {
        private final CompanyInfoBinding binding;

        public CompanyViewHolder(CompanyInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CompanyInfo companyInfo) {
            this.binding.setCompanyInfo(companyInfo);
            this.binding.executePendingBindings();
        }
    }

    /**
     * Wraps the localized text for key in grey bold markup followed by " : ", so a field value
     * appended after it renders in the default style.
     */
    private String formatLabel(String key) {
        return "<font color='#b6b6b6'><b>" + BaseApplication.getLanguageValueFromKey(key) + " : </b></font>";
    }

    /**
     * Copies the elements into the adapter's own lists, so later edits to the caller's list show
     * up only after another call; a null list just empties both.
     */
    public void setCompanies(List<CompanyInfo> list) {
        this.filteredCompanies.clear();
        this.allCompanies.clear();
        if (list != null) {
            this.allCompanies.addAll(list);
            this.filteredCompanies.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match on serial number, name, category, norms and state, where
     * any one hit keeps the record and null fields are skipped; for example query "Ab" becomes
     * "ab" and keeps a company named "Lab Co". A null or empty query restores the full list.
     */
    public void filterCompanies(String query) {
        this.filteredCompanies.clear();
        if (query == null || query.isEmpty()) {
            this.filteredCompanies.addAll(this.allCompanies);
        } else {
            String lowerQuery = query.toLowerCase();
            for (CompanyInfo companyInfo : this.allCompanies) {
                if ((companyInfo.getSrNo() != null && companyInfo.getSrNo().toLowerCase().contains(lowerQuery)) || ((companyInfo.getCompanyName() != null && companyInfo.getCompanyName().toLowerCase().contains(lowerQuery)) || ((companyInfo.getCategory() != null && companyInfo.getCategory().toLowerCase().contains(lowerQuery)) || ((companyInfo.getNorms() != null && companyInfo.getNorms().toLowerCase().contains(lowerQuery)) || (companyInfo.getState() != null && companyInfo.getState().toLowerCase().contains(lowerQuery)))))) {
                    this.filteredCompanies.add(companyInfo);
                }
            }
        }
        notifyDataSetChanged();
        // Runs after the refresh so the view can show or hide its empty placeholder; setCompanies
        // does not make this call.
        this.listener.showEmptyState(this.filteredCompanies.isEmpty());
    }

    @Override
    public int getItemCount() {
        return this.filteredCompanies.size();
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder companyViewHolder, int position) {
        // position indexes the filtered list, matching getItemCount.
        CompanyInfo companyInfo = this.filteredCompanies.get(position);
        // executePendingBindings applies the layout's bindings now, so the setText calls below run
        // after them.
        companyViewHolder.bind(companyInfo);
        companyViewHolder.binding.emailText.setText(AndroidHelpers.fromHtmlText(formatLabel("srno") + companyInfo.getSrNo()));
        // The company name goes on its own line under the label, in teal.
        companyViewHolder.binding.addressText.setText(AndroidHelpers.fromHtmlText(formatLabel("companyName") + "<br><center><font color='#009688'>" + companyInfo.getCompanyName() + "</font></center>"));
        companyViewHolder.binding.nameText.setText(AndroidHelpers.fromHtmlText(formatLabel("category") + companyInfo.getCategory()));
        companyViewHolder.binding.phoneText.setText(AndroidHelpers.fromHtmlText(formatLabel("norms") + companyInfo.getNorms()));
        companyViewHolder.binding.websiteText.setText(AndroidHelpers.fromHtmlText(formatLabel("state") + companyInfo.getState()));
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CompanyViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_company_info, viewGroup, false));
    }

    public void setListener(CompanyListView companyListView) {
        this.listener = companyListView;
    }
}
