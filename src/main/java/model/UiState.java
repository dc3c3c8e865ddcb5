/*
 * Closed set of screen states: four stateless singletons plus ErrorState, which carries an
 * ErrorCause drawn from two singleton causes. The singletons rely on identity comparison, which
 * holds because their private constructors allow exactly one instance each; only ErrorState
 * defines value equality.
 */
package model;

import java.util.Objects;

public interface UiState {
  final class ReadyState implements UiState {
    public static final UiState.ReadyState INSTANCE = new UiState.ReadyState();

    private ReadyState() {}
  }

  final class IdleState implements UiState {
    public static final UiState.IdleState INSTANCE = new UiState.IdleState();

    private IdleState() {}
  }

  final class LoadingState implements UiState {
    public static final UiState.LoadingState INSTANCE = new UiState.LoadingState();

    private LoadingState() {}
  }

  final class EmptyState implements UiState {
    public static final UiState.EmptyState INSTANCE = new UiState.EmptyState();

    private EmptyState() {}
  }

  final class ErrorState implements UiState {
    /**
     * Compared by value in equals, so two ErrorState objects with the same cause singleton are
     * equal.
     */
    private final UiState.ErrorState.ErrorCause cause;

    public ErrorState(UiState.ErrorState.ErrorCause cause) {
      this.cause = cause;
    }

    public final UiState.ErrorState.ErrorCause getCause() {
      return cause;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiState.ErrorState)) {
        return false;
      }
      UiState.ErrorState other = (UiState.ErrorState) o;
      return Objects.equals(cause, other.cause);
    }

    @Override
    public int hashCode() {
      // Requires a non-null cause; a null cause throws here while equals still handles it.
      return cause.hashCode();
    }

    @Override
    public String toString() {
      // Prints as "Error" rather than the class name.
      return "Error(cause=" + cause + ")";
    }

    /**
     * Both causes are singletons with no equals override, so comparing them by identity matches
     * comparing them by value.
     */
    public interface ErrorCause {
      final class NetworkCause implements UiState.ErrorState.ErrorCause {
        public static final UiState.ErrorState.ErrorCause.NetworkCause INSTANCE =
            new UiState.ErrorState.ErrorCause.NetworkCause();

        private NetworkCause() {}
      }

      final class UnknownCause implements UiState.ErrorState.ErrorCause {
        public static final UiState.ErrorState.ErrorCause.UnknownCause INSTANCE =
            new UiState.ErrorState.ErrorCause.UnknownCause();

        private UnknownCause() {}
      }
    }
  }
}
