/*
 * Extends e3.b_2 by passing each argument of c unchanged to the delegate's b method.
 */
package app.rx.adapter;

import e3.c_2;
import e3.d_2;

public final class ObserverForwarder extends e3.b_2 {

    public final d_2 delegate;

    public ObserverForwarder(d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void c(c_2 d) {
        delegate.b(d);
    }
}
