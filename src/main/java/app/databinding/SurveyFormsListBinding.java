package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the survey forms list screen: the pull-to-refresh layout, the list of forms, the button
 * that starts a new form and the text shown when there is none.
 */
public abstract class SurveyFormsListBinding extends ViewDataBinding {
  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView surveyList;

  public final FloatingActionButton addButton;

  public final TextView emptyText;

  protected SurveyFormsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout refreshLayout, RecyclerView surveyList, FloatingActionButton addButton,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.surveyList = surveyList;
    this.addButton = addButton;
    this.emptyText = emptyText;
  }
}
