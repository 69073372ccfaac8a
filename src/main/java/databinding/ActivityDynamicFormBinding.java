package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.beans.BottomNavigationBean;

/**
 * Binding of activity_dynamic_form: the bottom action bar with its previous and next buttons, the
 * scrolling form container, the section, custom view and section button lists, and the divider.
 */
public abstract class ActivityDynamicFormBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomActionBar;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout linLayFormContainer;

  @NonNull
  public final RecyclerView rvSectionItems;

  @NonNull
  public final RecyclerView rvCustomView;

  @NonNull
  public final RecyclerView rvSectionButtons;

  @NonNull
  public final View bottomDivider;

  @Bindable
  protected BottomNavigationBean mBottomNavigationBean;

  @Bindable
  protected String mColorAccent;

  protected ActivityDynamicFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomActionBar, AppCompatButton btnPrevious, AppCompatButton btnNext,
      NestedScrollView nestedScrollView, LinearLayout linLayFormContainer,
      RecyclerView rvSectionItems, RecyclerView rvCustomView, RecyclerView rvSectionButtons,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionBar = bottomActionBar;
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
    this.nestedScrollView = nestedScrollView;
    this.linLayFormContainer = linLayFormContainer;
    this.rvSectionItems = rvSectionItems;
    this.rvCustomView = rvCustomView;
    this.rvSectionButtons = rvSectionButtons;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setBottomNavigationBean(@Nullable BottomNavigationBean bottomNavigationBean);

  public abstract void setColorAccent(@Nullable String colorAccent);
}
