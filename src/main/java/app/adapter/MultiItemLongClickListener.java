/*
 * Finds the data element behind a long-pressed item row. adapterMode picks the binder or provider
 * branch, and each branch reads the holder's current binding position, ignores an unbound holder,
 * shifts past a header and reads getData() at that index. The binder branch looks up the item
 * binder for the row's view type. The provider branch fetches the provider for that view type and
 * requires it to be present.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;


/**
 * Item long-click handler for binder adapters (mode 0) and provider adapters (any other mode).
 */
final public class MultiItemLongClickListener implements View.OnLongClickListener {

    public final BaseQuickAdapter adapter;
    /**
     * Any value other than 0 is treated as a provider adapter, so the adapter passed in must be of
     * the matching class or the cast throws ClassCastException.
     */
    public final int adapterMode;
    public final BaseViewHolder holder;

    public MultiItemLongClickListener(BaseViewHolder holder, BaseQuickAdapter adapter, int adapterMode) {
        this.holder = holder;
        this.adapter = adapter;
        this.adapterMode = adapterMode;
    }

    @Override
    public boolean onLongClick(View v) {
        RecyclerView.ViewHolder viewHolder = holder;
        switch (adapterMode) {
            case 0: { //Binder
                BaseBinderAdapter binderAdapter = (BaseBinderAdapter) adapter;
                int position = viewHolder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // One is subtracted when hasHeaderLayout() is true. For example, adapter
                    // position 3 then reads element 2 of getData().
                    int adjPosution = position - (binderAdapter.hasHeaderLayout() ? 1 : 0);
                    int viewType = viewHolder.getItemViewType();
                    binderAdapter.getItemBinder(viewType);
                    Object item = binderAdapter.getData().get(adjPosution);
                }
                break;
            }
            default: { //Provider
                BaseProviderMultiAdapter providerAdapter = (BaseProviderMultiAdapter) adapter;
                int position = viewHolder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    int adjPosition = position - (providerAdapter.hasHeaderLayout() ? 1 : 0);
                    int viewType = viewHolder.getItemViewType();
                    // A view type with no entry in the SparseArray gives null here, and the
                    // requireNonNull two lines down then throws NullPointerException.
                    com.chad.library.adapter.base.provider.BaseItemProvider provider = (com.chad.library.adapter.base.provider.BaseItemProvider) ((SparseArray<?>) providerAdapter.l.getValue()).get(viewType);
                    Object item = providerAdapter.getData().get(adjPosition);
                    Objects.requireNonNull(provider);
                }
                break;
            }
        }
        // Every path that returns gives false, so the long press is not reported as consumed.
        return false;
    }
}
