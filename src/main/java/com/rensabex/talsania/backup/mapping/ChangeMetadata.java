/*
 * Abstract accessors for when a change was made and by whom.
 */
package com.rensabex.talsania.backup.mapping;

import java.util.Date;

public abstract class ChangeMetadata {

    public abstract Date getUpdatedAt();

    public abstract String getUpdatedBy();
}
