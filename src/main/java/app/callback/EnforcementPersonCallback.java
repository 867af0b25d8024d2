/*
 * Turns the enforcement-person response into one flat list for activity.adapter. For each Data
 * entry it adds a header row, built from the activity's idCardNumber and the entry's realname and
 * sex, then that entry's persons as child rows. Failures are ignored. A null or empty data list
 * leaves the screen unchanged, and showContent runs only when there is data.
 */
package app.callback;

import com.search.carproject.act.EnforcementResultActivity;
import com.search.carproject.bean.EnforcementPersonBean;
import com.search.carproject.net.NetCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EnforcementPersonCallback extends NetCallBack<EnforcementPersonBean> {

    public final EnforcementResultActivity activity;

    public EnforcementPersonCallback(EnforcementResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(String err) {
    }

    @Override
    public final void onSuccess(EnforcementPersonBean enforcementPersonBean) {

        if (enforcementPersonBean.getData() != null && enforcementPersonBean.getData().size() > 0) {
            activity.showContent();
            List data = enforcementPersonBean.getData();
            ArrayList result = new ArrayList();
            Iterator dataIterator = data.iterator();

            while (dataIterator.hasNext()) {
                EnforcementPersonBean.Data datum = (EnforcementPersonBean.Data) dataIterator.next();
                List list = datum.getList();

                // Header row: the count argument is the entry's person count (0 for a null list)
                // and the last argument is 1. The child rows below get item type 2, and all other
                // fields stay zero or null.
                result.add(new EnforcementPersonBean.Data.Person(0, null, null, null, null, null, null, null, null, activity.idCardNumber, null, null, null, datum.getRealname(), datum.getSex(), true, list == null ? 0 : list.size(), 1));
                if (list != null && list.size() > 0) {
                    Iterator personIterator = list.iterator();

                    while (personIterator.hasNext()) {
                        EnforcementPersonBean.Data.Person person = (EnforcementPersonBean.Data.Person) personIterator.next();

                        // This changes the response's own Person objects before adding them.
                        // Example: two entries with 3 and 0 persons give 5 rows: header, 3
                        // persons, header.
                        person.setItemType(2);
                        result.add(person);
                    }
                }
            }

            // setList replaces the adapter's rows with the built list in a single call.
            activity.adapter.setList(result);
        }
    }
}
