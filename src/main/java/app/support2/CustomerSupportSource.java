package app.support2;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface CustomerSupportSource {

   /**
    * Suspending load of support contacts, which may fail with an IOException.
    */
   Object loadContacts(final Continuation $completion) throws IOException;
}
