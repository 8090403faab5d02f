// Stand-in for a Firebase internal (a transition's listener notification; AAR-only), named as the app's R8-merged handlers call it.
package app.transition;

/** A transition whose listeners are told of its start, end, pause and resume. */
public class SceneTransition {
    public interface Listener {
        void onStarted(SceneTransition transition);

        void onEnded(SceneTransition transition);

        void onPaused();

        void onResumed();
    }

    public interface Notification {
        void notifyListener(Listener listener, SceneTransition transition, boolean reverse);
    }
}
