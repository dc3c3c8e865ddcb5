package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
	public abstract String name() default "\u0000";
	public abstract boolean ignore() default false;
}
