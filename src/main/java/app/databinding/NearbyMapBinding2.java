/*
 * Binds a nearby-points map screen: a frame holding a map, a pager list and two floating buttons.
 * One Boolean shows or hides the secondary button, and a NearbyMapsViewModel supplies the colours
 * and icon strings for both buttons. Each setter sets a dirty bit (0x1 for visibility, 0x2 for the
 * model) and asks for a rebind, while invalidateAll sets 0x4. executeBindings applies only the
 * parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ma.dista.R;

import app.BR;
import app.adapter.BindingAdapters;
import theme.ThemeResolver;
import ma.dista.fragments.nearbymapsview.NearbyMapsViewModel;
import views.CustomMapView;
import views.viewPagerRecylerView.RecyclerViewPager;

public class NearbyMapBinding2 extends NearbyMapBindingBase  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The map and the pager carry ids rather than binding tags, so they are mapped to slots 3
        // and 4; slots 0 to 2 are the frame and the two buttons.
        viewIdMap.put(R.id.mv_nearby_points, 3);
        viewIdMap.put(R.id.rv_nearby_points, 4);
    }
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public NearbyMapBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private NearbyMapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1], (FloatingActionButton) bindings[2]
            , (FrameLayout) bindings[0]
            , (CustomMapView) bindings[3], (RecyclerViewPager) bindings[4]
            );
        this.primaryFab.setTag(null);
        this.secondaryFab.setTag(null);
        this.mapContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMapVisible(Boolean map_visible) {
        this.mapVisible = map_visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showInfoButton);
        super.requestRebind();
    }

    public void setMapViewModel(NearbyMapsViewModel mapViewModel) {
        // A new model marks only bit 0x2, so the button's visibility is left as it was.
        this.nearbyMapModel = mapViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Example: if visibility was never set, the Boolean is null, unboxes to false and the
        // secondary button becomes GONE. With no model, both tints unbox to colour 0 and both icon
        // strings are null.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean map_visible = this.mapVisible;
        ThemeResolver nearbyMapModel = this.nearbyMapModel;
        long visibleDirtyFlags = dirtyFlags & 0x5L;
        // The VISIBLE default matters only when the visibility bits are clear, and in that case
        // the value is not applied.
        int map_visibleViewVISIBLEViewGONE = View.VISIBLE;
        if (visibleDirtyFlags != 0) {
            boolean boxingMap_visible = ViewDataBinding.safeUnbox(map_visible);
            if (visibleDirtyFlags != 0) {
                dirtyFlags |= boxingMap_visible ? 0x10L : 0x8L;
            }
            if (!boxingMap_visible) {
                map_visibleViewVISIBLEViewGONE = View.GONE;
            }
        }

        long modelDirtyFlags = dirtyFlags & 0x6L;
        Integer filterColor = null;
        String filterIcon;
        String infoFltBtnIcon;
        Integer infoFltBtnColor = null;
        if (modelDirtyFlags != 0) {
            Object filterColorValue;
            Object infoFltBtnColorValue;
            // Values are looked up by key; the result of getValue is cast to Integer, so a
            // non-Integer stored under these keys would throw ClassCastException.
            if (nearbyMapModel != null) {
                filterColorValue = nearbyMapModel.getValue("filterColor", "int");
                filterIcon = nearbyMapModel.getString("filterIcon");
                infoFltBtnIcon = nearbyMapModel.getString("infoFltBtnIcon");
                infoFltBtnColorValue = nearbyMapModel.getValue("infoFltBtnColor", "int");
            }
            else {
                filterColorValue = null;
                infoFltBtnColorValue = null;
                filterIcon = null;
                infoFltBtnIcon = null;
            }
            if (filterColorValue != null) {
                filterColor = (Integer) filterColorValue;
            }
            if (infoFltBtnColorValue != null) {
                infoFltBtnColor = (Integer) infoFltBtnColorValue;
            }
        }
        else {
            filterIcon = null;
            infoFltBtnIcon = null;
        }

        if (modelDirtyFlags != 0) {
            // Background tint lists exist only from API 21 onward, so older devices keep the
            // default tint but still receive the icons.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.primaryFab.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(filterColor)));
                this.secondaryFab.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(infoFltBtnColor)));
            }
            // The icons arrive as strings and are handed to BindingAdapters.setImageUrl.
            BindingAdapters.setImageUrl(this.primaryFab, filterIcon);
            BindingAdapters.setImageUrl(this.secondaryFab, infoFltBtnIcon);
        }
        // Only the secondary button depends on the visibility flag; the primary button's
        // visibility is never changed here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.secondaryFab.setVisibility(map_visibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.showInfoButton == variableId) {
            setMapVisible((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setMapViewModel((NearbyMapsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
