package android.databinding;

/**
 * The app's binding component, generated code in a real build. No layout uses binding adapters, so
 * it has no members.
 */
public interface DataBindingComponent {
}
