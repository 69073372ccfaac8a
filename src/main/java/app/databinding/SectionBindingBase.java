package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a section: its list. No variables.
 */
public abstract class SectionBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSection;

  protected SectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSection = rvSection;
  }
}
