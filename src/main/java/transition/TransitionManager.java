package transition;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.velvelio.cheapflights.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Begins delayed transitions on scene roots and keeps track of the transitions
 * pending or running on each of them.
 */
public abstract class TransitionManager {

    /**
     * Shared default; beginDelayedTransition clones it and never runs it directly.
     */
    public static final AutoTransition sDefaultTransition = new AutoTransition();

    /**
     * Roots whose transition waits for their next pre-draw. The contains check in
     * beginDelayedTransition keeps at most one entry per root.
     */
    public static final ArrayList<ViewGroup> sPendingTransitions = new ArrayList<ViewGroup>();

    /**
     * Per thread and weakly held, so the map can be collected when nothing else refers to it;
     * getRunningTransitions then starts a new, empty one.
     */
    public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> sRunningTransitions =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();


    /**
     * Captures the current values of the scene root and starts the given transition,
     * or the default one when it is null, before the root's next draw.
     *
     * @param sceneRoot The root of the views to animate
     * @param transition The transition to use, or null for the default transition
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // Ignored when the root already has a pending transition or has not been laid out yet,
        // since there is no start state to capture.
        if (!sPendingTransitions.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
                transition = sDefaultTransition;
            }
            // Cloned so that neither the shared default nor the caller's instance gets changed by
            // this run.
            transition = transition.clone();

            // Pause the transitions already running on this root
            ArrayList<Transition> currentTransitions = getRunningTransitions().get(sceneRoot);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition runningTransition : currentTransitions) {
                    runningTransition.pause(sceneRoot);
                }
            }
            if (transition != null) {
                transition.captureValues(sceneRoot,true);
            }

            androidx.work.a_2.r(sceneRoot.getTag(R.id.ctf_flights_hybrid_meta));
            sceneRoot.setTag(R.id.ctf_flights_hybrid_meta, null);
            final TransitionStarter starter = new TransitionStarter();
            starter.transition = transition;
            starter.sceneRoot = sceneRoot;
            // Listeners are added only after the start values are captured, so the starter always
            // sees a complete start state.
            sceneRoot.addOnAttachStateChangeListener(starter);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);
        }
    }

    /**
     * Returns this thread's map from root to running transitions, creating and storing a new empty
     * map when none exists or the old one was collected.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                sRunningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> existing = runningTransitions.get();
            if (existing != null) {
                return existing;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
                new ArrayMap<ViewGroup, ArrayList<Transition>>(0);
        sRunningTransitions.set(new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions));
        return transitions;
    }
}
