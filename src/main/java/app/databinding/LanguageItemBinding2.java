/*
 * Base binding for one language row: a name view and a code view, fed by a bindable Languages item
 * and a language presenter. Each input has an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.downloadAPI.models.Languages;
import settings.LanguagePresenter;

public abstract class LanguageItemBinding2 extends ViewDataBinding {

    /**
     * The row's data; the presenter below is a separate input, so the two are set independently.
     */
    @Bindable
    protected Languages language;
    @Bindable
    protected LanguagePresenter viewModel;
    public final TextView nameView;
    public final TextView codeView;

    protected LanguageItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView nameView, TextView codeView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.codeView = codeView;
    }

    public abstract void setLanguage(Languages Language);

    public abstract void setViewModel(LanguagePresenter ViewModel);

}
