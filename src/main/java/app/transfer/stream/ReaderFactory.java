/*
 * Hands out one StreamWriter per kind of file: the supported devices file, an avatar at a given
 * path, and four scheme files chosen by a SchemeDefinition.
 */
package app.transfer.stream;

import app.model3.SchemeDefinition;

public interface ReaderFactory {
    StreamWriter supportedDevicesFile();

    StreamWriter avatarFile(String inputFilePath);

    StreamWriter toolSchemeFile(SchemeDefinition schemeDefinition);

    StreamWriter deviceTypeSpecificSchemeFile(SchemeDefinition schemeDefinition);

    StreamWriter featureSchemeFile(SchemeDefinition schemeDefinition);

    StreamWriter deviceTypeSchemeFile(SchemeDefinition schemeDefinition);
}
