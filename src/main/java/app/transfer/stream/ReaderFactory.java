package app.transfer.stream;

import app.model3.SchemeDefinition;

/**
 * Every method yields a StreamWriter. Four of them take a SchemeDefinition and differ only by
 * name.
 */
public interface ReaderFactory {
    StreamWriter createEmpty();

    StreamWriter createFromPath(String inputFilePath);

    StreamWriter createWithLocal(SchemeDefinition schemeDefinition);

    StreamWriter createWithRecord(SchemeDefinition schemeDefinition);

    StreamWriter createWithSource(SchemeDefinition schemeDefinition);

    StreamWriter createWithUpload(SchemeDefinition schemeDefinition);
}
