package androidx.databinding;

/** The app's binding component: its binding adapters are all static, so it supplies no instances. */
public interface DataBindingComponent {
}
