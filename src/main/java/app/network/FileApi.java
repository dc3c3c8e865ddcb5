package app.network;

import com.rensabex.talsania.network.models.devicetypes.AuthenticateResponse;

import java.io.InputStream;

/**
 * Every load method except loadSupportedDevices takes an id to select its resource.
 */
public interface FileApi {
  AuthenticateResponse authenticate();
  
  InputStream loadSupportedDevices() throws java.io.IOException;
  
  InputStream loadFeatureScheme(String id) throws java.io.IOException;
  
  InputStream loadDeviceTypeScheme(String id) throws java.io.IOException;
  
  InputStream loadDeviceTypeSpecificScheme(String id) throws java.io.IOException;
  
  InputStream loadToolScheme(String id) throws java.io.IOException;
}
