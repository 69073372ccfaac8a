/*
 * Base binding for a survey form layout with an icon, a content loading progress bar and five text
 * views, plus two bindable variables: a SurveyFormListener state and a SurveyFormTable record.
 * Subclasses have to implement a setter for each variable, and the views are public final fields
 * set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.survey.SurveyFormListener;
import dataRepository.database.models.SurveyFormTable;

public abstract class SurveyFormBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final ContentLoadingProgressBar progressBar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView actionText;

    @Bindable
    protected SurveyFormListener surveyState;

    @Bindable
    protected SurveyFormTable surveyForm;

    protected SurveyFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView icon, ContentLoadingProgressBar progressBar,
        AppCompatTextView titleText, AppCompatTextView subtitleText,
        AppCompatTextView valueText, AppCompatTextView footerText,
        AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    public abstract void setSurveyState(SurveyFormListener surveyState);

    public abstract void setSurveyForm(SurveyFormTable surveyForm);

}
