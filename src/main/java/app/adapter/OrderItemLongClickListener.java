package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.search.carproject.R;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.frm.OrderListFragment$ChildLongClickHandler;
import com.search.carproject.util.Tos;


/**
 * Copies the order number or VIN of the long-pressed row to the clipboard.
 */
final public class OrderItemLongClickListener implements View.OnLongClickListener {

    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public OrderItemLongClickListener(BaseViewHolder holder, BaseQuickAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        BaseQuickAdapter adapter = this.adapter;
        int position = holder.getBindingAdapterPosition();
        boolean handled = false;
        if (position != RecyclerView.NO_POSITION) {
            int adjPosition = position - (adapter.hasHeaderLayout() ? 1 : 0);
            com.chad.library.adapter.base.listener.OnItemChildLongClickListener listener = adapter.getOnItemChildLongClickListener();
            if (listener != null) {
                // This assumes the item-child long-click listener is the fragment's
                // ChildLongClickHandler. Any other listener type throws ClassCastException here.
                OrderListFragment$ChildLongClickHandler orderListener = (OrderListFragment$ChildLongClickHandler) listener;
                OrderListItemBean.Data.OrderItem item = orderListener.this$0.adapter.getData().get(adjPosition);
                switch (v.getId()) {
                    case R.id.tv_order_date://订单号
                        ClipboardUtils.copyText(item.getOrder_no());
                        break;
                    case R.id.chexing_vin_list://车架号
                        ClipboardUtils.copyText(item.getVin());
                        break;
                }
                // Any id reaching here shows the toast and consumes the press, including ids that
                // match neither case and so copy nothing.
                Tos.INSTANCE.showToastShort("复制成功");
                handled = true;
            }
        }
        // The result is false when the holder is unbound or no long-click listener is set, which
        // leaves the press unconsumed.
        return handled;
    }
}
