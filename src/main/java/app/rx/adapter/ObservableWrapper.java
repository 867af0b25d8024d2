/*
 * Adapts an e3.b_2 source into an n observable: each subscription hands the observer, wrapped in
 * d1_2.a_2, to the source's b method.
 */
package app.rx.adapter;

import e3.d_2;
import e3.n;
import e3.t_2;

import r3.d1_2;

public final class ObservableWrapper<T> extends n<T> {

    public final d_2 source;

    public ObservableWrapper(e3.b_2 source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(t_2<? super T> observer) {
        source.b(new d1_2.a_2<>(observer));
    }
}
