package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain view holder for one item of type T shown in itemView; subclasses keep their own binding.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
