package android.databinding;

/**
 * The component the binding classes are given. Every binding adapter the app uses is static, so it
 * has nothing to provide.
 */
public interface DataBindingComponent {
}
