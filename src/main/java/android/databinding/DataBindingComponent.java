package android.databinding;

/**
 * Component handed to bindings for instance binding adapters. The app declares no instance
 * binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
