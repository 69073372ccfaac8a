/*
 * Lists the entities of one module and passes the chosen one on to template selection. A caller
 * opens this screen through start, which stores the module name under MODULE_NAME_KEY and finishes
 * the caller. onCreate reads that extra into the view model, wires the adapter with this activity
 * as its click listener, and asks the view model to fetch. onResume subscribes to the view model's
 * entity LiveData, so fetched items reach the adapter through updateEntities.
 */
package ma.dista.activities.poi.entity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import entity.EntityAdapter;
import lj.EntityClickListener;
import entity.EntityViewModel;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.poi.template.TemplateSelectionActivity;

import app.BR;
import app.databinding.ListBinding4;

/**
 * Activity Screen to show the list of entities of the given Module
 * to select from.
 */
public class EntitySelectionActivity extends NavigationActivity<ListBinding4, EntityViewModel> implements EntityClickListener {


    private EntityViewModel viewModel;
    private ListBinding4 binding;
    private EntityAdapter adapter;

    @Override
    protected String getScreenName() {
        return "ENTITY_SELECTION_SCREEN";
    }

    @Override
    public void onEntitySelected(String poiTemplateId) {
        // Passes the view model's module id together with the id of the tapped item to the
        // template selection screen.
        TemplateSelectionActivity.start(this, viewModel.getModuleId(), poiTemplateId);
    }

    public static void start(AppCompatActivity activity, String moduleName) {
        Intent starter = new Intent(activity, EntitySelectionActivity.class);
        starter.putExtra("MODULE_NAME_KEY", moduleName);
        activity.startActivity(starter);
        // Finishes the calling activity, so going back from this screen does not return to it.
        activity.supportFinishAfterTransition();
    }


    @Override
    protected int getViewModelVariableId() {
        return BR.entityViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entity_selection;
    }

    @Override
    protected EntityViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(EntityViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Select Entity");
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity both as its context and as its click listener, so a tap
        // on an item ends in onEntitySelected.
        adapter = new EntityAdapter(this, this);
        binding.recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        String moduleName = intent.getStringExtra("MODULE_NAME_KEY");
        viewModel.setModuleName(moduleName);
        viewModel.fetchTemplates();

    }

    @Override
    protected void onPermissionGranted(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveData liveData = viewModel.getEntities();
        // The observer stays registered for the activity's whole lifetime, so this check keeps
        // each later resume from adding a second observer that would set the items twice.
        if (!liveData.hasObservers()) {
            liveData.observe(this, (Observer<List>) distaEntities -> {
                updateEntities( distaEntities);

            });
        }
    }

    private void updateEntities( List distaEntities) {
        adapter.setItems(distaEntities);
    }
}
