/*
 * Fills the placeholders of a command specification from a key-to-value map. It returns a copy
 * with the new command and the same BLE service and characteristic.
 */
package app.configuration2;

import app.core.model.CommandSpecification;
import com.rensabex.talsania.sdk.features.configuration.CommandBuilder;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SpecificationParameterizer {
   private final Map parameters;

   public SpecificationParameterizer(Map parameters) {
      Intrinsics.checkNotNullParameter(parameters, "parameters");
      this.parameters = parameters;
   }

   private final java.lang.String fillTemplate(java.lang.String command) {
      CommandBuilder builder = new CommandBuilder(command);

      Object value;
      for (CommandParameter parameter : (List<CommandParameter>) builder.getArgs()) {
         value = this.parameters.get(parameter.getKey());
         // Missing keys and non-String values both become null, so the parameter receives null
         // rather than a converted value.
         if (!(value instanceof java.lang.String)) {
            value = null;
         }

         parameter.setValue((java.lang.String)value);
      }

      // Built only after every argument has been assigned.
      return builder.build();
   }

   public CommandSpecification parameterize(CommandSpecification specification) {
      Intrinsics.checkNotNullParameter(specification, "specification");
      return specification.copy(this.fillTemplate(specification.getCommand()), specification.getBleService(), specification.getBleCharacteristic());
   }
}
