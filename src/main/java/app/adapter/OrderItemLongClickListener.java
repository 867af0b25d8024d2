/*
 * Copies a field of the long-pressed order row to the clipboard, the order number from the info
 * text or the VIN from the second title, and then shows a confirmation toast.
 */
package app.adapter;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.search.carproject.R;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.frm.OrderListFragment;
import com.search.carproject.util.Tos;


final public class OrderItemLongClickListener implements OnItemChildLongClickListener {

    public final OrderListFragment fragment;

    public OrderItemLongClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View v, int adjPosition) {
                OrderListItemBean.Data.OrderItem item = fragment.adapter.getData().get(adjPosition);
                switch (v.getId()) {
                    case R.id.tvOrderListInfo://订单号
                        ClipboardUtils.copyText(item.getOrder_no());
                        break;
                    case R.id.tvOrderListTitle2://车架号
                        ClipboardUtils.copyText(item.getVin());
                        break;
                }
                // The toast and the true return run for every view id, including ids that match
                // neither case. Returning true marks the long press as consumed.
                Tos.INSTANCE.showToastShort("复制成功");
                return true;
    }
}
