package androidx.databinding;

/**
 * What the data-binding build would generate: the component that instance binding adapters come
 * from. The app has none, so it has no members.
 */
public interface DataBindingComponent {
}
