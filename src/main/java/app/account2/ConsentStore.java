/*
 * Saves four consent choices (emails, troubleshooting, improvements and marketing) in one
 * suspending call that completes with Unit.
 */
package app.account2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentStore {

    public abstract Object saveConsent(final boolean emails, final boolean troubleshooting, final boolean improvements, final boolean marketing, final Continuation<? super Unit> continuation);
}
