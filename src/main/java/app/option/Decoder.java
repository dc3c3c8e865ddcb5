/*
 * Decoders report through canHandle whether they accept the data and options, and decode builds a
 * Glide Resource at the requested size.
 */
package app.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface Decoder {
    boolean canHandle(Object data, Options options) throws IOException;

    Resource decode(Object data, int width, int height, Options options) throws IOException;
}
