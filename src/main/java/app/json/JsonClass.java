/*
 * Runtime-retained annotation whose generateAdapter flag has no default, so every use must set it.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClass {
	public abstract boolean generateAdapter();
}
