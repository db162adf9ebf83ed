// Stand-in for the androidx.databinding runtime's DataBindingComponent: the (empty) component type the bindings pass on.
package androidx.databinding;

public interface DataBindingComponent {
}
