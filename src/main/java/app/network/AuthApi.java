package app.network;

import com.rensabex.talsania.network.common.HttpException;
import com.rensabex.talsania.network.common.UnexpectedResponseException;
import com.rensabex.talsania.network.models.LoginResponse;

public interface AuthApi {
  LoginResponse login(String username, String password);
  
  /**
   * Exchanges the user's refresh token for new tokens, and declares HTTP and unexpected-response
   * failures that callers must handle.
   */
  LoginResponse refreshLogin(String username, String refreshToken) throws java.io.IOException;
}
