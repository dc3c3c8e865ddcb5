/*
 * A checked Throwable with no message or cause, so catch (Exception) does not catch it.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.group;

final class GroupResetFailureException extends Throwable {
   public GroupResetFailureException() {
   }
}
