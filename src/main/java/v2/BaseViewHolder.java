package v2;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder over a data binding. Adapters call bind; Kotlin binders override bind, Java binders
 * override onBind, which bind forwards to by default. The binding is kept under both names the
 * binders use.
 */
public abstract class BaseViewHolder<T, VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected final VB binding;
    protected final VB mBinding;

    public BaseViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.mBinding = binding;
    }

    public void bind(int position, T data, Context context) {
        onBind(position, data, context);
    }

    public void onBind(int position, T data, Context context) {
    }
}
