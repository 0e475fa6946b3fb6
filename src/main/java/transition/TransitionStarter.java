/*
 * Does the deferred half of a delayed transition, after TransitionManager has registered an
 * instance as both a pre-draw and an attach-state listener. Whichever of those callbacks fires
 * first removes both listeners. On pre-draw, it moves the root from the pending list into the
 * per-thread running map and captures end values. It then resumes the transitions paused at begin
 * time, pairs the start and end values of each view, cancels stale animators on the same window,
 * and finally creates and runs the new animators. On detach, it undoes the pending state and
 * clears the captured values instead, and the root's entry in sPendingTransitions decides which of
 * these two paths does the work.
 */
package transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

import S0.TransitionValuesMaps;

/**
 * Starts a pending transition on the scene root right before its next draw, and drops the
 * pending transition when the scene root is detached from its window first.
 */
public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
    /**
     * Set by the caller after construction; both fields must be non-null before the listeners are
     * registered, because every callback dereferences them.
     */
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        // Removes the listeners before anything else, so this starter acts at most once even
        // though pre-draw fires on every frame.
        removeListeners();

        // If the root is no longer pending, for example because detach already removed it, there
        // is nothing to run; returning true lets the draw go ahead.
        if (!TransitionManager.sPendingTransitions.remove(sceneRoot)) {
            return true;
        }

        // Add to running list, handle end to remove it
        final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                TransitionManager.getRunningTransitions();
        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
        ArrayList<Transition> previousRunningTransitions = null;
        // The first transition on this root creates the list; otherwise the earlier transitions
        // are copied before the new one is added, so the resume loop below skips the new
        // transition.
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<Transition>();
            runningTransitions.put(sceneRoot, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
        }
        currentTransitions.add(transition);
        transition.addListener(new RunningTransitionsListener(this, runningTransitions));
        // The false flag captures end values, to compare with the start values captured with true
        // when the transition began.
        transition.captureValues(sceneRoot, false);

        // Resumes the transitions that were paused when this delayed transition was begun.
        if (previousRunningTransitions != null) {
            for (Transition previousTransition : previousRunningTransitions) {
                previousTransition.resume(sceneRoot);
            }
        }

        // Pair the start and end values of each view in the transition's match order
        transition.startValuesList = new ArrayList<>();
        transition.endValuesList = new ArrayList<>();
        TransitionValuesMaps startValues = transition.startValues;
        TransitionValuesMaps endValues = transition.endValues;
        // Works on copies, so that removing matched entries leaves transition.startValues and
        // endValues intact; whatever remains in these copies is unmatched.
        ArrayMap unmatchedStart = new ArrayMap((ArrayMap) startValues.viewValues);
        ArrayMap unmatchedEnd = new ArrayMap((ArrayMap) endValues.viewValues);
        // The order of strategies matters, because a pair matched by an earlier strategy is
        // removed from the copies and later strategies skip it; with an order of instance and then
        // id, a view present in both captures is paired by instance and never by id.
        for (int matchIndex = 0; matchIndex < transition.matchOrder.length; matchIndex++) {
            switch (transition.matchOrder[matchIndex]) {
                case 1: {
                    // Match by view instance
                    for (int i = unmatchedStart.size() - 1; i >= 0; i--) {
                        View view = (View) unmatchedStart.keyAt(i);
                        if (view != null && transition.isValidTarget(view)) {
                            // The end entry leaves unmatchedEnd as soon as it is looked up, even
                            // if its view then fails isValidTarget, so that entry is not listed
                            // later as an unmatched end.
                            TransitionValues end = (TransitionValues) unmatchedEnd.remove(view);
                            if (end != null && transition.isValidTarget(end.view)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.removeAt(i);
                                transition.startValuesList.add(start);
                                transition.endValuesList.add(end);
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    // Match by name
                    SimpleArrayMap startNames = (ArrayMap) startValues.nameValues;
                    ArrayMap endNames = (ArrayMap) endValues.nameValues;
                    int size = startNames.size();
                    for (int i = 0; i < size; i++) {
                        View startView = (View) startNames.valueAt(i);
                        if (startView != null && transition.isValidTarget(startView)) {
                            View endView = (View) endNames.get(startNames.keyAt(i));
                            if (endView != null && transition.isValidTarget(endView)) {
                                // Lookups go through the unmatched copies, so a view that an
                                // earlier strategy already paired yields null and is skipped.
                                TransitionValues start = (TransitionValues) unmatchedStart.get(startView);
                                TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // Match by view id
                    SparseArray startIds = (SparseArray) startValues.idValues;
                    SparseArray endIds = (SparseArray) endValues.idValues;
                    int size = startIds.size();
                    for (int i = 0; i < size; i++) {
                        View startView = (View) startIds.valueAt(i);
                        if (startView != null && transition.isValidTarget(startView)) {
                            View endView = (View) endIds.get(startIds.keyAt(i));
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.get(startView);
                                TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    // Match by item id
                    LongSparseArray startItemIds = (LongSparseArray) startValues.itemIdValues;
                    int size = startItemIds.size();
                    for (int i = 0; i < size; i++) {
                        View startView = (View) startItemIds.valueAt(i);
                        if (startView != null && transition.isValidTarget(startView)) {
                            // The item ids are long keys, looked up in the end capture to find the
                            // matching view.
                            long itemId = startItemIds.keyAt(i);
                            View endView = (View) ((LongSparseArray) endValues.itemIdValues).get(itemId);
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.get(startView);
                                TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Leftover start values are paired with a null end, and in the next loop leftover end
        // values with a null start; this keeps both lists the same length and aligned by index, so
        // three pairs, one lone start and two lone ends give lists of six entries each.
        for (int i = 0; i < unmatchedStart.size(); i++) {
            TransitionValues start = (TransitionValues) unmatchedStart.valueAt(i);
            if (transition.isValidTarget(start.view)) {
                transition.startValuesList.add(start);
                transition.endValuesList.add(null);
            }
        }
        for (int i = 0; i < unmatchedEnd.size(); i++) {
            TransitionValues end = (TransitionValues) unmatchedEnd.valueAt(i);
            if (transition.isValidTarget(end.view)) {
                transition.endValuesList.add(end);
                transition.startValuesList.add(null);
            }
        }

        // Cancel or drop running animators on this window whose values changed
        ArrayMap runningAnimators = Transition.getRunningAnimators();
        int animatorCount = runningAnimators.size();
        WindowId windowId = sceneRoot.getWindowId();
        // Walks backwards because remove() may drop entries during the loop.
        for (int i = animatorCount - 1; i >= 0; i--) {
            Animator animator = (Animator) runningAnimators.keyAt(i);
            if (animator != null) {
                AnimationInfo info = (AnimationInfo) runningAnimators.get(animator);
                if (info != null) {
                    View view = info.view;
                    // Only animators with a view on this same window are checked against the new
                    // values.
                    if (view != null && windowId.equals(info.windowId)) {
                        TransitionValues newStart = transition.getTransitionValues(view, true);
                        TransitionValues newEnd = transition.getMatchedTransitionValues(view, true);
                        // When neither lookup finds values for the view, it falls back to the raw
                        // end value captured for it.
                        if (newStart == null && newEnd == null) {
                            newEnd = (TransitionValues) ((ArrayMap) transition.endValues.viewValues).get(view);
                        }
                        if (newStart != null || newEnd != null) {
                            Transition animatorTransition = info.transition;
                            // If the values changed, an animator that has not started yet is
                            // dropped from the map, and one already started is cancelled.
                            if (animatorTransition.isTransitionRequired(info.values, newEnd)) {
                                animatorTransition.getRootTransition();
                                if (!animator.isRunning() && !animator.isStarted()) {
                                    runningAnimators.remove(animator);
                                } else {
                                    animator.cancel();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Receives both full capture maps and the paired lists, and runAnimators then starts
        // whatever createAnimators produced.
        transition.createAnimators(sceneRoot, transition.startValues, transition.endValues,
                transition.startValuesList, transition.endValuesList);
        transition.runAnimators();

        return true;
    }

    /**
     * Removes both registrations, so that whichever of the two callbacks fires first leaves no
     * listener behind.
     */
    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    /**
     * Attaching needs no work; only detaching before the first draw changes the outcome.
     */
    @Override
    public final void onViewAttachedToWindow(View v) {

    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Dropping the pending entry makes a pre-draw that still arrives return early; the running
        // transitions paused at begin time are resumed, and clearValues(true) discards the values
        // captured with the same flag when the transition began.
        removeListeners();
        TransitionManager.sPendingTransitions.remove(sceneRoot);
        final ArrayList<Transition> runningTransitions =
                TransitionManager.getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                runningTransition.resume(sceneRoot);
            }
        }
        transition.clearValues(true);
    }
}
