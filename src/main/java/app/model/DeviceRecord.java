/*
 * Holds a device entry as an immutable object: its id, the id of the zone it sits in, and creation
 * and last-update details, read only through getters.
 */
package app.model;

import java.util.Date;

public final class DeviceRecord
{
  private final long id;
  private final long zoneId;
  private final Date createdAt;
  private final Date updatedAt;
  private final String updatedBy;
  
  /**
   * Every argument is stored as given, with no null checks, and the Date values are held by
   * reference, not copied.
   */
  public DeviceRecord(
      final long id,
      final long zoneId,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy )
  {
    this.id = id;
    this.zoneId = zoneId;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
  }
  
  public Date getCreatedAt()
  {
    return createdAt;
  }
  
  public long getZoneId()
  {
    return zoneId;
  }
  
  public long getId()
  {
    return id;
  }
  
  public Date getUpdatedAt()
  {
    return updatedAt;
  }
  
  public String getUpdatedBy()
  {
    return updatedBy;
  }
}
