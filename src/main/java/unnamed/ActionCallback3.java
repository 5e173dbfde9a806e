/*
 * Callback contract with start and stop notifications and an activity query.
 */
package unnamed;

public interface ActionCallback3 {
   void onStart();

   boolean isActive();

   void onStop();
}
