package app.network;

import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;
import com.rensabex.talsania.network.models.LoginResponse;

public interface AuthApi {
  LoginResponse login(String username, String password);
  
  /**
   * Takes the same inputs as login, but declares HTTP and unexpected-response failures that
   * callers must handle.
   */
  LoginResponse loginChecked(String username, String password) throws java.io.IOException;
}
