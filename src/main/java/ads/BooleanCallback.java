/*
 * Accepts a Boolean and returns Unit; a null argument throws NullPointerException at getClass.
 */
package ads;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BooleanCallback implements Function1 {
    @Override
    public final Object invoke(Object isAdsUploaded) {
        ((Boolean) isAdsUploaded).getClass();
        return Unit.INSTANCE;
    }
}
