/*
 * Base binding for a layout with a submit button, an included spinner binding used as the toolbar,
 * a back icon, a progress container, an asset list and a swipe refresh layout under a coordinator
 * root. It declares bindable loading, view model and AssetDistance fields, and subclasses have to
 * implement setLoading. Every child is a public final field set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dataRepository.backend.assetAPI.models.AssetDistance;
import ma.dista.bharatfinance.AssetDistanceViewModel;

public abstract class SubmitFormBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;

    /**
     * Unlike the other fields, this one is a nested binding rather than a view, so it has its own
     * variables and its own bindings pass.
     */
    public final AssetDistanceSpinnerBinding toolbar;

    public final AppCompatImageView backIcon;

    public final LinearLayout progressContainer;

    public final RecyclerView assetList;

    public final CoordinatorLayout rootLayout;

    public final SwipeRefreshLayout swipeRefresh;

    @Bindable
    protected Boolean loading;

    @Bindable
    protected AssetDistanceViewModel viewModel;

    @Bindable
    protected AssetDistance assetDistance;

    protected SubmitFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton submitButton, AssetDistanceSpinnerBinding toolbar,
        AppCompatImageView backIcon, LinearLayout progressContainer, RecyclerView assetList,
        CoordinatorLayout rootLayout, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.backIcon = backIcon;
        this.progressContainer = progressContainer;
        this.assetList = assetList;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setLoading(Boolean loading);

}
