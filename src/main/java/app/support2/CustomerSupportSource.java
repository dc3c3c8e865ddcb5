/*
 * Suspending source of customer support contacts; loading may throw IOException.
 */
package app.support2;

import com.rensabex.talsania.components.models.CustomerSupportItem;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface CustomerSupportSource {

   Object loadContacts(final Continuation<? super List<CustomerSupportItem>> $completion) throws IOException;
}
