package coroutines;

/** The marker a suspend body returns when it suspends. */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
