/*
 * Holds the definition of one form field in a template together with the values a user entered for
 * it: identity and section placement, option sources for selects, validation and display settings,
 * and the entered input. Most members are plain accessors. A few derive their result from several
 * fields: isMultiSelect merges the multiSelect flag with the view type, isMandatoryField is
 * cleared by inactive, getValues falls back to customSelectValues, and getAutofillKey parses
 * stored JSON on each call. getStringValue turns the stored input into display text by branching
 * on fieldType, and compareTo orders fields by position. Some setters return this for chaining and
 * others return void.
 */
package dataRepository.backend.templateAPI.models;

import dataRepository.backend.jobsAPI.models.FieldType;
import dataRepository.backend.templateAPI.enums.Operations;
import dataRepository.backend.templateAPI.enums.ViewType;
import dataRepository.beans.MediaBean;
import dataRepository.enums.DateWrapper;

import java.util.Date;
import java.util.List;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

/**
 * Object for Field section details.
 **/
public class FieldInfo implements Comparable<FieldInfo>, Cloneable {

    /**
     * Name of a FieldType constant; getStringValue resolves it with FieldType.valueOf, so it must
     * match a constant name exactly or be null or blank.
     */
    private String fieldType;
    private Long id;
    private String name;
    private String label;
    private Long sectionId;
    private Long templateId;
    private String sectionName;
    private List<FieldInfo> nestedFieldList;
    private boolean selectOptionsFromApi;
    private Long selectKeyFieldId;
    private String selectKeyFieldName;
    private List<String> labelImageUrlList;
    private Long selectDisplayFieldId;
    private String selectDisplayFieldName;
    private Long selectEntityId;
    private String selectEntityName;
    private Long selectTemplateId;
    private String selectQuery;
    private List<DistaEntityInfo> selectDistaEntityInfoList;
    /**
     * Option list used for display lookups; getValues falls back to customSelectValues, and both
     * setCustomSelectValues and getStringValue can overwrite this list.
     */
    private List<SelectFieldInfo> values;
    /**
     * Alternative option list; setCustomSelectValues copies it into values as well, and
     * getStringValue copies it over values whenever it is non-null.
     */
    private List<SelectFieldInfo> customSelectValues;
    /**
     * Single entered value; for SELECT fields it holds an option id that is matched against
     * SelectFieldInfo ids.
     */
    private String inputValue;
    /**
     * Entered values for OPTIONSELECT fields, each one an option id.
     */
    private List<String> inputValueList;
    private LocationDetails locationDetails;
    private List<MediaBean> mediaBeanList;
    private boolean defaultField;
    /**
     * Only one input to isMultiSelect; the view type can make a field multi-select even when this
     * flag is false.
     */
    private boolean multiSelect;
    private Integer place;
    private boolean selectKeyFromValues;
    private Long relativeSectionPosition;
    private boolean sectionRepeatable;
    private String fieldConfiguration;
    private boolean selectFromEntity;

    // For Entity Detail fields
    private String entityName;

    // For Hidden Field
    private String hiddenFieldDefaultValue;
    private List<String> hiddenFieldDefaultValueList;

    // For linked entity
    private String subTemplateEntityName;


    private String buttonName;
    // File Upload Type
    private String uploadHandler;

    //DateTime Type
    private String dateTimeTypeFormat;
    private Integer minuteStep;

    //Current Date
    private Integer toDate;
    private Integer fromDate;

    //Current time
    private String maxTimeToBeShown;
    private String minTimeToBeShown;

    //For field DataType
    private FieldDataType fieldDataType;

    private FieldDefaultValueType defaultValueType;
    private String defaultValueCode;
    private String defaultTime;
    private Long selectModuleId;
    private String regularExpression;
    private Integer fieldLength;
    private boolean mandatoryField;
    private boolean readOnlyField;
    private boolean showAsRadioGroup;
    private Integer maxNoOfEntries;
    private Integer minNoOfEntries;
    private String fieldErrorMessage;
    private boolean pastDateDisabled;
    private boolean isMultiSelect;
    private boolean isMandatoryField;
    private boolean isRunningNotes;
    private boolean isLevelFromUser;
    private boolean isReadOnlyField;
    private String javaDateTimeFormat;
    private boolean isTimeRequired;
    private boolean isPastDateDisabled;
    private String directives;
    private List<RepeatedFieldValue> repeatedFieldValues;
    /**
     * Kept as raw JSON text and parsed only when read through getAutofillKey.
     */
    private String autofillKey;
    private String placeholder;
    /**
     * Sort key for compareTo, so it must be set before fields are sorted.
     */
    private Integer position;
    /**
     * Also suppresses the mandatory flag in isMandatoryField.
     */
    private boolean inactive;
    private Long distaEntitiesId;
    private boolean autoInjection;

    private boolean subTemplateDistaEntity;
    private Long subTemplateId;
    private boolean isSelectKeyFromValues;
    private boolean isSubTemplateDistaEntity;

    private boolean levelFromUser;

    private  String tooltip ;
    private  boolean showTooltip;
    private boolean showTooltipOnHover;

    private boolean runningNotes;
    private boolean timeRequired;
    private boolean reverseGeoCodingEnabled;

    private boolean isInactive;

    /**
     * May be null; isMultiSelect handles that case.
     */
    private ViewType viewType;

    private Operations operation;

    public Long getRelativeSectionPosition() {
        return relativeSectionPosition;
    }

    public void setRelativeSectionPosition(Long relativeSectionPosition) {
        this.relativeSectionPosition = relativeSectionPosition;
    }

    /**
     * True when the flag is set or the view type is MULTISELECT or MULTISELECTWITHSEARCH. Calling
     * equals on the constant keeps a null viewType from throwing, so a field with no view type
     * falls back to the flag alone.
     */
    public boolean isMultiSelect() {
        return multiSelect || ViewType.MULTISELECT.equals(getViewType()) || ViewType.MULTISELECTWITHSEARCH.equals(getViewType());
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public boolean isDefaultField() {
        return defaultField;
    }

    public void setDefaultField(boolean defaultField) {
        this.defaultField = defaultField;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * Returns this, like setFieldType, setId, setName and a few other setters, so a new FieldInfo
     * can be filled in one chained expression.
     */
    public FieldInfo setEntityName(String entityName) {
        this.entityName = entityName;
        return this;
    }

    public String getDirectives() {
        return directives;
    }

    public void setDirectives(String directives) {
        this.directives = directives;
    }

    public CustomFilterKey getAutofillKey() {
        // Null or blank text means no key, so callers get null instead of a parse attempt.
        if (AndroidHelpers.isNullOrBlankString(autofillKey)) {
            return null;
        }
        // Each call parses the stored JSON afresh, so the returned CustomFilterKey is a new object
        // and editing it does not change this field. Malformed JSON fails here with Gson's
        // exception.
        return AppConstants.gson.fromJson(autofillKey, CustomFilterKey.class);
    }

    public void setAutofillKey(String autofillKey) {
        this.autofillKey = autofillKey;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Long getDistaEntitiesId() {
        return distaEntitiesId;
    }

    public void setDistaEntitiesId(Long distaEntitiesId) {
        this.distaEntitiesId = distaEntitiesId;
    }

    public String getHiddenFieldDefaultValue() {
        return hiddenFieldDefaultValue;
    }

    public void setHiddenFieldDefaultValue(String hiddenFieldDefaultValue) {
        this.hiddenFieldDefaultValue = hiddenFieldDefaultValue;
    }

    public List<String> getHiddenFieldDefaultValueList() {
        return hiddenFieldDefaultValueList;
    }

    public void setHiddenFieldDefaultValueList(List<String> hiddenFieldDefaultValueList) {
        this.hiddenFieldDefaultValueList = hiddenFieldDefaultValueList;
    }

    public FieldDefaultValueType getDefaultValueType() {
        return defaultValueType;
    }

    public void setDefaultValueType(FieldDefaultValueType defaultValueType) {
        this.defaultValueType = defaultValueType;
    }

    public String getDefaultValueCode() {
        return defaultValueCode;
    }

    public void setDefaultValueCode(String defaultValueCode) {
        this.defaultValueCode = defaultValueCode;
    }

    public String getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    public Long getSelectModuleId() {
        return selectModuleId;
    }

    public void setSelectModuleId(Long selectModuleId) {
        this.selectModuleId = selectModuleId;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public Integer getFieldLength() {
        return fieldLength;
    }

    public void setFieldLength(Integer fieldLength) {
        this.fieldLength = fieldLength;
    }

    public FieldDataType getFieldDataType() {
        return fieldDataType;
    }

    public void setFieldDataType(FieldDataType fieldDataType) {
        this.fieldDataType = fieldDataType;
    }

    public String getMaxTimeToBeShown() {
        return maxTimeToBeShown;
    }

    public void setMaxTimeToBeShown(String maxTimeToBeShown) {
        this.maxTimeToBeShown = maxTimeToBeShown;
    }

    public String getMinTimeToBeShown() {
        return minTimeToBeShown;
    }

    public void setMinTimeToBeShown(String minTimeToBeShown) {
        this.minTimeToBeShown = minTimeToBeShown;
    }

    public Integer getToDate() {
        return toDate;
    }

    public void setToDate(Integer toDate) {
        this.toDate = toDate;
    }

    public Integer getFromDate() {
        return fromDate;
    }

    public void setFromDate(Integer fromDate) {
        this.fromDate = fromDate;
    }

    public Integer getMinuteStep() {
        return minuteStep;
    }

    public void setMinuteStep(Integer minuteStep) {
        this.minuteStep = minuteStep;
    }

    public String getSubTemplateEntityName() {
        return subTemplateEntityName;
    }

    public void setSubTemplateEntityName(String subTemplateEntityName) {
        this.subTemplateEntityName = subTemplateEntityName;
    }

    public Long getSubTemplateId() {
        return subTemplateId;
    }

    public void setSubTemplateId(Long subTemplateId) {
        this.subTemplateId = subTemplateId;
    }

    public boolean isSubTemplateDistaEntity() {
        return subTemplateDistaEntity;
    }

    public void setSubTemplateDistaEntity(boolean subTemplateDistaEntity) {
        this.subTemplateDistaEntity = subTemplateDistaEntity;
    }

    public Long getSelectEntityId() {
        return selectEntityId;
    }

    public void setSelectEntityId(Long selectEntityId) {
        this.selectEntityId = selectEntityId;
    }

    public String getSelectEntityName() {
        return selectEntityName;
    }

    public void setSelectEntityName(String selectEntityName) {
        this.selectEntityName = selectEntityName;
    }

    public Long getSelectTemplateId() {
        return selectTemplateId;
    }

    public void setSelectTemplateId(Long selectTemplateId) {
        this.selectTemplateId = selectTemplateId;
    }

    public String getSelectQuery() {
        return selectQuery;
    }

    public void setSelectQuery(String selectQuery) {
        this.selectQuery = selectQuery;
    }

    public List<DistaEntityInfo> getSelectDistaEntityInfoList() {
        return selectDistaEntityInfoList;
    }

    public void setSelectDistaEntityInfoList(List<DistaEntityInfo> selectDistaEntityInfoList) {
        this.selectDistaEntityInfoList = selectDistaEntityInfoList;
    }

    public String getUploadHandler() {
        return uploadHandler;
    }

    public void setUploadHandler(String uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    public String getFieldType() {
        return fieldType;
    }

    public FieldInfo setFieldType(String fieldType) {
        this.fieldType = fieldType;
        return this;
    }

    public String getDateTimeTypeFormat() {
        return dateTimeTypeFormat;
    }

    public void setDateTimeTypeFormat(String dateTimeTypeFormat) {
        this.dateTimeTypeFormat = dateTimeTypeFormat;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public Long getId() {
        return id;
    }

    public FieldInfo setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public FieldInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public FieldInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public FieldInfo setTemplateId(Long templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<FieldInfo> getNestedFieldList() {
        return nestedFieldList;
    }

    public void setNestedFieldList(List<FieldInfo> nestedFieldList) {
        this.nestedFieldList = nestedFieldList;
    }

    public boolean isSelectOptionsFromApi() {
        return selectOptionsFromApi;
    }

    public void setSelectOptionsFromApi(boolean selectOptionsFromApi) {
        this.selectOptionsFromApi = selectOptionsFromApi;
    }

    public Long getSelectKeyFieldId() {
        return selectKeyFieldId;
    }

    public void setSelectKeyFieldId(Long selectKeyFieldId) {
        this.selectKeyFieldId = selectKeyFieldId;
    }

    public String getSelectKeyFieldName() {
        return selectKeyFieldName;
    }

    public void setSelectKeyFieldName(String selectKeyFieldName) {
        this.selectKeyFieldName = selectKeyFieldName;
    }

    public Long getSelectDisplayFieldId() {
        return selectDisplayFieldId;
    }

    public void setSelectDisplayFieldId(Long selectDisplayFieldId) {
        this.selectDisplayFieldId = selectDisplayFieldId;
    }

    public String getSelectDisplayFieldName() {
        return selectDisplayFieldName;
    }

    public void setSelectDisplayFieldName(String selectDisplayFieldName) {
        this.selectDisplayFieldName = selectDisplayFieldName;
    }

    public List<SelectFieldInfo> getValues() {
        // Falls back to customSelectValues when AndroidHelpers.isNullOrEmptyList reports values as
        // null or empty, so an empty values list does not hide the custom options. The result is
        // still null if both lists are unset.
        return AndroidHelpers.isNullOrEmptyList(values) ? getCustomSelectValues() : values;
    }

    public void setValues(List<SelectFieldInfo> values) {
        this.values = values;
    }

    public List<String> getLabelImageUrlList() {
        return labelImageUrlList;
    }

    public void setLabelImageUrlList(List<String> labelImageUrlList) {
        this.labelImageUrlList = labelImageUrlList;
    }

    public String getInputValue() {
        return inputValue;
    }

    public FieldInfo setInputValue(String inputValue) {
        this.inputValue = inputValue;
        return this;
    }

    public List<String> getInputValueList() {
        return inputValueList;
    }

    public FieldInfo setInputValueList(List<String> inputValueList) {
        this.inputValueList = inputValueList;
        return this;
    }

    public LocationDetails getLocationDetails() {
        return locationDetails;
    }

    public void setLocationDetails(LocationDetails locationDetails) {
        this.locationDetails = locationDetails;
    }

    public List<MediaBean> getMediaBeanList() {
        return mediaBeanList;
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }

    public Integer getPlace() {
        return place;
    }

    public void setPlace(Integer place) {
        this.place = place;
    }

    public boolean isSelectKeyFromValues() {
        return selectKeyFromValues;
    }

    public void setSelectKeyFromValues(boolean selectKeyFromValues) {
        this.selectKeyFromValues = selectKeyFromValues;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer fieldPosition) {
        this.position = fieldPosition;
    }

    public void clearFieldInput() {
        // Resets only the entered text and the entered list; media, location and repeated values
        // are left untouched.
        if (inputValue != null) {
            inputValue = null;
        }
        if (inputValueList != null) {
            inputValueList = null;
        }
    }

    public boolean isSectionRepeatable() {
        return sectionRepeatable;
    }

    public void setSectionRepeatable(boolean sectionRepeatable) {
        this.sectionRepeatable = sectionRepeatable;
    }

    public List<RepeatedFieldValue> getRepeatedFieldValues() {
        return repeatedFieldValues;
    }

    public void setRepeatedFieldValues(List<RepeatedFieldValue> repeatedFieldValues) {
        this.repeatedFieldValues = repeatedFieldValues;
    }

    /**
     * Orders fields by ascending position: 3 against 5 gives -1, and equal positions give 0. Both
     * positions must be non-null, because comparing the Integer values unboxes them and a null
     * throws NullPointerException.
     */
    @Override
    public int compareTo(FieldInfo fieldInfo) {
        if (this.position > fieldInfo.getPosition()) {
            return 1;
        } else if (this.position < fieldInfo.getPosition()) {
            return -1;
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy. The clone shares every list, LocationDetails and other
     * referenced object with the original, so a change to a nested list through either one is seen
     * by both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getFieldConfiguration() {
        return fieldConfiguration;
    }

    public void setFieldConfiguration(String fieldConfiguration) {
        this.fieldConfiguration = fieldConfiguration;
    }

    public boolean isSelectFromEntity() {
        return selectFromEntity;
    }

    public void setSelectFromEntity(boolean selectFromEntity) {
        this.selectFromEntity = selectFromEntity;
    }

    public List<SelectFieldInfo> getCustomSelectValues() {
        return customSelectValues;
    }

    public void setCustomSelectValues(List<SelectFieldInfo> customSelectValues) {
        // values is set first, so after this call getValues returns the same list. A later
        // setValues replaces values, but customSelectValues keeps this list.
        setValues(customSelectValues);
        this.customSelectValues = customSelectValues;
    }

    public Integer getMinNoOfEntries() {
        return minNoOfEntries;
    }

    public void setMinNoOfEntries(Integer minNoOfEntries) {
        this.minNoOfEntries = minNoOfEntries;
    }

    public boolean isShowAsRadioGroup() {
        return showAsRadioGroup;
    }

    public boolean isMandatoryField() {
        // An inactive field is never reported as mandatory, whatever mandatoryField holds.
        return mandatoryField && !inactive;
    }

    public FieldInfo setMandatoryField(boolean mandatoryField) {
        this.mandatoryField = mandatoryField;
        return this;
    }

    public boolean isReadOnlyField() {
        return readOnlyField;
    }

    public void setReadOnlyField(boolean readOnlyField) {
        this.readOnlyField = readOnlyField;
    }

    public String getFieldErrorMessage() {
        return fieldErrorMessage;
    }

    public void setFieldErrorMessage(String fieldErrorMessage) {
        this.fieldErrorMessage = fieldErrorMessage;
    }

    // Display text of the entered input, resolved according to the field type
    public String getStringValue() {
        // A null or blank type skips the switch and returns the raw input. Any other text must
        // match a FieldType constant name exactly, since Enum.valueOf is case-sensitive and throws
        // IllegalArgumentException otherwise.
        FieldType fieldTypeEnum = AndroidHelpers.isNullOrBlankString(fieldType) ? null : FieldType.valueOf(fieldType);
        if (fieldTypeEnum == null) {
            return this.inputValue;
        }
        String displayValue = null;
        switch (fieldTypeEnum) {
            case SELECT:
                // Non-null customSelectValues replace values on the object itself, so this getter
                // also changes what getValues later returns.
                List<SelectFieldInfo> selectFieldInfoList = this.customSelectValues;
                if (selectFieldInfoList != null) {
                    this.values = selectFieldInfoList;
                }
                if (this.values != null) {
                    for (SelectFieldInfo value : this.values) {
                        // Matches the entered id to an option id ignoring case and takes the first
                        // hit. For example, options with ids a and b and values Apple and Banana,
                        // with input "B", give "Banana". No match leaves the result null, and
                        // every option id checked here must be non-null.
                        if (value.getId().equalsIgnoreCase(this.inputValue)) {
                            displayValue = value.getValue();
                            break;
                        }
                    }
                }
                break;
            case OPTIONSELECT:
                StringBuilder builder = new StringBuilder();
                selectFieldInfoList = this.customSelectValues;
                if (selectFieldInfoList != null) {
                    this.values = selectFieldInfoList;
                }
                // With no options or no entered list the builder stays empty, so the result is an
                // empty string rather than null.
                if (this.values != null && this.inputValueList != null) {
                    for (SelectFieldInfo selectFieldInfo : this.values) {
                        // Output follows option order, not selection order, and List.contains
                        // compares ids exactly. Selecting b then a among options a Apple and b
                        // Banana gives "Apple, Banana".
                        if (this.inputValueList.contains(selectFieldInfo.getId())) {
                            // The separator goes only before the second and later labels, so the
                            // text never starts with a comma.
                            builder.append(builder.length() == 0 ? selectFieldInfo.getValue() : ", " + selectFieldInfo.getValue());
                        }
                    }
                }
                displayValue = builder.toString();
                break;

            case DATE:
                // The input is read in the yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern, passed through
                // getLocalDateStringFromServerInput, parsed to a Date, and rendered again with the
                // MMM_d_yyyy_hh_mm_a pattern.
                DateWrapper dateFormat = DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z;
                String localInput = DateWrapper.getLocalDateStringFromServerInput(dateFormat, inputValue);
                Date date = DateWrapper.getDateFromInput(dateFormat, localInput);
                displayValue = DateWrapper.getStringFromFormat(DateWrapper.MMM_d_yyyy_hh_mm_a, date);
                break;

            default:
                // Every other field type shows the stored text unchanged.
                displayValue = this.inputValue;
        }
        return displayValue;
    }

    public Integer getMaxNoOfEntries() {
        return maxNoOfEntries;
    }

    public void setMaxNoOfEntries(Integer maxNoOfEntries) {
        this.maxNoOfEntries = maxNoOfEntries;
    }

    public boolean isRunningNotes() {
        return runningNotes;
    }

    public void setRunningNotes(boolean runningNotes) {
        this.runningNotes = runningNotes;
    }

    public boolean isLevelFromUser() {
        return levelFromUser;
    }

    public void setLevelFromUser(boolean levelFromUser) {
        this.levelFromUser = levelFromUser;
    }


    public boolean isPastDateDisabled() {
        return pastDateDisabled;
    }

    public void setPastDateDisabled(boolean pastDateDisabled) {
        this.pastDateDisabled = pastDateDisabled;
    }

    public String getJavaDateTimeFormat() {
        return javaDateTimeFormat;
    }

    public void setJavaDateTimeFormat(String javaDateTimeFormat) {
        this.javaDateTimeFormat = javaDateTimeFormat;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tootip) {
        this.tooltip = tootip;
    }

    public boolean isShowTooltip() {
        return showTooltip;
    }

    public void setShowTooltip(boolean showTootip) {
        this.showTooltip = showTootip;
    }

    public boolean isShowTooltipOnHover() {
        return showTooltipOnHover;
    }

    public void setShowTooltipOnHover(boolean showTooltipOnHover) {
        this.showTooltipOnHover = showTooltipOnHover;
    }

    public boolean isTimeRequired() {
        return timeRequired;
    }

    public void setTimeRequired(boolean timeRequired) {
        this.timeRequired = timeRequired;
    }

    public boolean isAutoInjection() {
        return autoInjection;
    }

    public void setAutoInjection(boolean autoInjection) {
        this.autoInjection = autoInjection;
    }

    public boolean isReverseGeoCodingEnabled() {
        return reverseGeoCodingEnabled;
    }

    public void setReverseGeoCodingEnabled(boolean reverseGeoCodingEnabled) {
        this.reverseGeoCodingEnabled = reverseGeoCodingEnabled;
    }

    public Operations getOperation() {
        return operation;
    }

    public void setOperation(Operations operation) {
        this.operation = operation;
    }
}
