/*
 * Binds one language card: the icon URL and name come from the language variable, two labels get
 * fixed locale texts, and a tap on the change-language label is forwarded to the presenter. No
 * view is mapped by ID, since viewsWithIds is null. Setters set dirty bits and request a rebind,
 * and executeBindings applies only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import dataRepository.backend.downloadAPI.models.Languages;

import app.BR;
import app.adapter.BindingAdapters;
import callback.ClickListener;
import settings.LanguagePresenter;

public class LanguageItemBinding3 extends LanguageItemBinding2 implements ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    // 0x1: viewModel, 0x2: language, 0x4: rebind everything
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final ImageView iconView;
    private final TextView labelView;
    private final android.view.View.OnClickListener clickListener;

    /**
     * Creates a data-bound instance for a view hierarchy.
     *
     * @param dataBindingComponent the data binding component responsible for this binding
     * @param view                 the root view of the layout being bound
     */
    public LanguageItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the card at 0, the parent's two text views at 1 and 2, the icon at 3 and the
        // clickable label at 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private LanguageItemBinding3(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[4];
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.codeView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; it also passes the 0x6 test, so the icon and name are set on the
            // first pass.
            dirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((LanguagePresenter) variable);
        } else if (BR.languages == variableId) {
            setLanguage((Languages) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LanguagePresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // No view depends on the presenter, because the click handler reads the field at tap
            // time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLanguage(Languages Language) {
        this.language = Language;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.languages);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        LanguagePresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no presenter set, a tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onLanguageClick();
        }
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter running during this pass schedules
            // another pass instead of losing its bit.
            this.dirtyFlags = 0;
        }
        // language
        dataRepository.backend.downloadAPI.models.Languages language = this.language;
        // language != null
        boolean languageJavaLangObjectNull = false;
        // language.value
        java.lang.String languageValue = null;
        // language.icon
        java.lang.String languageIcon = null;


        // 0x6 is language (0x2) or full rebind (0x4). A null language leaves both values null, so
        // the icon URL and name are set to null rather than keeping the old ones.
        if ((dirtyFlags & 0x6L) != 0) {
            languageJavaLangObjectNull = (language) != (null);
            if (languageJavaLangObjectNull) {


                languageValue = language.getValue();
                languageIcon = language.getIcon();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setImageUrl(this.iconView, languageIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, languageValue);
        }
        // Example: after setLanguage alone the flags are 0x2; 0x2 & 0x6 refreshes the icon and
        // name, while 0x2 & 0x4 = 0 skips the listener and the locale texts.
        if ((dirtyFlags & 0x4L) != 0) {

            this.labelView.setOnClickListener(clickListener);
            BindingAdapters.setLocaleText(this.labelView, "changeLanguage");
            BindingAdapters.setLocaleText(this.codeView, "language");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
