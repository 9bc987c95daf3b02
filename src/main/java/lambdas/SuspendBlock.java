package lambdas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda's body, as Kotlin compiles one. R is the body's result; a subclass that extends
 * this type raw may implement a raw FunctionN, as compiled lambdas do.
 */
public abstract class SuspendBlock<R> extends SuspendLambda {
    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
