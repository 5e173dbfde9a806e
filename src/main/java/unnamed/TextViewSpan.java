/*
 * Immutable value holding a TextView, a text, and start, end and count ints. AutoValue generates
 * AutoValue_TextViewSpan with equals, hashCode and toString built from these properties.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TextViewSpan {
    @NonNull
    public abstract TextView getView();

    @NonNull
    public abstract CharSequence getText();

    public abstract int getStart();

    public abstract int getEnd();

    public abstract int getCount();

    /**
     * The generated constructor rejects null view or text by throwing NullPointerException, and
     * CheckResult flags callers that discard the result.
     */
    @CheckResult
    @NonNull
    public static TextViewSpan create(@NonNull final TextView view, @NonNull final CharSequence text, final int start, final int end, final int count) {
        return new AutoValue_TextViewSpan(
                view,
                text,
                start,
                end,
                count
        );
    }
}
