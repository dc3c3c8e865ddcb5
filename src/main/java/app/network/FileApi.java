package app.network;

import com.rensabex.talsania.network.models.devicetypes.AuthenticateResponse;

import java.io.InputStream;

/**
 * Every open method except openLog takes an id to select its resource.
 */
public interface FileApi {
  AuthenticateResponse authenticate();
  
  InputStream openLog();
  
  InputStream openConfigFile(String id);
  
  InputStream openFirmware(String id);
  
  InputStream openBackup(String id);
  
  InputStream openImage(String id);
}
