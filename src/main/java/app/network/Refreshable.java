/*
 * Single blocking call that deletes the logged-in account and may throw IOException.
 */
package app.network;

public interface Refreshable {
  void deleteCurrentlyLoggedInAccount() throws java.io.IOException;
}
