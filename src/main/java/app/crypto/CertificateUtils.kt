/*
 * Creates, reissues, parses and prints X.509 certificates with P-256 EC keys through the Bouncy
 * Castle provider. createCertificate generates a fresh key pair, builds a subject name and hands
 * it to newCertificateBuilder. That builder either self-signs or takes the issuer name from a
 * signer certificate, and the result is signed with SHA256withECDSA and converted back to a JCA
 * certificate. reissueCertificate uses the same builder but copies every extension from an
 * existing certificate. Subject and issuer attributes are read by splitting the distinguished-name
 * string on commas and equals signs.
 */
@file:JvmName("CertificateUtils")

package app.crypto

import com.rensabex.crypto.getBouncyCastleProvider
import com.rensabex.talsania.core.utils.bytesToHex
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.interfaces.ECPrivateKey
import org.bouncycastle.jce.spec.ECNamedCurveSpec
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.PrintStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date

/**
 * Parses a single encoded certificate through the provider's CertificateFactory.
 */
fun ByteArray.parseCertificate() =
	decodeCertificate(this)

private fun decodeCertificate(bytes: ByteArray) =
	readCertificate(ByteArrayInputStream(bytes))

fun createCertificate(commonName: String, organization: String?, organizationalUnit: String?, validFrom: Date, validUntil: Date, serialNumber: BigInteger, issuer: Pair<X509Certificate, PrivateKey>?): Pair<X509Certificate, ECPrivateKey>
{
	// Organization falls back to the issuer's subject O value, then to the common name. For
	// example, with no organization and an issuer subject "O=X,CN=Root", org becomes "X".
	val org = organization ?: issuer?.let { findSubjectAttribute(it.first, "O") } ?: commonName
	val keyPair = generateEcKeyPair()
	// OU appears only when given. For example, org "A", no OU and CN "B" give "O=A,CN=B".
	val dn = X500Name("O=$org," + (if (organizationalUnit != null) "OU=$organizationalUnit," else "") + "CN=$commonName")
	// Basic constraints are marked critical, with the CA flag true only when there is no issuer.
	// Self-signed results are therefore CA certificates and issued ones are not.
	val build = newCertificateBuilder(dn, serialNumber, validFrom, validUntil, keyPair.public, issuer?.first, listOf("2.5.29.19" to BasicConstraints(issuer == null)), listOf())
	// The signing key is the issuer's private key when an issuer is given, otherwise the new key.
	// The cast requires that key to implement Bouncy Castle's ECPrivateKey interface.
	val certificate = build.build(JcaContentSignerBuilder("SHA256withECDSA")
		.build((issuer?.second ?: keyPair.private) as ECPrivateKey)).toX509Certificate()

	// The returned private key is always the newly generated one, never the signer's.
	return certificate to keyPair.private as ECPrivateKey
}

private fun newCertificateBuilder(
	name: X500Name,
	serialNumber: BigInteger,
	validFrom: Date,
	validUntil: Date,
	key: PublicKey,
	certificate: X509Certificate?,
	critical: List<Pair<String, ASN1Encodable>>,
	nonCritical: List<Pair<String, ASN1Encodable>>)
		: JcaX509v3CertificateBuilder
{
	// With a signer certificate, its subject becomes the issuer name; without one, subject and
	// issuer are the same name.
	val builder = if (certificate != null)
		JcaX509v3CertificateBuilder(certificate, serialNumber, validFrom, validUntil, name, key) else
		JcaX509v3CertificateBuilder(name, serialNumber, validFrom, validUntil, name, key)

	// Each string is parsed as a dotted OID, so a malformed OID throws before anything is built.
	for (extension in critical)
		builder.addExtension(ASN1ObjectIdentifier(extension.first), true, extension.second)

	for (extension in nonCritical)
		builder.addExtension(ASN1ObjectIdentifier(extension.first), false, extension.second)

	return builder
}

fun X509Certificate.getIssuerOrganization(): String?
{
	// Splits the name into key/value pairs and returns the first O value, or null if there is
	// none. For example, "CN=B,O=A" gives [["CN","B"],["O","A"]] and so "A".
	return issuerX500Principal.name
		?.split(",")
		?.map { it.split("=") }
		?.firstOrNull { (it.count() > 1) && it[0] == "O" }
		?.getOrNull(1)
}

fun findSubjectAttribute(certificate: X509Certificate, field: String): String?
{
	// The field is compared exactly, so it must match case and any spacing the name string
	// carries.
	return certificate.subjectDN.name
		?.split(",")
		?.map { it.split("=") }
		?.firstOrNull { (it.count() > 1) && it[0] == field }
		?.getOrNull(1)
}

fun generateEcKeyPair(): KeyPair
{
	val curveName = "secp256r1"
	val parameterSpec = SECNamedCurves.getByName(curveName)
	val keyPairGenerator = KeyPairGenerator.getInstance("EC", getBouncyCastleProvider())
	// Parameters looked up as secp256r1 are wrapped under prime256v1, another name for the same
	// curve.
	val curveSpec = ECNamedCurveSpec(
		"prime256v1",
		parameterSpec.curve,
		parameterSpec.g,
		parameterSpec.n,
		parameterSpec.h,
		parameterSpec.seed)

	keyPairGenerator.initialize(curveSpec)
	return keyPairGenerator.generateKeyPair()
}

fun X509Certificate.printCertificate()
{
	writeCertificateDetails(this)
}

fun reissueCertificate(certificate: X509Certificate, signer: X509Certificate, privateKey: PrivateKey, key: PublicKey?, commonName: String?, organization: String?, organizationalUnit: String?, validFrom: Date?, validUntil: Date?, serialNumber: BigInteger?): X509Certificate
{
	// Each override wins over the existing subject value. An attribute null in both is left out of
	// the new name, which is always ordered O, OU, CN.
	val o = certificate.getSubjectAttribute("O").let { organization ?: it }
	val uo = certificate.getSubjectAttribute("OU").let { organizationalUnit ?: it }
	val cn = certificate.getSubjectAttribute("CN").let { commonName ?: it }
	val dn = X500Name(
		listOfNotNull(
			o.takeIf { it != null }?.let { "O=$it" },
			uo.takeIf { it != null }?.let { "OU=$it" },
			cn.takeIf { it != null }?.let { "CN=$it" })
			.joinToString(","))
	// Every other null argument falls back to the source certificate's value, and the signer's
	// subject becomes the issuer.
	val build = newCertificateBuilder(dn, serialNumber ?: certificate.serialNumber, validFrom ?: certificate.notBefore, validUntil ?: certificate.notAfter, key ?: certificate.publicKey, signer, listOf(), listOf())

	// Extensions keep their criticality. A fresh holder of the source certificate is created for
	// each copied extension.
	for (extension in certificate.criticalExtensionOIDs)
		build.copyAndAddExtension(ASN1ObjectIdentifier(extension), true, JcaX509CertificateHolder(certificate))

	for (extension in certificate.nonCriticalExtensionOIDs)
		build.copyAndAddExtension(ASN1ObjectIdentifier(extension), false, JcaX509CertificateHolder(certificate))

	// The new certificate is signed with the given key, which must be an EC key for
	// SHA256withECDSA.
	return build.build(JcaContentSignerBuilder("SHA256withECDSA").build(privateKey)).toX509Certificate()
}

fun X509Certificate.getSubjectAttribute(field: String): String?
{
	return findSubjectAttribute(this, field)
}

private fun writeCertificateDetails(certificate: X509Certificate, stream: PrintStream = System.out)
{
	val cert = certificate
	// The SHA-1 digest of the DER encoding serves as the printed thumbprint.
	val thumb = MessageDigest.getInstance("SHA-1").digest(cert.encoded)
	stream.println("Subject: " + cert.subjectDN)
	stream.println("Issuer: " + cert.issuerDN)
	stream.println("Version: " + cert.version)
	stream.println("Valid date: " + cert.notBefore)
	stream.println("Expiry date: " + cert.notAfter)
	stream.println("Thumbprint: " + thumb.bytesToHex())
	stream.println("Serial number: " + cert.serialNumber)

	stream.println("Format: " + cert.publicKey.format)

	// Holds the encoded public key, which is printed as hex.
	val verSerialNum = cert.publicKey.encoded
	stream.println("Public key format: " + verSerialNum.bytesToHex())
	val rawData = cert.encoded
	stream.println("Raw data length: " + rawData.size)

	val noncritical = cert.nonCriticalExtensionOIDs
	val critical = cert.criticalExtensionOIDs
	// Each value is the DER-encoded OCTET STRING from getExtensionValue, shown as hex.
	if (!critical.isNullOrEmpty())
	{
		println("Critical extensions:")
		for (oid in critical)
		{
			val extension = cert.getExtensionValue(oid)
			println("$oid => ${extension.bytesToHex()}")
		}
	}
	if (!noncritical.isNullOrEmpty())
	{
		println("Noncritical extensions:")
		for (oid in noncritical)
		{
			val extension = cert.getExtensionValue(oid)
			println("$oid => ${extension.bytesToHex()}")
		}
	}
}

private fun X509CertificateHolder.toX509Certificate(): X509Certificate
{
	// Turns the Bouncy Castle holder into a JCA X509Certificate using the same provider.
	return JcaX509CertificateConverter().setProvider(getBouncyCastleProvider()).getCertificate(this)
}

private fun readCertificate(stream: InputStream): X509Certificate
{
	// Reads one certificate from the stream and throws CertificateException on malformed input.
	val cf = CertificateFactory.getInstance("X.509", getBouncyCastleProvider())
	return cf.generateCertificate(stream) as X509Certificate
}
