package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


/**
 * Handles a child view click for a binder adapter. An unbound holder is ignored. Otherwise the
 * position drops by one when hasHeaderLayout() is true, so position 1 reads element 0.
 */
final public class BinderChildClickListener implements View.OnClickListener {

    public final BaseBinderAdapter adapter;
    public final com.chad.library.adapter.base.binder.BaseItemBinder provider;
    public final BaseViewHolder holder;

    public BinderChildClickListener(BaseViewHolder holder, BaseBinderAdapter adapter, com.chad.library.adapter.base.binder.BaseItemBinder provider) {
        this.holder = holder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            int adjPosition = position - (adapter.hasHeaderLayout() ? 1 : 0);
            Object item = adapter.getData().get(adjPosition);
        }
    }
}
