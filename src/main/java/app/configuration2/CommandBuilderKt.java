/*
 * Wraps a specification's command string in a new CommandBuilder; the BLE service and
 * characteristic are not carried over.
 */
package app.configuration2;

import app.core.model.CommandSpecification;
import com.rensabex.talsania.sdk.features.configuration.CommandBuilder;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommandBuilderKt {
   public static final CommandBuilder toCommandBuilder(CommandSpecification specification) {
      Intrinsics.checkNotNullParameter(specification, "<this>");
      return new CommandBuilder(specification.getCommand());
   }
}
