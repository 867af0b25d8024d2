/*
 * Small stand-in for the unserved AndroidX data-binding runtime (databinding-runtime). The compiler
 * generates this interface with a getter per instance binding adapter; the app's layouts use only
 * static adapters, so it has none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
