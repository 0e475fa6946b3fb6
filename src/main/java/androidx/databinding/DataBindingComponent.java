package androidx.databinding;

/**
 * The binding component type the runtime passes to every binding. Generated code would declare it; this app binds
 * through static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
