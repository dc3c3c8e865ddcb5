/*
 * Models a project as an immutable value: id, name, description, audit fields, a site CA key pair
 * and a blocking etag. New versions are made with copy or copy$default, never by changing fields.
 * copy$default takes each field either from an existing project or from its own arguments and
 * passes the result to copy, which builds a fresh instance. equals and hashCode agree on the same
 * six fields and both leave out createdAt and siteCa.
 */
package app.model;

import java.util.Date;

public final class Project
{
  private final long id;
  private final String name;
  private final String description;
  private final Date createdAt;
  private final Date updatedAt;
  private final String updatedBy;
  
  private final CertificateKeyPair siteCa;
  
  private final String blockingEtag;
  
  /**
   * Arguments are stored unchecked. name and updatedAt must be non-null for equals and hashCode,
   * while description, updatedBy and blockingEtag may be null.
   */
  public Project(
      final long id,
      final String name,
      final String description,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy,
      final CertificateKeyPair siteCa,
      final String blockingEtag )
  {
    this.id = id;
    this.name = name;
    this.description = description;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.updatedBy = updatedBy;
    this.siteCa = siteCa;
    this.blockingEtag = blockingEtag;
  }
  
  // Copies the project; a value whose bit is set in mask is taken from the project instead of the argument
  public static Project copy$default(
      final Project project,
      final long id,
      final String name,
      final String description,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy,
      final CertificateKeyPair siteCa,
      final String blockingEtag,
      final int mask,
      final Object marker )
  {
    // Example: mask 0x81 sets bits 0x01 and 0x80, so the result keeps the given project's id and
    // blockingEtag and takes the other six values from the arguments. Mask 0 uses all the
    // arguments, and mask 0xFF returns an equal copy of project.
    return project.copy(
      ( mask & 1 ) != 0 ? project.id : id,
      ( mask & 2 ) != 0 ? project.name : name,
      ( mask & 4 ) != 0 ? project.description : description,
      ( mask & 8 ) != 0 ? project.createdAt : createdAt,
      ( mask & 0x10 ) != 0 ? project.updatedAt : updatedAt,
      ( mask & 0x20 ) != 0 ? project.updatedBy : updatedBy,
      ( mask & 0x40 ) != 0 ? project.siteCa : siteCa,
      ( mask & 0x80 ) != 0 ? project.blockingEtag : blockingEtag );
  }
  
  /**
   * Always returns a new instance, even when every argument matches the current fields.
   */
  public Project copy(
      final long id,
      final String name,
      final String description,
      final Date createdAt,
      final Date updatedAt,
      final String updatedBy,
      final CertificateKeyPair siteCa,
      final String blockingEtag )
  {
    return new Project( id, name, description, createdAt, updatedAt, updatedBy, siteCa, blockingEtag );
  }
  
  public String getBlockingEtag()
  {
    return blockingEtag;
  }
  
  public Date getCreatedAt()
  {
    return createdAt;
  }
  
  public String getDescription()
  {
    return description;
  }
  
  public long getId()
  {
    return id;
  }
  
  public String getName()
  {
    return name;
  }
  
  public Date getUpdatedAt()
  {
    return updatedAt;
  }
  
  public String getUpdatedBy()
  {
    return updatedBy;
  }
  
  public CertificateKeyPair getSiteCa()
  {
    return siteCa;
  }
  
  @Override
  public boolean equals( final Object o )
  {
    if( this == o ) {
      return true;
    }
    if( !( o instanceof Project ) ) {
      return false;
    }
    
    final Project project = (Project)o;
    
    // createdAt and siteCa are not compared, so two projects that differ only in those fields are
    // equal. hashCode skips the same two fields, which keeps the two methods consistent.
    if( id != project.id ) {
      return false;
    }
    if( !name.equals( project.name ) ) {
      return false;
    }
    // description, updatedBy and blockingEtag accept null. Null on both sides counts as equal, and
    // null on only one side counts as unequal.
    if( description != null ? !description.equals( project.description ) : project.description != null ) {
      return false;
    }
    if( !updatedAt.equals( project.updatedAt ) ) {
      return false;
    }
    if( updatedBy != null ? !updatedBy.equals( project.updatedBy ) : project.updatedBy != null ) {
      return false;
    }
    return blockingEtag != null ? blockingEtag.equals( project.blockingEtag ) : project.blockingEtag == null;
  }
  
  @Override
  public int hashCode()
  {
    // Long.hashCode gives (int)(id ^ (id >>> 32)). Nullable fields add 0 when null, and each step
    // multiplies by 31 before adding the next field's hash.
    int result = Long.valueOf( id ).hashCode();
    
    result = 31 * result + name.hashCode();
    result = 31 * result + ( description != null ? description.hashCode() : 0 );
    result = 31 * result + updatedAt.hashCode();
    result = 31 * result + ( updatedBy != null ? updatedBy.hashCode() : 0 );
    result = 31 * result + ( blockingEtag != null ? blockingEtag.hashCode() : 0 );
    
    return result;
  }
  
  @Override
  public String toString()
  {
    return "Project(" +
      "id=" + id +
      ", name=" + name +
      ", description=" + description +
      ", createdAt=" + createdAt +
      ", updatedAt=" + updatedAt +
      ", updatedBy=" + updatedBy +
      ", siteCa=" + siteCa +
      ", blockingEtag=" + blockingEtag +
      ")";
  }
}
