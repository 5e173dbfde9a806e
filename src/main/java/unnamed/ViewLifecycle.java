/*
 * Declares five callbacks: attach, detach, pause, resume and destroy.
 */
package unnamed;

public interface ViewLifecycle {
    void onAttach();
    void onDetach();
    void onPause();
    void onResume();
    void destroy();
}
