package app.search;

import app.moxiflickspro.android.network.models.AttributeValues;

import core.UnitValue;
import coroutines.SuspendState;
import lambdas.SuspendBlock;
import results.ResultChecks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetAttributesAction extends SuspendBlock implements Function2 {
    public final AttributesHolder holder;
    public final AttributeValues values;

    public SetAttributesAction(AttributesHolder holder, AttributeValues values, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.values = values;
    }

    // Publishes the attribute values on the holder
    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.checkResult(object);
        // LiveData.setValue must run on the main thread, so this block has to be dispatched there.
        this.holder.attributes.setValue(this.values);
        return UnitValue.VALUE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The scope argument is ignored; only the holder and values are carried into the new
        // instance.
        return new SetAttributesAction(this.holder, this.values, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh instance per call binds each run to its own continuation; the body never
        // suspends, so Unit is always returned.
        SetAttributesAction action = (SetAttributesAction) this.create((CoroutineScope) object, (Continuation) object2);
        UnitValue unit = UnitValue.VALUE;
        action.invokeSuspend(unit);
        return unit;
    }
}
