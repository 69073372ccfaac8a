/*
 * Shows a task's target state in a status row and styles the row by whether the task's state kind
 * is FAILURE. setTaskData stores the task, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock; when
 * either bit is set, it reads the kind and the state name, picks an icon, border and text colour,
 * and applies all four to the views.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dataRepository.database.models.TaskData;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources.ids.BindingIds;
import app.resources.ids.ColorIds;
import app.resources.ids.DrawableIds;

public class TaskStatusBindingImpl extends TaskStatusBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There is no id map: the root and both children are found by their layout tags, which is why
    // all three tags are cleared below.
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public TaskStatusBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private TaskStatusBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0, (ConstraintLayout)bindings[0],
        (ImageView)bindings[1], (TextView)bindings[2]);
    this.container.setTag(null);
    this.statusIcon.setTag(null);
    this.statusText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.taskData == variableId) {
      setTaskData((TaskData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTaskData(TaskData TaskData) {
    this.taskData = TaskData;
    synchronized (this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BindingIds.taskData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String statusKind = null;
    java.lang.String toState = null;
    TaskData taskData = this.taskData;
    boolean statusKindEqualsFAILURE = false;
    Drawable containerBackground = null;
    Drawable statusIconDrawable = null;
    int statusTextColor = 0;

    // Either bit means redoing everything, since the icon, border, colour and text all come from
    // the same two task fields.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null task leaves both strings null, so the row gets the non-failure styling and its text
      // is set to null.
      if (taskData != null) {
        statusKind = taskData.getStateKindApp();
        toState = taskData.getToStateName();
      }

      if (statusKind != null) {
        // The match ignores case, so a kind of "failure" or "Failure" takes the red branch. A
        // null, empty or any other kind takes the success icon, the gray border and the blue text.
        statusKindEqualsFAILURE = statusKind.equalsIgnoreCase("FAILURE");
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(statusKindEqualsFAILURE) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }

      // Each resource is resolved through the context of the view that will show it.
      statusIconDrawable = AppCompatResources.getDrawable(statusIcon.getContext(), (statusKindEqualsFAILURE) ? (DrawableIds.ic_failure_state) : (DrawableIds.ic_success_state));
      containerBackground = AppCompatResources.getDrawable(container.getContext(), (statusKindEqualsFAILURE) ? (DrawableIds.button_border_red) : (DrawableIds.button_border_gray));
      statusTextColor = getColorFromResource(statusText, (statusKindEqualsFAILURE) ? (ColorIds.red_dark) : (ColorIds.colorBlue500));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Bits 0x1 and 0x2 alone decide this step; a rebind with neither bit set leaves the row
      // unchanged.
      ViewBindingAdapter.setBackground(this.container, containerBackground);
      ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
      TextViewBindingAdapter.setText(this.statusText, toState);
      this.statusText.setTextColor(statusTextColor);
    }
  }
}
