/*
 * Configures one list or grid item built from an optional label, info text, image and expandable
 * section, plus layout hints such as grid span, separator, view type and a swap mode. Action
 * params and the selected flag are pushed down from the item to each child that is present.
 * setValues fills the item for one data row: it copies each child, looks up the child's configured
 * text or URL as a key in the row map, and stores the copies back on this item.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import dataRepository.backend.poiAPI.enums.EAVEntityNames;

import java.util.HashMap;
import java.util.List;

import app.helpers.AndroidHelpers;

public class ItemInfo extends ViewProperties {
    private String adapterClass;
    private EAVEntityNames entityName;
    private ExpandableInfo expandableInfo;
    private Integer gridSpan;
    private ItemImageView image;
    private List<String> repeatableFields;
    private String seperator;
    private String swapItemView;
    private String viewType;

    private ItemTextView info;
    private ItemTextView label;

    public ItemInfo () {

    }

    public ItemInfo (ItemTextView label, ItemTextView info) {
        this();
        this.label = label;
        this.info = info;
    }

    @Override
    public ItemInfo clone() {
        try {
            return (ItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public String getAdapterClass() {
        return adapterClass;
    }

    public EAVEntityNames getEntityName() {
        return entityName;
    }

    public ExpandableInfo getExpandableInfo() {
        return expandableInfo;
    }

    /**
     * Falls back to a span of 1 when none is set.
     */
    public Integer getGridSpan() {
        return AndroidHelpers.isNull(gridSpan) ? 1 : gridSpan;
    }

    public ItemImageView getImage() {
        return image;
    }

    public ItemTextView getInfo() {
        return info;
    }

    public ItemTextView getLabel() {
        return label;
    }

    public List<String> getRepeatableFields() {
        return repeatableFields;
    }

    /**
     * Defaults to " : " (space, colon, space) when no separator is set.
     */
    public String getSeperator() {
        return AndroidHelpers.isNull(seperator) ? " : " : seperator;
    }

    /**
     * Rewrites the stored field in place (null becomes "DEFAULT", otherwise upper case) and then
     * maps it to a code. "default" gives 0, "text_to_text" gives 1, and any other text, such as
     * "image", gives 2.
     */
    public int getSwapItemView() {
        if (swapItemView == null) swapItemView = "DEFAULT";
        else swapItemView = swapItemView.toUpperCase();

        return swapItemView.equalsIgnoreCase("DEFAULT") ? 0 : swapItemView.equalsIgnoreCase("TEXT_TO_TEXT") ? 1 : 2;
    }

    /**
     * Unlike getSwapItemView, this upper-cases only the returned value and leaves the field as
     * set; a null type reads as "LABEL_INFO".
     */
    public String getViewType() {
        return viewType == null ? "LABEL_INFO" : viewType.toUpperCase();
    }

    /**
     * Settles on the params already held, if any, before falling back to the argument, then hands
     * that same object to each present child. The shown child types apply their own keep-existing
     * rule, so a child configured with its own params keeps them.
     */
    @Override
    public void setActionParams(ActionParams actionParams) {
        actionParams = !AndroidHelpers.isNull(getActionParams()) ? getActionParams() : actionParams;
        super.setActionParams(actionParams);

        if (AndroidHelpers.isNotNull(label)) {
            label.setActionParams(actionParams);
        }

        if (AndroidHelpers.isNotNull(info)) {
            info.setActionParams(actionParams);
        }

        if (AndroidHelpers.isNotNull(image)) {
            image.setActionParams(actionParams);
        }

        if (AndroidHelpers.isNotNull(expandableInfo)) {
            expandableInfo.setActionParams(actionParams);
        }
    }

    public void setAdapterClass(String adapterClass) {
        this.adapterClass = adapterClass;
    }

    public void setEntityName(EAVEntityNames entityName) {
        this.entityName = entityName;
    }

    public void setExpandableInfo(ExpandableInfo expandableInfo) {
        this.expandableInfo = expandableInfo;
    }

    public void setGridSpan(Integer gridSpan) {
        this.gridSpan = gridSpan;
    }

    public void setImage(ItemImageView image) {
        this.image = image;
    }

    public ItemInfo setInfo(ItemTextView info) {
        this.info = info;
        return this;
    }

    public ItemInfo setLabel(ItemTextView label) {
        this.label = label;
        return this;
    }

    public ItemInfo setRepeatableFields(List<String> repeatableFields) {
        this.repeatableFields = repeatableFields;
        return this;
    }

    /**
     * Mirrors the selected state onto each child that is present, so the children report the same
     * state as the item.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (AndroidHelpers.isNotNull(label)) {
            label.setSelected(selected);
        }

        if (AndroidHelpers.isNotNull(info)) {
            info.setSelected(selected);
        }

        if (AndroidHelpers.isNotNull(image)) {
            image.setSelected(selected);
        }

        if (AndroidHelpers.isNotNull(expandableInfo)) {
            expandableInfo.setSelected(selected);
        }
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

    public void setSwapItemView(String swapItemView) {
        this.swapItemView = swapItemView;
    }

    /**
     * Each present child is replaced by a clone before it is edited, leaving the earlier child
     * objects as they were unless clone falls back to returning the same instance. values must be
     * non-null whenever an info, image or expandable part exists, since values.get is called on
     * it.
     */
    public void setValues (HashMap<String, Object> values) {
        if (AndroidHelpers.isNotNull(label)) {
            ItemTextView clonedLabel = label.clone();
            clonedLabel.setViewBundle(values);
            this.label = clonedLabel;
        }

        if (AndroidHelpers.isNotNull(info)) {
            ItemTextView clonedInfo = info.clone();
            // The configured text acts as a key into values, and the result is joined with "".
            // With text "title" and values {"title": 5}, the new text is "5"; a missing key yields
            // the string "null".
            clonedInfo.setText(values.get(info.getText()) + "");
            clonedInfo.setViewBundle(values);
            this.info = clonedInfo;
        }

        if (AndroidHelpers.isNotNull(image)) {
            ItemImageView clonedImage = image.clone();
            // Same key lookup for the image: the configured imageUrl names the map entry whose
            // value becomes the new URL.
            clonedImage.setImageUrl(values.get(image.getImageUrl()) + "");
            clonedImage.setViewBundle(values);
            this.image = clonedImage;
        }

        if (AndroidHelpers.isNotNull(expandableInfo)) {
            ExpandableInfo clonedExpandableInfo = expandableInfo.clone();
            // The info part is cloned and filled only when one is configured.
            clonedExpandableInfo.setExpandableField(expandableInfo.getExpandableFields());
            if (AndroidHelpers.isNotNull(expandableInfo.getInfo())) {
                ItemTextView clonedInfo = expandableInfo.getInfo().clone();
                clonedInfo.setViewBundle(values);
                Object value = values.get(clonedInfo.getText());
                // Unlike the info above, a missing value here gives an empty string instead of
                // "null".
                clonedInfo.setText(!AndroidHelpers.isNull(value) ? value.toString() : "");
                clonedExpandableInfo.setInfo(clonedInfo);
            }

            // The expandable part receives the row values directly only when isMakeAPICall() is
            // false.
            if (!isMakeAPICall()) {
                clonedExpandableInfo.setValues(values);
            }
            this.expandableInfo = clonedExpandableInfo;
        }
        // The item itself receives the same bundle last, after all children have been rebuilt.
        setViewBundle(values);
    }

    public ItemInfo setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }
}
