/*
 * AutoValue value type that pairs a TextView with its Editable after a text change. create builds
 * the generated subclass, and the Editable may be null.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TextViewAfterTextChangeEvent {

    @CheckResult
    @NonNull
    public static TextViewAfterTextChangeEvent create(@NonNull TextView textView, @Nullable Editable editable) {
        return new AutoValue_TextViewAfterTextChangeEvent(textView, editable);
    }

    @Nullable
    public abstract Editable getEditable();

    @NonNull
    public abstract TextView getView();
}
