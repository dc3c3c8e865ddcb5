package app.network;

import com.rensabex.talsania.network.models.devicetypes.AuthenticateResponse;

import java.io.InputStream;

/**
 * Every open method except openLog takes an id to select its resource.
 */
public interface FileApi {
  AuthenticateResponse authenticate();
  
  InputStream openLog() throws java.io.IOException;
  
  InputStream openConfigFile(String id) throws java.io.IOException;
  
  InputStream openFirmware(String id) throws java.io.IOException;
  
  InputStream openBackup(String id) throws java.io.IOException;
  
  InputStream openImage(String id) throws java.io.IOException;
}
