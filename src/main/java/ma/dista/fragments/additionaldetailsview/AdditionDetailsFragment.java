/*
 * Dialog fragment that shows a map of values as two lists side by side, driven by arguments and
 * the host activity's view model. onCreateView reads "ViewHashMap", "viewInfoType" and
 * "entityIdFieldName" from the arguments and takes the view model from AdditionalDetailsActivity.
 * It then calls setupLists, which picks one ViewInfo. setupLists attaches a DetailsAdapter over
 * the whole map to leftList and a ListAdapter over the list stored under entityIdFieldName to
 * rightList.
 */
package ma.dista.fragments.additionaldetailsview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.fragments.BaseDialogFragment;

import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import java.util.HashMap;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.additionaldetailsview.AdditionalDetailsActivity;

import app.BR;
import app.databinding.DualListBinding;

import utils.BaseApplication;

import app.viewmodel5.JobViewModel;

import adapters.DetailsAdapter;
import adapters.ListAdapter;

import app.helpers.AndroidHelpers;

public class AdditionDetailsFragment extends BaseDialogFragment<DualListBinding, JobViewModel> {
private DualListBinding binding;
private  JobViewModel viewModel;
    /**
     * Source data for both lists, taken from the "ViewHashMap" argument.
     */
    private HashMap<String, Object> viewHashMap;
    /**
     * Fallback key into the stored view infos, used when the map names no additional view.
     */
    private String viewInfoType;
    /**
     * Key whose value in viewHashMap is the list shown on the right.
     */
    private String entityIdFieldName;
    @Override
    public int getBindingVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_additional_details;
    }

    @Override
    public JobViewModel createViewModel() {
    // The view model is shared with the host and not created here, so the host must be an
    // AdditionalDetailsActivity.
    return ((AdditionalDetailsActivity) getActivity()).getDetailsViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        this.binding=getViewDataBinding();
                this.viewModel= createViewModel();
                viewHashMap= (java.util.HashMap<String, Object>) getArguments().getSerializable("ViewHashMap");
                viewInfoType=getArguments().getString("viewInfoType");
                entityIdFieldName=getArguments().getString("entityIdFieldName") ;
                // setupLists must run last, because it reads the binding, the view model and all
                // three argument values assigned just above.
                setupLists();
                return view;
    }

    /**
     * sets up the view list and the additional view configuration if provided.
     */
    private void setupLists() {
        // The map key is itself looked up through the mapping "mapViewAdditionalViewConfig". The
        // value found is the name of an extra view config.
        String additionalView = (String) viewHashMap.get(BaseApplication.getMappingValueByKey("mapViewAdditionalViewConfig"));

        ViewInfo viewInfo = null;

        // A non-empty additional view name takes precedence over viewInfoType. Either lookup may
        // give null, and that null is passed on to both adapters.
        if (AndroidHelpers.isNotEmptyString(additionalView)) {
            viewInfo = viewModel.getSharedPref().getViewInfoByKey(additionalView);
        }
        else
        {
            viewInfo = viewModel.getSharedPref().getViewInfos().get(viewInfoType);
        }

        final DetailsAdapter adapter = new DetailsAdapter(getActivity(), viewHashMap,
                viewModel,  viewInfo);
        binding.leftList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.leftList.setAdapter(adapter);

        // The value under entityIdFieldName is cast to a raw List, so it must hold a List or the
        // cast throws ClassCastException.
        final ListAdapter listAdapter = new ListAdapter(getActivity(),
                (List) viewHashMap.get(entityIdFieldName),viewModel,
                viewInfo);
        binding.rightList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Only the right list gets row dividers.
        binding.rightList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.rightList.setAdapter(listAdapter);
    }
}
