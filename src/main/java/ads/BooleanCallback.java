package ads;

import function.OneArgFunction;

import kotlin.Unit;

/**
 * Throws ClassCastException for a non-Boolean and NullPointerException for null; otherwise returns
 * Unit.
 */
public final class BooleanCallback implements OneArgFunction {
    @Override
    public final Object invoke(Object isAdsUploaded) {
        ((Boolean) isAdsUploaded).getClass();
        return Unit.INSTANCE;
    }
}
