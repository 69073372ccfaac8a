/*
 * Base binding that holds a PDFView from the imported pdf viewer library and a bindable field
 * typed as the app's ViewModelFactory; no setter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import app.viewmodel.ViewModelFactory;

public abstract class PdfViewBinding extends ViewDataBinding {

    @Bindable
    protected ViewModelFactory viewModel;
    public final PDFView pdfView;

    protected PdfViewBinding(Object bindingComponent, View root, int localFieldCount, PDFView pdfView) {
        super(bindingComponent, root, localFieldCount);
        this.pdfView = pdfView;
    }

}
