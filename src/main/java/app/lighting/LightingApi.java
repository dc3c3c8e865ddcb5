/*
 * Joins the five lighting interfaces into one type and adds no members.
 */
package app.lighting;

public interface LightingApi extends ControlOperations, GroupQuery, LightStateSource, LightUpdater, CallbackOperations {

}
