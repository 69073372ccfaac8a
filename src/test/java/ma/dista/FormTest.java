package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ma.dista.StandInRun.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

import app.databinding.EditFormBinding;
import backend.StandInBackend;
import dataRepository.DataRepository;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.models.SurveyFormTable;
import intentFactory.IntentFactory;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.dista.activities.poi.entity.EntitySelectionActivity;
import ma.dista.activities.poi.surveyForms.SurveyFormsActivity;
import ma.dista.activities.poi.syncStatus.SyncStatusActivity;
import ma.dista.activities.poi.template.TemplateSelectionActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.listing.JobListingActivity;
import ma.poi.controllers.EventView;

/**
 * A checked-in user opens the shop visit forms from the drawer, creates a form from the template
 * the stand-in serves, fills it and submits it; it is kept offline, listed, and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceLocation.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the device keeps its forms from test to test
public class FormTest {

    @Test
    public void anEntityListsItsTemplatesAndAFilledShopVisitIsSavedOfflineListedAndUploadedWhileAnEmptyRequiredFieldStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app runs in its own (default) process, where WorkManager runs the uploader.
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION); // the form tags where it was filled
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);

        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobListingActivity home = logIn(app, "dave", "dave-pass-1");

        View drawer = home.findViewById(R.id.nav_view);
        ((androidx.drawerlayout.widget.DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The entity screen asks the stand-in for the module's templates and lists their entities;
        // the one picked opens its templates.
        View drawerList = find(drawer, "Shop visits");
        while (!(drawerList instanceof androidx.recyclerview.widget.RecyclerView)) drawerList = (View) drawerList.getParent();
        drawerList.scrollBy(0, 400);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, "Shop entities");
        EntitySelectionActivity entities = next(app, EntitySelectionActivity.class);
        StandInRun.until(() -> find(entities.getWindow().getDecorView(), "ShopMaster") != null);
        click(entities, "ShopMaster");
        Intent templates = shadowOf(app).getNextStartedActivity();
        assertEquals(TemplateSelectionActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals("ShopMaster", templates.getStringExtra("ENTITY_NAME"));

        ((androidx.drawerlayout.widget.DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        drawerList.scrollBy(0, -400);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, "Shop visits");
        SurveyFormsActivity surveys = next(app, SurveyFormsActivity.class);
        click(surveys, "Create"); // the create button, by its word
        org.robolectric.android.controller.ActivityController<DynamicFormActivity> formScreen =
                Robolectric.buildActivity(DynamicFormActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DynamicFormActivity form = formScreen.get();
        shadowOf(form).setIsTaskRoot(false); // it was opened from the survey list
        StandInRun.until(() -> find(form.getWindow().getDecorView(), "Shop name") != null);
        assertNotNull(find(form.getWindow().getDecorView(), "Shop type"));

        // The shop type chosen, the required name left empty: the field's error shows, nothing is saved.
        click(form, "Retail");
        click(form, "Submit");
        StandInRun.until(() -> find(form.getWindow().getDecorView(), "Shop name is required") != null);
        assertTrue(surveyForms().isEmpty());

        editTextNear(find(form.getWindow().getDecorView(), "Shop name")).setText("Corner Store");
        click(form, "Submit");
        StandInRun.until(() -> !surveyForms().isEmpty());
        assertEquals(1, surveyForms().size());
        // Saved, the form closes and the system destroys it; its delayed close, later, finds it gone.
        StandInRun.until(form::isFinishing);
        formScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Kept on the device: listed on the survey list and on the sync status screen.
        StandInRun.until(() -> find(surveys.getWindow().getDecorView(), "Entity : ShopMaster") != null);
        SyncStatusActivity syncStatus = Robolectric.buildActivity(SyncStatusActivity.class,
                IntentFactory.INSTANCE.getIntent(app, SyncStatusActivity.class, null)).setup().get();
        StandInRun.until(() -> find(syncStatus.getWindow().getDecorView(), "Entity : ShopMaster") != null);
        assertTrue(backend.formRecords().isEmpty());

        // The device's network gets validated (the uploader waits for that) and the uploader sends
        // the form; the stand-in then holds the record with its values.
        networkValidated(app);
        StandInRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !backend.formRecords().isEmpty();
        });
        JsonObject record = backend.formRecords().get(0);
        assertEquals(701, record.get("templateId").getAsLong());
        assertEquals("dave", record.get("createdBy").getAsString());
        assertEquals("Corner Store", record.getAsJsonObject("values").get("shopName").getAsString());
        assertTrue(record.getAsJsonObject("values").has("shopType"));
        StandInRun.until(() -> surveyForms().isEmpty()); // taken as uploaded, it leaves the device
        // and the survey list: no row is left beside its empty text.
        StandInRun.until(() -> surveys.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) surveys.findViewById(R.id.rv_survey_forms)).getAdapter().getItemCount());
        System.out.println("the stand-in holds " + record);
    }

    /**
     * The template screen lists the forms kept on the device by their template's entity (by its
     * design, not the server's template list): after a new user's first shop visit is saved offline, the
     * entity's template opens its survey list, whose Create shows the template's fields.
     */
    @Test
    public void theTemplateOfAKeptShopVisitIsListedUnderItsEntityAndOpensANewFormOfIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInRun.pointAppAtStandIn();
        JobListingActivity home = logIn(app, "dave", "dave-pass-1");
        View drawer = home.findViewById(R.id.nav_view);
        androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) drawer.getParent();
        drawerLayout.openDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, "Shop visits");
        next(app, SurveyFormsActivity.class).findViewById(R.id.fab_create).performClick();
        DynamicFormActivity first = next(app, DynamicFormActivity.class);
        StandInRun.until(() -> find(first.getWindow().getDecorView(), "Shop name") != null);
        editTextNear(find(first.getWindow().getDecorView(), "Shop name")).setText("Corner Store");
        click(first, "Retail");
        // The device is offline: the visit is kept on it (an uploaded one leaves the device).
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(first, "Submit");
        StandInRun.until(() -> !surveyForms().isEmpty());
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the form itself opened

        drawerLayout.openDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, "Shop entities");
        EntitySelectionActivity entities = next(app, EntitySelectionActivity.class);
        StandInRun.until(() -> find(entities.getWindow().getDecorView(), "ShopMaster") != null);
        click(entities, "ShopMaster");
        TemplateSelectionActivity templates = next(app, TemplateSelectionActivity.class);
        StandInRun.until(() -> find(templates.getWindow().getDecorView(), "ShopMaster") != null);
        click(templates, "ShopMaster");
        assertTrue(shadowOf(app).peekNextStartedActivity().getStringExtra("TEMPLATE").contains("\"templateId\":701"));
        SurveyFormsActivity surveys = next(app, SurveyFormsActivity.class);
        surveys.findViewById(R.id.fab_create).performClick();
        DynamicFormActivity form = next(app, DynamicFormActivity.class);
        StandInRun.until(() -> find(form.getWindow().getDecorView(), "Shop name") != null);
        assertNotNull(find(form.getWindow().getDecorView(), "Shop type"));

        // Opened with its entity's ids (numbers, as a list's edit action sends them), a form shows its fields too.
        surveys.findViewById(R.id.fab_create).performClick();
        Intent create = shadowOf(app).getNextStartedActivity();
        String key = app.forms2.JobLaunchBuilder.class.getName();
        JsonObject launch = com.google.gson.JsonParser.parseString(create.getStringExtra(key)).getAsJsonObject();
        JsonObject ids = new JsonObject();
        ids.addProperty("parentEntityId", 9);
        launch.add("extras", ids);
        create.putExtra(key, launch.toString());
        DynamicFormActivity withIds = StandInRun.opened(Robolectric.buildActivity(DynamicFormActivity.class, create));
        StandInRun.until(() -> find(withIds.getWindow().getDecorView(), "Shop name") != null);
    }

    /** A form of two pages whose first page offers no submit: that page shows Next, which leads on to the second. */
    @Test
    public void theFirstPageOfATwoPageFormShowsNext() {
        app.form.DynamicFormViewModel model = new app.form.DynamicFormViewModel(RuntimeEnvironment.getApplication());
        model.setPageList(java.util.Arrays.asList(page(false), page(true)));
        assertTrue(model.getBottomNavigationBean().isNextActionEnabled());
        assertEquals("Next", model.getBottomNavigationBean().getNextActionTitle());
        model.movePage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), model.getPageIndexLiveData().getValue());
        assertEquals("Submit", model.getBottomNavigationBean().getNextActionTitle());
    }

    /** A pseudo template form whose template configs are malformed is not submitted, and its screen is told so. */
    @Test
    public void aPseudoTemplateFormWithMalformedConfigsTellsItsScreen() throws Exception {
        app.form.DynamicFormViewModel model = new app.form.DynamicFormViewModel(RuntimeEnvironment.getApplication());
        List<String> errors = new java.util.ArrayList<>();
        model.setNavigator((app.form.FormView) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{app.form.FormView.class},
                (proxy, method, args) -> { if (method.getName().equals("onError")) errors.add((String) args[0]); return null; }));
        dataRepository.backend.templateAPI.models.FormOutput output = new dataRepository.backend.templateAPI.models.FormOutput();
        output.setTemplateConfigs("[]");
        // The form submits off the main thread, as its screen does.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> model.savePseudoTemplateFields(output, "shops", "visits")).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("somethingWentWrong"), errors);
    }

    /** A field whose pattern asks for a date with slashes takes such a date. */
    @Test
    public void aFieldWhosePatternHoldsSlashesTakesAValueWithThem() {
        assertNull(new validation.RegexRule("^\\d{2}/\\d{2}/\\d{4}$", "Enter a date").validate("12/05/2024", "visitDate", "Visit date"));
    }

    /** A repeated section's field is filled from the row of the field its section's configuration names by a dotted path. */
    @Test
    public void aRepeatedSectionsFieldTakesItsValueFromTheFieldItsConfigurationNames() throws Exception {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        app.form2.DynamicFormBuilder renderer = new app.form2.DynamicFormBuilder(activity, new android.widget.FrameLayout(activity));
        dataRepository.backend.templateAPI.models.FieldInfo items = new dataRepository.backend.templateAPI.models.FieldInfo().setName("items");
        items.setValues(List.of(new dataRepository.backend.templateAPI.models.SelectFieldInfo("1", "Soap", 1, null, null, null, java.util.Map.of("qty", "3"))));
        dataRepository.backend.templateAPI.models.SectionInfo shown = new dataRepository.backend.templateAPI.models.SectionInfo();
        shown.setFields(new java.util.ArrayList<>(List.of(items)));
        ma.poi.controllers.FormSectionController section = new ma.poi.controllers.FormSectionController(activity, "order", null);
        section.setSectionConfig(shown);
        renderer.getFormController().addFormSections(List.of(section));
        dataRepository.backend.templateAPI.models.SectionInfo repeated = new dataRepository.backend.templateAPI.models.SectionInfo();
        repeated.setSectionConfiguration("{\"repeatedSectionConfig\":{\"prePopulateRepeatableSectionValuesFrom\":\"items.values\"},"
                + "\"sectionDataList\":[{\"qty\":{\"value\":\"items.fieldInfoMap.qty\"}}]}");
        dataRepository.backend.templateAPI.models.FieldInfo qty = new dataRepository.backend.templateAPI.models.FieldInfo().setName("qty0");

        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        java.lang.reflect.Field rendererField = fragment.getClass().getDeclaredField("formRenderer");
        rendererField.setAccessible(true);
        rendererField.set(fragment, renderer);
        java.lang.reflect.Method prePopulate = fragment.getClass().getDeclaredMethod("prePopulateFieldValue",
                dataRepository.backend.templateAPI.models.FieldInfo.class, dataRepository.backend.templateAPI.models.SectionInfo.class, int.class);
        prePopulate.setAccessible(true);
        prePopulate.invoke(fragment, qty, repeated, 0);
        assertEquals("3", qty.getInputValue());
    }

    /** The retailer visit form does not pass with a malformed GSTIN, a well-formed PAN beside it. */
    @Test
    public void aRetailerVisitWithAMalformedGstinAndAWellFormedPanDoesNotPass() {
        Application app = RuntimeEnvironment.getApplication();
        ma.dista.activities.poi.formListeners.JiopbgNewRetailerVisitFormListener listener = new ma.dista.activities.poi.formListeners.JiopbgNewRetailerVisitFormListener();
        ma.poi.controllers.FormSectionController section = new ma.poi.controllers.FormSectionController(app, "retailer", listener);
        section.addElement(new app.form.camera.TextFieldController(app, new dataRepository.backend.templateAPI.models.FieldInfo().setName("partnerGSTIN").setInputValue("22ABCDE"), listener));
        section.addElement(new app.form.camera.TextFieldController(app, new dataRepository.backend.templateAPI.models.FieldInfo().setName("panNumber").setInputValue("ABCDE1234F"), listener));
        ma.poi.controllers.FormController controller = new ma.poi.controllers.FormController(app, new ma.poi.models.MapFormModel());
        controller.addSection(section);
        listener.setController(controller);
        assertFalse(listener.validate());
    }

    /** A multi-select field with search takes the options an event from its parent field delivers. */
    @Test
    public void aMultiSelectWithSearchTakesTheOptionsAnEventDelivers() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        dataRepository.backend.templateAPI.models.FieldInfo field = new dataRepository.backend.templateAPI.models.FieldInfo().setName("brands").setFieldType("SELECTIONGROUP");
        field.setFieldConfiguration("{}");
        field.setValues(List.of(new dataRepository.backend.templateAPI.models.SelectFieldInfo("acme", "Acme", 1)));
        app.summary.MultiSelectDropDownController brands = new app.summary.MultiSelectDropDownController(activity, field,
                ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE, new dataRepository.backend.templateAPI.FieldConfigParam());
        field.setValues(List.of(new dataRepository.backend.templateAPI.models.SelectFieldInfo("acme", "Acme", 1),
                new dataRepository.backend.templateAPI.models.SelectFieldInfo("bolt", "Bolt", 2)));
        brands.handleEvent(new ma.poi.models.Event(ma.poi.enums.EventType.CHILD_FIELD, "region", "brands", "[\"north\"]", null));
        assertTrue(brands.getOptionList().stream().anyMatch(option -> "Bolt".equals(option.getValue())));
    }

    /** A multi-select field with search pre-selects the values its configuration's key names in the form's injected values, a list as Gson reads it. */
    @Test
    public void aMultiSelectWithSearchPreSelectsTheInjectedValuesItsKeyNames() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        String config = "{\"selectionGroupConfig\":{\"injectedValuesByKey\":\"brands\"}}";
        dataRepository.backend.templateAPI.models.FieldInfo field = new dataRepository.backend.templateAPI.models.FieldInfo().setName("brands").setFieldType("SELECTIONGROUP");
        field.setMultiSelect(true);
        field.setFieldConfiguration(config);
        field.setValues(List.of(new dataRepository.backend.templateAPI.models.SelectFieldInfo("acme", "Acme Foods", 1),
                new dataRepository.backend.templateAPI.models.SelectFieldInfo("bolt", "Bolt", 2)));
        app.summary.MultiSelectDropDownController brands = new app.summary.MultiSelectDropDownController(activity, field,
                ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE, app.json.AppConstants.gson.fromJson(config, dataRepository.backend.templateAPI.FieldConfigParam.class));
        ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.setInjectedValues(app.json.AppConstants.gson.fromJson("{\"brands\":[\"Acme Foods\"]}", java.util.Map.class));
        try {
            brands.handleEvent(new ma.poi.models.Event(ma.poi.enums.EventType.CHILD_FIELD, "region", "brands", "[\"north\"]", null));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(brands.getOptionList().stream().anyMatch(option -> "Acme Foods".equals(option.getValue()) && option.isSelected()));
        } finally {
            ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.setInjectedValues(null);
        }
    }

    /** Taps on a multi-select field with search store what they show: a single-select field the option tapped last, a Select All row (shown without a selection config) every option, and with the row hidden no option untapped. */
    @Test
    public void aMultiSelectWithSearchStoresWhatItsTapsShow() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        String hidden = "{\"selectionGroupConfig\":{\"hideSelectAllOption\":true}}";
        assertEquals(List.of("bolt"), tapped(activity, false, hidden, 0, 1).getFieldConfig().getInputValueList());
        assertEquals(List.of("acme", "bolt", "cola"), tapped(activity, true, "{}", 0).getFieldConfig().getInputValueList());
        app.summary.MultiSelectDropDownController brands = tapped(activity, true, hidden, 1, 2);
        assertEquals(List.of("bolt", "cola"), brands.getFieldConfig().getInputValueList());
        assertFalse(brands.getOptionList().get(0).isSelected());
    }

    private static app.summary.MultiSelectDropDownController tapped(Activity activity, boolean multiSelect, String config, int... taps) {
        dataRepository.backend.templateAPI.models.FieldInfo field = new dataRepository.backend.templateAPI.models.FieldInfo().setName("brands").setFieldType("SELECTIONGROUP");
        field.setMultiSelect(multiSelect);
        field.setFieldConfiguration(config);
        field.setValues(List.of(new dataRepository.backend.templateAPI.models.SelectFieldInfo("acme", "Acme", 1),
                new dataRepository.backend.templateAPI.models.SelectFieldInfo("bolt", "Bolt", 2), new dataRepository.backend.templateAPI.models.SelectFieldInfo("cola", "Cola", 3)));
        app.summary.MultiSelectDropDownController brands = new app.summary.MultiSelectDropDownController(activity, field,
                ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE, app.json.AppConstants.gson.fromJson(config, dataRepository.backend.templateAPI.FieldConfigParam.class));
        brands.setModel(new ma.poi.models.MapFormModel());
        brands.getView();
        for (int tap : taps) brands.onItemClick(null, tap);
        return brands;
    }

    /** A multi-select drop-down selects nothing by itself, and an item picked twice is unselected. */
    @Test
    public void aMultiSelectDropDownItemPickedTwiceIsUnselected() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        dataRepository.backend.templateAPI.models.FieldInfo field = new dataRepository.backend.templateAPI.models.FieldInfo().setName("brands").setFieldType("SELECTIONGROUP");
        field.setMultiSelect(true);
        field.setValues(List.of(new dataRepository.backend.templateAPI.models.SelectFieldInfo("acme", "Acme", 1),
                new dataRepository.backend.templateAPI.models.SelectFieldInfo("bolt", "Bolt", 2)));
        ma.poi.views.SpinnerController brands = new ma.poi.views.SpinnerController(activity, field, ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE);
        brands.setModel(new ma.poi.models.MapFormModel());
        activity.setContentView(brands.getView());
        android.widget.Spinner spinner = (android.widget.Spinner) brands.getFieldView();
        for (int pick = 0; pick < 2; pick++) {
            shadowOf(Looper.getMainLooper()).idle();
            spinner.setSelection(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(brands.getOptionList().get(0).isSelected());
        assertNull(field.getInputValueList());
    }

    /** A parent's event leaves a field of entity rows only the rows that pass its static filters as well as its dynamic ones. */
    @Test
    public void anEventLeavesOnlyTheRowsThatAlsoPassTheStaticFilters() {
        dataRepository.backend.templateAPI.models.FieldInfo shop = new dataRepository.backend.templateAPI.models.FieldInfo().setName("shop");
        shop.setSelectFromEntity(true);
        shop.setSelectKeyFieldName("code");
        shop.setSelectDisplayFieldName("name");
        shop.setSelectQuery("{\"staticFilters\":[{\"filter\":\"type\",\"values\":[\"retail\"]}],\"dynamicFilters\":[{\"filters\":[\"region\"],\"immediateParent\":true}]}");
        shop.setSelectDistaEntityInfoList(List.of(row("a", "Acme", "retail"), row("b", "Bolt", "wholesale")));
        List<dataRepository.backend.templateAPI.models.SelectFieldInfo> options = survey.options.SelectOptionHelper.getOptionsOnEvent(java.util.Map.of(),
                new ma.poi.models.Event(ma.poi.enums.EventType.CHILD_FIELD, "region", "shop", "[\"north\"]", null), shop);
        assertEquals(List.of("Acme"), options.stream().map(dataRepository.backend.templateAPI.models.SelectFieldInfo::getValue).toList());
    }

    /** A parent's event leaves a field whose custom filter reads the form's injected shop code only the row of that code, not one whose code is part of it. */
    @Test
    public void anEventLeavesOnlyTheRowWhoseCodeEqualsTheInjectedOne() {
        dataRepository.backend.templateAPI.models.FieldInfo shop = new dataRepository.backend.templateAPI.models.FieldInfo().setName("shop");
        shop.setSelectFromEntity(true);
        shop.setSelectKeyFieldName("code");
        shop.setSelectDisplayFieldName("name");
        shop.setSelectQuery("{\"customFilters\":[{\"filter\":\"code\",\"customFilterKey\":{\"android\":\"extras.shopCode\"}}],\"dynamicFilters\":[{\"filters\":[\"region\"],\"immediateParent\":true}]}");
        shop.setSelectDistaEntityInfoList(List.of(row("1", "Acme", "retail"), row("21", "Bolt", "retail")));
        List<dataRepository.backend.templateAPI.models.SelectFieldInfo> options = survey.options.SelectOptionHelper.getOptionsOnEvent(
                app.json.AppConstants.gson.fromJson("{\"shopCode\":21}", java.util.Map.class), // the launch's extras, read by Gson
                new ma.poi.models.Event(ma.poi.enums.EventType.CHILD_FIELD, "region", "shop", "[\"north\"]", null), shop);
        assertEquals(List.of("Bolt"), options.stream().map(dataRepository.backend.templateAPI.models.SelectFieldInfo::getValue).toList());
    }

    private static dataRepository.backend.templateAPI.models.DistaEntityInfo row(String code, String name, String type) {
        dataRepository.backend.templateAPI.models.DistaEntityInfo row = new dataRepository.backend.templateAPI.models.DistaEntityInfo();
        row.setFieldsInfo(java.util.Map.of("code", code, "name", name, "region", "north", "type", type));
        return row;
    }

    /** When the backend refuses a field's options query, the first load still ends, with the field as it was, and an event's load with no options. */
    @Test
    public void optionLoadsTheBackendRefusesStillEnd() throws Exception {
        StandInRun.pointAppAtStandIn();
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        dataRepository.backend.templateAPI.models.FieldInfo shop = app.json.AppConstants.gson.fromJson("{\"name\":\"shop\",\"entityName\":\"shops\",\"selectOptionsFromApi\":true,\"selectQuery\":\"{}\","
                + "\"selectModuleId\":1,\"selectEntityId\":2,\"selectTemplateId\":3,\"selectDisplayFieldId\":4,\"selectKeyFieldId\":5}", dataRepository.backend.templateAPI.models.FieldInfo.class);
        ma.poi.inject.FormListener listener = ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE;
        helpers.ObservableResult<dataRepository.backend.templateAPI.models.FieldInfo> loaded = survey.options.SelectOptionHelper.loadOptionsFromApi(activity, shop, listener);
        helpers.ObservableResult<List<dataRepository.backend.templateAPI.models.SelectFieldInfo>> onEvent = survey.options.SelectOptionHelper.loadOptionsOnEvent(activity,
                new ma.poi.models.Event(ma.poi.enums.EventType.CHILD_FIELD, "region", "shop", "[\"north\"]", null), shop, listener);
        StandInRun.until(() -> loaded.getValue() != null && onEvent.getValue() != null);
        assertEquals(shop, loaded.getValue());
        assertTrue(onEvent.getValue().isEmpty());
    }

    /** A view that its visibility rule shows takes its configured size and margins in dp, as when it was first laid out. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void aViewItsVisibilityRuleShowsTakesItsSizeAndMarginsInDp() {
        Application application = RuntimeEnvironment.getApplication();
        View view = new View(application);
        new android.widget.LinearLayout(application).addView(view, new android.widget.LinearLayout.LayoutParams(0, 0));
        dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties properties = app.json.AppConstants.gson.fromJson(
                "{\"width\":\"120\",\"height\":\"40\",\"marginTop\":8}", dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties.class);
        app.config.ViewConfigurator.setVisibilityState(view, properties, new java.util.AbstractMap.SimpleEntry<String,
                List<dataRepository.backend.coreAPI.configurations.eventConfig.EventParams>>("VISIBLE", List.of()), true);
        assertEquals(240, view.getLayoutParams().width); // xhdpi: 2 px a dp
        assertEquals(80, view.getLayoutParams().height);
        assertEquals(16, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
    }

    /** A rounded label whose background names a bundle value that is "NA" shows its text. */
    @Test
    public void aRoundedLabelWhoseBackgroundValueIsNaShowsItsText() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        new android.widget.LinearLayout(text.getContext()).addView(text);
        dataRepository.backend.coreAPI.configurations.viewConfig.ItemTextView label = app.json.AppConstants.gson.fromJson(
                "{\"text\":\"Open\",\"background\":\"stateColor\",\"cornerRadius\":8,\"viewBundle\":{\"stateColor\":\"NA\"}}",
                dataRepository.backend.coreAPI.configurations.viewConfig.ItemTextView.class);
        app.config.ViewConfigurator.applyTextProperties(text, label, null, null);
        assertEquals("Open", text.getText().toString());
    }

    /** A view whose action without a custom event reads an asset field with no value yet keeps its action. */
    @Test
    public void aViewWhoseActionReadsAnAssetFieldWithNoValueKeepsItsAction() {
        Application application = RuntimeEnvironment.getApplication();
        View view = new View(application);
        new android.widget.LinearLayout(application).addView(view);
        dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties properties = app.json.AppConstants.gson.fromJson(
                "{\"actionParams\":{\"entityName\":\"AssetMaster\",\"inputKey\":\"phone\"}}",
                dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties.class);
        app.config.JobEventViewModel<Object> model = new app.config.JobEventViewModel<Object>(application) {
            @Override
            public dataRepository.backend.templateAPI.models.FieldInfo getFieldInfo(Object entityName, String fieldName) {
                return new dataRepository.backend.templateAPI.models.FieldInfo().setName(fieldName); // the asset's phone, not filled in
            }
        };
        app.config.ViewConfigurator.applyViewProperties(view, properties, null, model);
        assertTrue(view.hasOnClickListeners());
    }

    /** A call button whose row holds no number under its id field is hidden. */
    @Test
    public void aCallButtonWhoseRowHoldsNoNumberIsHidden() {
        Application application = RuntimeEnvironment.getApplication();
        View view = new View(application);
        new android.widget.LinearLayout(application).addView(view);
        dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties properties = app.json.AppConstants.gson.fromJson(
                "{\"actionParams\":{\"customEvent\":\"CALL\",\"inputKey\":\"phone\"},\"viewBundle\":{\"phone\":null}}",
                dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties.class);
        app.config.ViewConfigurator.applyViewProperties(view, properties, null, new app.config.JobEventViewModel<Object>(application));
        assertEquals(View.GONE, view.getVisibility());
    }

    /** A group field gives as its value the nested model its child fields keep their values in. */
    @Test
    public void aGroupFieldsValueHoldsItsChildFieldsValues() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        dataRepository.backend.templateAPI.models.FieldInfo qty = new dataRepository.backend.templateAPI.models.FieldInfo().setName("qty");
        app.form.camera.TextFieldController child = new app.form.camera.TextFieldController(activity, qty, null);
        app.form.camera.SpinnerAndOptionController group = new app.form.camera.SpinnerAndOptionController() {
            @Override public android.content.Context getContext() { return activity; }
            @Override public String getName() { return "stock"; }
            @Override public void addNestedElements(List<dataRepository.backend.templateAPI.models.FieldInfo> fields) { getElements().add(child); }
        };
        group.setFieldConfig(new dataRepository.backend.templateAPI.models.FieldInfo().setName("stock"));
        group.getFieldConfig().setNestedFieldList(List.of(qty));
        ma.poi.models.FormModel form = new ma.poi.models.MapFormModel();
        group.setModel(form).getView();
        child.getModel().setValue("qty", "3");
        assertEquals("3", ((ma.poi.models.FormModel) form.getValue("stock")).getValue("qty"));
    }

    private static dataRepository.beans.PageBean page(boolean submitAllowed) {
        dataRepository.backend.templateAPI.models.SectionInfo section = new dataRepository.backend.templateAPI.models.SectionInfo();
        section.setSubmitAllowed(submitAllowed);
        section.setBackAllowed(true);
        dataRepository.beans.PageBean page = new dataRepository.beans.PageBean();
        page.setSectionList(new java.util.ArrayList<>(List.of(section)));
        return page;
    }

    /** A form filled for a job status is kept pending until the status is sent; read back, it is still pending. */
    @Test
    public void whileItsJobStatusWaitsAFormReadsBackPending() throws Exception {
        ISurveyFormDao dao = DataRepository.getInstance(RuntimeEnvironment.getApplication()).getDatabase().getSurveyCache().getType();
        SurveyFormTable form = new SurveyFormTable();
        form.setTempId(5L);
        form.setJobStatusId(2L);
        form.setCreatedAt(new java.util.Date());
        form.setStatus(dataRepository.beans.SurveyStatus.PENDING);
        SurveyFormTable read = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            dao.insert(form);
            return dao.getSurveyFormByTempIdAndJobStatusIdAndSurveyStatus(5L, 2L, "pending");
        }).get();
        assertEquals(dataRepository.beans.SurveyStatus.PENDING, read.getStatus());
    }

    /** A list field saved as null (stored as the text null) reads back as null. */
    @Test
    public void aNullListFieldReadsBackNull() {
        assertNull(dataRepository.database.converters.LongListConverter.INSTANCE.jsonToObject(
                dataRepository.database.converters.LongListConverter.INSTANCE.objectToJson(null)));
        assertNull(dataRepository.database.converters.SectionListConverter.jsonToObject(
                dataRepository.database.converters.SectionListConverter.objectToJson(null)));
    }

    /** The device's network gets validated (the uploader waits for that). */
    static void networkValidated(Application app) {
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
        // WorkManager's network tracker is made once per JVM, with the application of the class's first
        // test, whose connectivity the lines above no longer reach; it hears of the validated network too.
        androidx.work.impl.WorkManagerImpl workManager = androidx.work.impl.WorkManagerImpl.getInstance(app);
        Trackers.getInstance(app, workManager.getWorkTaskExecutor()).getNetworkStateTracker().setState(new NetworkState(true, true, false, true));
    }

    /** The first text field in the field's row that shows the label. */
    static EditText editTextNear(View label) {
        for (View view = label; view.getParent() instanceof ViewGroup; view = (View) view.getParent()) {
            EditText editText = firstEditText((ViewGroup) view.getParent());
            if (editText != null) return editText;
        }
        throw new AssertionError("no text field near " + ((TextView) label).getText());
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup && firstEditText((ViewGroup) child) != null) return firstEditText((ViewGroup) child);
        }
        return null;
    }

    /** The forms saved on the device and waiting for upload (read off the main thread, as Room wants). */
    private static List<SurveyFormTable> surveyForms() {
        ISurveyFormDao dao = DataRepository.getInstance(RuntimeEnvironment.getApplication())
                .getDatabase().getSurveyCache().getType();
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> dao.getSurveyFormsByStatus("completed")).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screens a test opened are closed, so none of its work lands in the next test. */
    @After
    public void closeScreens() {
        StandInRun.closeScreens();
    }

    /** From the launcher through discovery and the app's login form to the home screen. */
    @Test
    public void theJobCountsItemOfHisHomeMenuCountsHisJobsByState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInRun.pointAppAtStandIn();
        JobListingActivity home = logIn(app, "dave", "dave-pass-1");
        // His configuration (the login answer's) names the board's card; the stand-in counts his one assigned job.
        Intent counts = StandInRun.fromMenu(home, "Job counts");
        Activity board = StandInRun.opened(Robolectric.buildActivity(ma.dista.jobs.leaderboard.LeaderBoard.class, counts));
        StandInRun.until(() -> find(board.getWindow().getDecorView(), "ASSIGNED :") != null);
        View card = find(board.getWindow().getDecorView(), "ASSIGNED :");
        assertNotNull(find((View) card.getParent(), "1"));
    }

    private static JobListingActivity logIn(Application app, String user, String password) {
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        if (shadowOf(app).peekNextStartedActivity().getComponent().getClassName().equals(JobListingActivity.class.getName())) {
            return next(app, JobListingActivity.class); // still logged in from an earlier test
        }
        next(app, ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(app, LoginActivityV2.class);
        EditFormBinding binding = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager()
                .getFragments().get(0)).getViewDataBinding();
        binding.secondInput.setText(user);
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText(password);
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(app, JobListingActivity.class);
    }

    static <T extends Activity> T next(Application app, Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return StandInRun.opened(Robolectric.buildActivity(screen, intent));
    }

    @Test
    public void anItemViewMeasuredByAListWrapsItsItem() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setText("Shop visit");
        EventView<String> item = new EventView<>(RuntimeEnvironment.getApplication(), "Shop visit", 1, R.layout.item_event,
                view -> { ((ViewGroup) view).addView(text); return kotlin.Unit.INSTANCE; }, event -> kotlin.Unit.INSTANCE);
        for (int mode : new int[]{View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED}) {
            item.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, mode));
            assertEquals(text.getMeasuredHeight() + item.getPaddingTop() + item.getPaddingBottom(), item.getMeasuredHeight());
        }
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A day timeline set to begin at 8 am shows an event of 8 am at its top, and only its own hours. */
    @Test
    public void aTimelineFromEightAmShowsAnEightOClockEventAtItsTop() {
        ma.dista.calendarView.TimeLineLayoutGroup timeline = new ma.dista.calendarView.TimeLineLayoutGroup(RuntimeEnvironment.getApplication());
        timeline.setHourRange(8, 20);
        model.position.PositionHolder eightToNine = new model.position.PositionHolder();
        eightToNine.setOffsetX(8f);
        eightToNine.setOffsetY(9f);
        timeline.addView(new ma.dista.calendarView.DayEventView<>(RuntimeEnvironment.getApplication(), eightToNine, 1, R.layout.item_event,
                view -> kotlin.Unit.INSTANCE, event -> kotlin.Unit.INSTANCE));
        timeline.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        timeline.layout(0, 0, timeline.getMeasuredWidth(), timeline.getMeasuredHeight());
        assertEquals(0, timeline.getChildAt(0).getTop());
        assertEquals(12 * timeline.getChildAt(0).getMeasuredHeight(), timeline.getMeasuredHeight());
    }

    /** A submit whose geofence names a location field the form lacks shows that error, and the device's fix does not crash the form. */
    @Test
    public void aGeofenceOnALocationFieldTheFormLacksShowsItsErrorOnSubmit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
        dataRepository.backend.templateAPI.models.FieldInfo geofence = new dataRepository.backend.templateAPI.models.FieldInfo().setName("templateFormConfiguration").setInputValue("true");
        geofence.setFieldConfiguration("{\"fieldName\":\"shopLocation\",\"operator\":\"<\",\"radius\":100}");
        ma.poi.controllers.FormSectionController section = new ma.poi.controllers.FormSectionController(activity, "shop", null);
        section.addElement(new app.form.camera.TextFieldController(activity, geofence, null));
        ma.poi.controllers.FormController controller = new ma.poi.controllers.FormController(activity, new ma.poi.models.MapFormModel());
        controller.addSection(section);
        ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.setController(controller);
        java.lang.reflect.Method submit = fragment.getClass().getDeclaredMethod("checkGeoFenceValidation", boolean.class);
        submit.setAccessible(true);
        submit.invoke(fragment, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.setController(null);
    }

    /** A form with two repeatable sections of two copies each shows the copies of both. */
    @Test
    public void aFormWithTwoRepeatableSectionsShowsTheCopiesOfBoth() throws Exception {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        List<dataRepository.backend.templateAPI.models.SectionInfo> sections = new java.util.ArrayList<>();
        for (String name : new String[]{"items", "visits"}) {
            dataRepository.backend.templateAPI.models.SectionInfo section = new dataRepository.backend.templateAPI.models.SectionInfo();
            section.setName(name);
            section.setPosition(sections.size() + 1);
            section.setNewPageFlag(false);
            section.setSectionRepeatable(true);
            section.setMinNoOfSections(2L);
            section.setFields(new java.util.ArrayList<>());
            sections.add(section);
        }
        app.form.DynamicFormViewModel model = new app.form.DynamicFormViewModel(RuntimeEnvironment.getApplication());
        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        for (Object[] field : new Object[][]{{"dynamicFormViewModel", model}, {"formRenderer", new app.form2.DynamicFormBuilder(activity, new android.widget.FrameLayout(activity))},
                {"originalFormOutput", new dataRepository.backend.templateAPI.models.FormOutput(101L, 1L, 701L, sections)}}) {
            java.lang.reflect.Field declared = fragment.getClass().getDeclaredField((String) field[0]);
            declared.setAccessible(true);
            declared.set(fragment, field[1]);
        }
        ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.setController(new ma.poi.controllers.FormController(activity, new ma.poi.models.MapFormModel()));
        fragment.loadSectionsIfNeeded();
        java.util.function.Supplier<List<String>> shown = () -> model.getPageList().stream().flatMap(page -> page.getSectionList().stream())
                .map(dataRepository.backend.templateAPI.models.SectionInfo::getName).collect(java.util.stream.Collectors.toList());
        StandInRun.until(() -> model.getPageList() != null && shown.get().contains("visits1"));
        assertEquals(List.of("items", "items1", "visits", "visits1"), shown.get());
        ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.setController(null);
    }

    /** A form launched with its template and no event (so no hidden fields) sets up its pages. */
    @Test
    public void aFormLaunchedWithoutAnEventSetsUp() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        dataRepository.preferences.SharedPref.getInstance(activity).setAssetInfo(new dataRepository.backend.assetAPI.models.AssetInfo());
        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
        dataRepository.backend.templateAPI.models.TemplateInfo template = app.json.AppConstants.gson.fromJson(
                "{\"templateId\":701,\"entityName\":\"ShopMaster\"}", dataRepository.backend.templateAPI.models.TemplateInfo.class);
        fragment.setIntent(app.forms2.JobLaunchBuilder.create().setLaunchType(ma.poi.enums.LaunchType.CREATE).setTemplate(template).buildIntent());
        fragment.setupViews();
        assertTrue(new androidx.lifecycle.ViewModelProvider(fragment).get(app.form.DynamicFormViewModel.class).getPageIndexLiveData().hasObservers());
        dataRepository.preferences.SharedPref.getInstance(activity).setAssetInfo(null);
    }

    /** A form tab set up without launch data (its template names no event) shows the error instead of crashing. */
    @Test
    public void aFormSetUpWithoutLaunchDataShowsAnError() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
        fragment.setupViews();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
    }

    /** A form whose event injects a field from the user's asset is prefilled with the asset's value. */
    @Test
    public void aFieldAnEventInjectsFromTheAssetIsPrefilledWithItsValue() {
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        dataRepository.backend.assetAPI.models.AssetInfo asset = new dataRepository.backend.assetAPI.models.AssetInfo();
        asset.setName("Dave Example");
        dataRepository.preferences.SharedPref.getInstance(activity).setAssetInfo(asset);
        ma.dista.activities.poi.fragment.DynamicFormFragmentV2 fragment = new ma.dista.activities.poi.fragment.DynamicFormFragmentV2();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
        dataRepository.backend.coreAPI.configurations.eventConfig.Event event = app.json.AppConstants.gson.fromJson("{\"toState\":{\"customEvent\":\"CREATE_SHOP\"},"
                + "\"action\":{\"templateParams\":{\"templateId\":701,\"entityName\":\"ShopMaster\",\"injectedFieldsFromAsset\":{\"ownerName\":\"name\"}}}}",
                dataRepository.backend.coreAPI.configurations.eventConfig.Event.class);
        fragment.setIntent(app.forms2.JobLaunchBuilder.create().setLaunchType(ma.poi.enums.LaunchType.CREATE).setEvent(event).buildIntent());
        fragment.setupViews();
        assertEquals("Dave Example", ma.dista.activities.poi.formListeners.DistaFormListener.INSTANCE.getValues().get("ownerName"));
        dataRepository.preferences.SharedPref.getInstance(activity).setAssetInfo(null);
    }
}
