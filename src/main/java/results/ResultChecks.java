package results;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the failure that a resumed result carries. */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
