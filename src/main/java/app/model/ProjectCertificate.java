/*
 * Pairs a project id and a zone id with an operational certificate key pair, and only the
 * certificate can be read through a getter.
 */
package app.model;

public final class ProjectCertificate
{
  private final long projectId;
  private final long zoneId;
  
  private final CertificateKeyPair operationalCertificate;
  
  
  public ProjectCertificate(
    final long projectId,
    final long zoneId,
    final CertificateKeyPair operationalCertificate )
  {
    this.projectId = projectId;
    this.zoneId = zoneId;
    this.operationalCertificate = operationalCertificate;
  }
  
  public CertificateKeyPair getOperationalCertificate()
  {
    return operationalCertificate;
  }
}
