package app.velterel;

import java.io.IOException;

/**
 * Work for VelteRel; any error it throws is passed to onFailure.
 */
public interface FileTask<T> {
   T run() throws IOException;
}
