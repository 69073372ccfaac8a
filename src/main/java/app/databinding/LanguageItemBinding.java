/*
 * Binds one selectable language row: an icon loaded from a URL, a radio button showing selection
 * and a text label. setLanguage marks bit 1, so executeBindings re-reads the icon, the selection
 * and the label from the Languages object. setModel also marks a bit, but no view refresh depends
 * on it. Tapping the row runs onClick, which passes the current language to the
 * LanguageSelectionListener if one is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

import callback.ClickListener;

public class LanguageItemBinding extends LanguagesBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView iconView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root row, 1 the radio button, 2 the icon and 3 the label; none is
        // located through view ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.radioButton.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads model and language at click time, so values set since the last rebind are still used.
     * A null model drops the click, while a null language is passed on as is.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // model
        app.languages.LanguageSelectionListener model = this.model;
        // language
        dataRepository.backend.downloadAPI.models.Languages language = this.language;


        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onLanguageSelected(language);
        }
    }

    @Override
    public void setLanguage(dataRepository.backend.downloadAPI.models.Languages Language) {
        this.language = Language;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with BR.languages, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.languages);
        super.requestRebind();
    }
    @Override
    public void setModel(app.languages.LanguageSelectionListener Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with BR.navigator, which setVariable routes to setModel.
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // language
        dataRepository.backend.downloadAPI.models.Languages language = this.language;
        // language.isSelected()
        boolean languageIsSelected = false;
        // language.getValue()
        java.lang.String languageGetValue = null;
        // language.getIcon()
        java.lang.String languageIcon = null;

        // Mask 0x6 is bit 1 (language) plus bit 2 (initial bind). If language is null, the values
        // stay false and null, and those defaults are still pushed to the three views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (language != null) {
                    // read language.getValue()
                    languageGetValue = language.getValue();
                    // read language.isSelected()
                    languageIsSelected = language.isSelected();
                    // read language.getIcon()
                    languageIcon = language.getIcon();
                }
        }

        // The row click listener is set only on the initial bit. Example: setModel gives 0x1, and
        // both 0x1 & 0x4 and 0x1 & 0x6 are 0, so changing the model rebinds nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.adapter.BindingAdapters.setImageUrl(this.iconView, languageIcon);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, languageIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, languageGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 only; it falls inside both the 0x4 and 0x6 masks, so the next pass
            // attaches the listener and binds all three views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.navigator == variableId) {
            setModel((app.languages.LanguageSelectionListener) variable);
        } else {
            if (BR.languages != variableId) {
                return false;
            }
            setLanguage((dataRepository.backend.downloadAPI.models.Languages) variable);
        }
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): language
        flag 2 (0x4L): null
    flag mapping end*/
}
