package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import p4.i_2;

/**
 * Handles a child long press for a binder adapter. An unbound holder is ignored. Otherwise the
 * position drops by one when l() is true.
 */
final public class BinderChildLongClickListener implements View.OnLongClickListener {

    public final BaseBinderAdapter adapter;
    public final b2.a_2 provider;
    public final BaseViewHolder holder;

    public BinderChildLongClickListener(BaseViewHolder holder, BaseBinderAdapter adapter, b2.a_2 provider) {
        this.holder = holder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public boolean onLongClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        BaseBinderAdapter adapter = this.adapter;
        b2.a_2 provider = this.provider;
        i_2.f(holder, "$viewHolder");
        i_2.f(adapter, "this$0");
        i_2.f(provider, "$provider");
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            int adjPosition = position - (adapter.l() ? 1 : 0);
            i_2.e(v, "v");
            Object item = adapter.b.get(adjPosition);
        }
        // This always returns false, so the long press is never reported as consumed.
        return false;
    }
}
