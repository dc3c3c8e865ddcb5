/*
 * Groups a project with its sync metadata list, its list of incomplete devices and optional local
 * data into one immutable value. equals and hashCode combine all four parts. Two aggregates match
 * only when the parts' own equals methods agree and both lists hold equal elements in the same
 * order.
 */
package app.model;

import java.util.List;

public final class FullProject
{
  private final Project project;
  private final List<IotBackupProjectMetadata> syncMetadata;
  private final List<IotBackupIncompleteDevice> incompleteDevices;
  private final ProjectLocalData localData;
  
  /**
   * No argument is checked or copied. The project and both lists must be non-null for equals and
   * hashCode to work, while localData may be null.
   */
  public FullProject(
    Project project,
    List<IotBackupProjectMetadata> syncMetadata,
    List<IotBackupIncompleteDevice> incompleteDevices,
    ProjectLocalData localData )
  {
    this.project = project;
    this.syncMetadata = syncMetadata;
    this.incompleteDevices = incompleteDevices;
    this.localData = localData;
  }
  
  public List<IotBackupIncompleteDevice> getIncompleteDevices()
  {
    return incompleteDevices;
  }
  
  public ProjectLocalData getLocalData()
  {
    return localData;
  }
  
  public Project getProject()
  {
    return project;
  }
  
  public List<IotBackupProjectMetadata> getSyncMetadata()
  {
    return syncMetadata;
  }
  
  @Override
  public boolean equals( Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof FullProject ) ) {
      return false;
    }
    
    FullProject that = (FullProject)o;
    
    if( !project.equals( that.project ) ) {
      return false;
    }
    if( !syncMetadata.equals( that.syncMetadata ) ) {
      return false;
    }
    if( !incompleteDevices.equals( that.incompleteDevices ) ) {
      return false;
    }
    // localData is the only part that may be null. Two nulls are equal, and null against a
    // non-null value is unequal whichever side holds the null.
    return localData != null ? localData.equals( that.localData ) : that.localData == null;
  }
  
  @Override
  public int hashCode()
  {
    int result = project.hashCode();
    result = 31 * result + syncMetadata.hashCode();
    result = 31 * result + incompleteDevices.hashCode();
    // A null localData adds 0, so the hash stays defined in the one null case that equals allows.
    result = 31 * result + ( localData != null ? localData.hashCode() : 0 );
    return result;
  }
  
  @Override
  public String toString()
  {
    return "FullProject(" +
      "project=" + project +
      ", syncMetadata=" + syncMetadata +
      ", incompleteDevices=" + incompleteDevices +
      ", localData=" + localData +
      ")";
  }
}
