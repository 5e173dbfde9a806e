/*
 * Immutable event that wraps the SeekBar whose drag started. Its equality and hash depend only on
 * that view.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public final class AutoValueSeekBarChangeEvent extends SeekBarStartEvent {
   private final SeekBar view;

   /**
    * A null view is rejected, so equals and hashCode can dereference it without checks.
    */
   public AutoValueSeekBarChangeEvent(SeekBar view) {
      if (view != null) {
         this.view = view;
      } else {
         throw new NullPointerException("Null view");
      }
   }

   @NonNull
   @Override
   public SeekBar view() {
      return this.view;
   }

   @Override
   public String toString() {
      return "SeekBarStartChangeEvent{view=" + this.view + "}";
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof SeekBarStartEvent) {
         SeekBarStartEvent other = (SeekBarStartEvent)o;
         return this.view.equals(other.view());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int hash = this.view.hashCode();
      // Mixes the view's hash with 1000003, so equal views still give equal hashes.
      return hash ^ 1000003;
   }
}
