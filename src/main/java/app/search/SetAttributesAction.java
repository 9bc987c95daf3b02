/*
 * Captures a holder and attribute values and, when run as a two-argument coroutine body, stores
 * the values in the holder's attributes. create binds the same pair to a new continuation, and
 * invoke creates and runs it.
 */
package app.search;

import app.moxiflickspro.android.network.models.AttributeValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetAttributesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttributesHolder holder;
    public final AttributeValues values;

    public SetAttributesAction(AttributesHolder holder, AttributeValues values, Continuation continuation) {
        // The arity of 2 matches Function2.
        super(2, continuation);
        this.holder = holder;
        this.values = values;
    }

    // Publishes the attribute values on the holder
    @Override
    public final Object invokeSuspend(Object object) {
        // If the resumed result is a failure, its exception is rethrown before the holder is
        // touched.
        ResultKt.throwOnFailure(object);
        this.holder.attributes.setValue(this.values);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SetAttributesAction(this.holder, this.values, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // create ignores the first argument, and the second must be a Continuation or this cast
        // throws.
        SetAttributesAction action = (SetAttributesAction) this.create(object, (Continuation) object2);
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
