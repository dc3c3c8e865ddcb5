package app.network;

public interface Refreshable {
  /**
   * Takes no input and returns nothing, so any effect stays inside the implementer.
   */
  void refresh() throws java.io.IOException;
}
