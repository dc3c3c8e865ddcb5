package app.transfer.stream;

import com.rensabex.talsania.core.Call;

import java.io.InputStream;

/**
 * writeStream takes its data as an InputStream, while readStream takes no input.
 */
public interface StreamWriter {
    Call<InputStream> readStream();

    Call<String> writeStream(InputStream stream);
}
