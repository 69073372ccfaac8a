/*
 * Holds the container, status icon and status text of a task status row plus a bindable TaskData
 * field. setTaskData is left abstract so the subclass can store the task and schedule the row to
 * be restyled from it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.database.models.TaskData;

public abstract class TaskStatusBinding extends ViewDataBinding {

  public final ConstraintLayout container;
  public final ImageView statusIcon;
  public final TextView statusText;
  @Bindable protected TaskData taskData;

  protected TaskStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView statusIcon, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  public abstract void setTaskData(TaskData taskData);
}
