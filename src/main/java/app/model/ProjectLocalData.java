/*
 * Holds a project's local data as an immutable value: a name plus creation and update times, tied
 * to a project id. Changes produce new instances through copy or copy$default. equals and hashCode
 * cover all four fields, so equal instances always hash alike and can serve as hash keys.
 */
package app.model;

import java.util.Date;

public final class ProjectLocalData
{
  private final long projectId;
  private final String name;
  private final Date createdAt;
  private final Date updatedAt;
  
  /**
   * name may be null, but createdAt and updatedAt must be non-null, because equals and hashCode
   * call methods on them.
   */
  public ProjectLocalData( long projectId, String name, Date createdAt, Date updatedAt )
  {
    this.projectId = projectId;
    this.name = name;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }
  
  // Copies the data; a value whose bit is set in mask is taken from the data instead of the argument
  public static ProjectLocalData copy$default(
      ProjectLocalData data,
      long projectId,
      String name,
      Date createdAt,
      Date updatedAt,
      int mask,
      Object marker )
  {
    // Example: mask 0x6 sets bits 0x2 and 0x4, so the existing name and createdAt are kept and
    // projectId and updatedAt come from the arguments. Mask 0xF returns an equal copy.
    return data.copy(
      ( mask & 1 ) != 0 ? data.projectId : projectId,
      ( mask & 2 ) != 0 ? data.name : name,
      ( mask & 4 ) != 0 ? data.createdAt : createdAt,
      ( mask & 8 ) != 0 ? data.updatedAt : updatedAt );
  }
  
  public ProjectLocalData copy( long projectId, String name, Date createdAt, Date updatedAt )
  {
    return new ProjectLocalData( projectId, name, createdAt, updatedAt );
  }
  
  public String getName()
  {
    return name;
  }
  
  public long getProjectId()
  {
    return projectId;
  }
  
  public Date getUpdatedAt()
  {
    return updatedAt;
  }
  
  public Date getCreatedAt()
  {
    return createdAt;
  }
  
  @Override
  public boolean equals( Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof ProjectLocalData ) ) {
      return false;
    }
    
    ProjectLocalData that = (ProjectLocalData)o;
    
    if( projectId != that.projectId ) {
      return false;
    }
    // Only name is compared in a null-safe way, and null on both sides counts as equal.
    if( name != null ? !name.equals( that.name ) : that.name != null ) {
      return false;
    }
    if( !createdAt.equals( that.createdAt ) ) {
      return false;
    }
    return updatedAt.equals( that.updatedAt );
  }
  
  @Override
  public int hashCode()
  {
    // Fields are mixed in the same order equals checks them, multiplying by 31 at each step, and a
    // null name adds 0.
    int result = Long.valueOf( projectId ).hashCode();
    result = 31 * result + ( name != null ? name.hashCode() : 0 );
    result = 31 * result + createdAt.hashCode();
    result = 31 * result + updatedAt.hashCode();
    return result;
  }
  
  @Override
  public String toString()
  {
    return "ProjectLocalData(" +
      "projectId=" + projectId +
      ", name=" + name +
      ", createdAt=" + createdAt +
      ", updatedAt=" + updatedAt +
      ")";
  }
}
