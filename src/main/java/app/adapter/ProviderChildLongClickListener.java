package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


/**
 * Handles a child long press for a provider adapter. An unbound holder is ignored. Otherwise the
 * position drops by one when hasHeaderLayout() is true.
 */
final public class ProviderChildLongClickListener implements View.OnLongClickListener {

    public final BaseProviderMultiAdapter adapter;
    public final com.chad.library.adapter.base.provider.BaseItemProvider provider;
    public final BaseViewHolder holder;

    public ProviderChildLongClickListener(BaseViewHolder holder, BaseProviderMultiAdapter adapter, com.chad.library.adapter.base.provider.BaseItemProvider provider) {
        this.holder = holder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            int adjPosition = position - (adapter.hasHeaderLayout() ? 1 : 0);
            Object item = adapter.getData().get(adjPosition);
        }
        // This always returns false, whether or not a position was found, so the press stays
        // unconsumed.
        return false;
    }
}
