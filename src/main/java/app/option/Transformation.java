/*
 * Transforms a Glide Resource to a target width and height and, as a Digestible, can update a
 * digest.
 */
package app.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Digestible {

    Resource transform(Context context, Resource resource, int width, int height);
}
