/*
 * Contract exposing a device and a status, both typed as Object so each implementer can return a
 * narrower type.
 */
package app.model2;

public interface Commissionable {
    Object getDevice();

    Object getStatus();
}
