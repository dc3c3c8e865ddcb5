/*
 * Puts a diff-exporting wrapper around an ExportOperations. withDiffExport hands the operations, a
 * NodeTree and a NodeDefinitionProvider to DiffExportCallFactory and returns it in their place.
 */
package app.export;

import com.rensabex.talsania.iot.backup.export.DiffExportCallFactory;
import com.rensabex.talsania.iot.backup.export.NodeDefinitionProvider;

import app.model3.NodeTree;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExportCallFactories {
   /**
    * operations and definitionProvider are null-checked; nodeTree is passed on as given.
    */
   public static final ExportOperations withDiffExport(ExportOperations operations, NodeTree nodeTree, NodeDefinitionProvider definitionProvider) {
      Intrinsics.checkNotNullParameter(operations, "<this>");
      Intrinsics.checkNotNullParameter(definitionProvider, "definitionProvider");
      return new DiffExportCallFactory(operations, nodeTree, definitionProvider);
   }
}
