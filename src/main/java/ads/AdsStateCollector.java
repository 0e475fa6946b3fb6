/*
 * Shared flow collector that passes the body of a successful ad response to the logger and does
 * nothing for error or loading states. A success event's data must be an HttpResult or the cast
 * throws, and a null body is skipped. Any other event type throws NoWhenBranchMatchedException.
 */
package ads;

import state.AdEventLoading;
import state.AdEventSuccess;
import state.AdEventError;
import kotlin.NoWhenBranchMatchedException;
import logging.Logger;

import network.HttpResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdsStateCollector implements FlowCollector {
    /**
     * Created once during class initialization; the collector holds no state, so one instance
     * serves every caller.
     */
    public static final AdsStateCollector INSTANCE;
    static {
        AdsStateCollector collector = new AdsStateCollector();
        INSTANCE = collector;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        if (event instanceof AdEventSuccess) {
            Object data = ((HttpResult) ((AdEventSuccess) event).data).getBody();
            if (data != null) {
                data.toString();
                Logger.log();
            }
        } else if (!(event instanceof AdEventError)
                && !(event instanceof AdEventLoading)) {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
