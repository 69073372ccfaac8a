package v2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Plain view holder for one item of type [T] shown in [itemView]. */
abstract class BaseItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
