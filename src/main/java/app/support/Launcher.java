/*
 * A static bridge to the kotlinx BuildersKt.launch function that applies the mask before making
 * the call.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Launches a coroutine in a scope, with Kotlin's default arguments for Java callers: bit 1 of mask
 * leaves out the context (none added) and bit 2 the start (at once).
 */
public final class Launcher {
    private Launcher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A mask of 1 or 3 replaces the context with EmptyCoroutineContext, while 0 or 2 keeps it.
        // The start is DEFAULT for every mask.
        return BuildersKt.launch(scope, (mask & 1) == 0 ? context : EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
    }
}
