/*
 * Describes one section of a view: child items, an optional label and image, grid spans, and the
 * layout manager name and orientation, with fallbacks when those are unset. It also passes state
 * down: action parameters and a true selection flag spread to the label and items, and setValues
 * replaces the label and items with copies filled from one map.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.AndroidHelpers;

public class SectionView extends ViewProperties
{
    private List<ItemInfo> items;
    private Integer gridSpan;
    private String layoutManagerOrientation;
    private String layoutManager;
    private int sectionViewPosition;
    private ItemTextView label;
    private ItemImageView image;
    private Integer sectionGridSpan;
    private String openMode;
    private String closeMode;

    /**
     * Passes the fixed string MATCH to ViewProperties; every field of this class starts null or 0.
     */
    public SectionView()
    {
        super("MATCH");
    }
    private SectionView(List<ItemInfo> items)
    {
        this();
        this.items = items;
    }

    @Override
    public SectionView clone()
    {
        // If the superclass refuses to clone, the trace is printed and this same instance is
        // returned, so changing the result would change the original.
        try{
            return (SectionView) super.clone();
        }catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public String getCloseMode() {
        return closeMode;
    }

    public Integer getGridSpan() {
        return AndroidHelpers.isNull(gridSpan) ? 1 : gridSpan;
    }

    public ItemImageView getImage() {
        return image;
    }

    public List<ItemInfo> getItems() {
        return items;
    }

    public ItemTextView getLabel() {
        return label;
    }

    /**
     * Null falls back to the fully qualified name of LinearLayoutManager; a blank string is
     * returned as is.
     */
    public String getLayoutManager() {
        return layoutManager == null ? LinearLayoutManager.class.getName()
                : layoutManager;
    }

    /**
     * Falls back to VERTICAL whenever AndroidHelpers.isNullOrBlankString accepts the value.
     */
    public String getLayoutManagerOrientation() {
        return AndroidHelpers.isNullOrBlankString(layoutManagerOrientation) ? "VERTICAL"
                : layoutManagerOrientation;
    }

    public String getOpenMode() {
        return openMode;
    }

    public Integer getSectionGridSpan() {
        return AndroidHelpers.isNull(sectionGridSpan) ? 1 : sectionGridSpan;
    }

    public int getSectionViewPosition() {
        return sectionViewPosition;
    }

    @Override
    public void setActionParams(final ActionParams actionParams)
    {
        // The first non-null params win: once this section has its own, later calls keep them and
        // pass those to the label and items instead. When both are null, null is passed to the
        // children.
        ActionParams paramsNew = actionParams;
        if(AndroidHelpers.isNull(getActionParams())) {
            paramsNew = actionParams;
        }else {
            paramsNew = getActionParams();
        }
        super.setActionParams(paramsNew);
        if (AndroidHelpers.isNotNull(label)) {
            label.setActionParams(paramsNew);
        }
        if (AndroidHelpers.isNotEmptyList(items)) {
            for (ItemInfo itemInfo : items) {
                itemInfo.setActionParams(paramsNew);
            }
        }
    }

    public void setCloseMode(String closeMode) {
        this.closeMode = closeMode;
    }

    public void setGridSpan(Integer gridSpan) {
        this.gridSpan = gridSpan;
    }

    public void setImage(ItemImageView iconImageView) {
        this.image = iconImageView;
    }

    public SectionView setItems(final List<ItemInfo> items) {
        this.items = items;
        return this;
    }

    public void setLabel(ItemTextView label) {
        this.label = label;
    }

    public void setLayoutManager(String layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setLayoutManagerOrientation(String layoutManagerOrientation) {
        this.layoutManagerOrientation = layoutManagerOrientation;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public void setSectionGridSpan(Integer sectionGridSpan) {
        this.sectionGridSpan = sectionGridSpan;
    }

    public void setSectionViewPosition(final int sectionViewPosition) {
        this.sectionViewPosition = sectionViewPosition;
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // Only true is pushed to the items; setSelected(false) changes just this section.
        if(selected && AndroidHelpers.isNotEmptyList(items)) {
            for (final ItemInfo item : items) {
                item.setSelected(true);
            }
        }
    }

    /**
     * The label's text is the key into values and is then replaced by the value, e.g. text status
     * with {status=OPEN} becomes OPEN, 3 becomes "3", and a missing key becomes "". The original
     * key is gone after a call. values must be non-null when a label is set.
     */
    public void setValues(final HashMap<String, Object> values)
    {
        if (AndroidHelpers.isNotNull(label))
        {
            // Label
            ItemTextView label = this.label.clone();
            Object o = values.get(label.getText());
            label.setText(AndroidHelpers.isNull(o) ? "" : String.valueOf(o));
            label.setViewBundle(values);
            // Override
            this.label = label;
        }
        //Sub Items
        List<ItemInfo> items = new ArrayList<>();
        // Items are cloned and filled into a new list; a null or empty list is left as it was.
        if(AndroidHelpers.isNotEmptyList(this.items)) {
            for (ItemInfo itemInfo : this.items) {
                ItemInfo item = itemInfo.clone();
                item.setValues(values);
                items.add(item);
            }
            this.items = items;
        }
        setViewBundle(values);
    }
}
