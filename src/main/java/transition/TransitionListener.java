/*
 * Turns transition lifecycle callbacks into bookkeeping on another transition, held in the
 * transition field, by branching on mode inside each callback; a callback whose mode has no case
 * returns without doing anything.
 */
package transition;

/**
 * Listener attached by a transition set. Mode 0 removes a cancelled transition from the set,
 * mode 1 counts the set's transitions that are still running and mode 2 runs the next
 * transition once the current one ends.
 */
public final class TransitionListener extends TransitionListenerAdapter {
    /**
     * Fixed at construction; the no-argument constructor picks mode 1 and leaves transition null,
     * so transition must be set before any callback arrives.
     */
    public final int mode;
    public Transition transition;

    public TransitionListener() {
        mode = 1;
    }

    public TransitionListener(Transition transition, int mode) {
        this.mode = mode;
        this.transition = transition;
    }

    @Override
    public void onTransitionEnd(Transition endedTransition) {
        switch (mode) {
            case 1: {
                AutoTransition set = (AutoTransition) transition;
                // Decrements first and then compares, so a set with three children ends only on
                // the third end callback; resetting started lets a later start call set.start()
                // again.
                if (--set.currentListeners == 0) {
                    set.started = false;
                    set.end();
                }
                // Detaches after handling one end, so a later end of the same transition can't
                // decrement the count a second time.
                endedTransition.removeListener(this);
                return;
            }
            case 2: {
                // Starts the animators of the held transition once the one before it has ended,
                // which chains the transitions one after another.
                transition.runAnimators();
                endedTransition.removeListener(this);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onTransitionCancel(Transition cancelledTransition) {
        switch (mode) {
            case 0: {
                AutoTransition set = (AutoTransition) transition;
                set.runningChildren.remove(cancelledTransition);
                // Only when no animators remain does the set report cancel and then end, in that
                // order, with ended set between the two notifications.
                if (!set.hasAnimators()) {
                    set.notifyListeners(set, TransitionNotification.ON_CANCEL, false);
                    set.ended = true;
                    set.notifyListeners(set, TransitionNotification.ON_END, false);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onTransitionStart(Transition startedTransition) {
        switch (mode) {
            case 1: {
                AutoTransition set = (AutoTransition) transition;
                // The started flag ensures that only the first child to start calls set.start().
                if (!set.started) {
                    set.start();
                    set.started = true;
                }
                return;
            }
            default:
                return;
        }
    }
}
