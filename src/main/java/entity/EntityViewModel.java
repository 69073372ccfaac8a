package entity;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.templateAPI.models.TemplateInfo;
import dataRepository.database.models.TemplateTable;
import io.reactivex.schedulers.Schedulers;
import lj.EntityClickListener;
import mvp.base.BaseViewModel;
import retrofit2.Call;

/**
 * View model of the entity selection screen: the entity names of the cached templates that
 * belong to the chosen module.
 */
public class EntityViewModel extends BaseViewModel<EntityClickListener> {

    private String moduleName;

    public EntityViewModel(Application application) {
        super(application);
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * The id of the chosen module, looked up by its name in the client's modules.
     */
    public Long getModuleId() {
        return getSharedPref().getModuleIdByModuleName(moduleName);
    }

    /**
     * Each entity name once, in cache order, from the templates of the chosen module; updated
     * whenever the template cache changes.
     */
    public LiveData<List<String>> getEntities() {
        return Transformations.map(getDatabase().getTemplateCache().getLiveList(), templates -> {
            Long moduleId = getModuleId();
            List<String> entities = new ArrayList<>();
            for (TemplateTable template : templates) {
                String entityName = template.getEntityName();
                if (entityName != null && !entities.contains(entityName)
                        && (moduleId == null || moduleId.equals(template.getModuleId()))) {
                    entities.add(entityName);
                }
            }
            return entities;
        });
    }

    /**
     * Asks the server for the chosen module's templates (tag 9014); the answer replaces the
     * template cache the entity list is read from.
     */
    public void fetchTemplates() {
        getBackend().setBackendAPICallback(this, 9014).getTemplateAPI()
                .getTemplateList(getSharedPref().getClientId(), getModuleId(), null);
    }

    /**
     * A failed template request leaves the cached templates in place.
     */
    @Override
    public void onBackendAPICallback(BackendAPIResponse apiResponse, Call call, int requestId) {
        if (requestId != 9014) {
            super.onBackendAPICallback(apiResponse, call, requestId);
            return;
        }
        if (apiResponse.isFailure()) {
            return;
        }
        List<TemplateTable> templates = new ArrayList<>();
        for (TemplateInfo templateInfo : (TemplateInfo[]) apiResponse.getData(TemplateInfo[].class)) {
            templates.add(new TemplateTable(templateInfo));
        }
        getDatabase().getTemplateCache().clearAndInsertAll(templates)
                .subscribeOn(Schedulers.io())
                .subscribe(success -> { }, Throwable::printStackTrace);
    }
}
