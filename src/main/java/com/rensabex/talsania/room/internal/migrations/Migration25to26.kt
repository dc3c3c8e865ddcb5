/*
 * Upgrades the database from version 25 to 26 so that each project holds a site CA certificate
 * with an encrypted private key, and each project-to-account row holds an operational certificate
 * signed by that CA. migrate loads each project's stored CA, and migrateProject either reuses it,
 * re-encrypting its key through the injected ByteTransform, or generates a fresh self-signed one.
 * Each linked account then either keeps its certificate with a re-encrypted key or gets a new one
 * issued by the CA. A table rebuild then turns empty operational certificates into NULL, all
 * inside one transaction.
 */
package com.rensabex.talsania.room.internal.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.certificates.CertificateFactory2
import app.crypto.getSubjectAttribute
import app.crypto.parseCertificate
import app.crypto.PrivateKeyParser
import com.rensabex.talsania.room.internal.migrations.helpers.AlterTableWithMappings
import crypto.SelfSignedCertificateFactory
import app.logging.logDebugOf
import app.model3.CertificateKeyPair
import app.database.AttributeSourceO
import app.database.OperationalCertificateInfo
import app.crypto2.ByteTransform
import app.storage.toList
import app.db.migrations.TableHelpersKt
import java.math.BigInteger
import java.security.PrivateKey

class Migration25to26(
    private val cryptography: ByteTransform,
) : Migration(25, 26) {

    /**
     * Decrypts the stored bytes with the injected transform before parsing them as a private key;
     * a failure in either step propagates to the caller.
     */
    private fun parseEncryptedPrivateKey(bytes: ByteArray) =
        PrivateKeyParser
            .parsePrivateKey(cryptography.decrypt(bytes))
            .also { it.encoded }

    private fun parsePlainPrivateKey(bytes: ByteArray) =
        PrivateKeyParser
            .parsePrivateKey(bytes)
            .also { it.encoded }

    /**
     * Shared by both certificate builders, so self-signed site CAs and CA-signed user certificates
     * come from the same factory.
     */
    private val certificateFactory = SelfSignedCertificateFactory()

    /**
     * Issues a new operational certificate under issuer and writes it for the account: the
     * certificate bytes plain, the private key encrypted.
     */
    private fun createAndStoreUserCertificate(
        db: SupportSQLiteDatabase,
        projectId: Long,
        accountId: Long,
        issuer: CertificateKeyPair,
    ): CertificateKeyPair {
        val newUserCertificate =
            createUserCertificate(
                issuer = issuer,
            )
        val newUserCertificateBytes = newUserCertificate.certificate.encoded
        val newUserPrivateKeyBytes = newUserCertificate.privateKey.encoded
        updateUserSigning(
            db,
            projectId,
            accountId,
            newUserCertificateBytes,
            cryptography.encrypt(newUserPrivateKeyBytes)
        )
        return newUserCertificate
    }

    private fun migrateProjectWithSiteCa(db: SupportSQLiteDatabase, projectId: Long): CertificateKeyPair {
        val siteCa = createSiteCaCertificate()
        val siteCaBytes = siteCa.certificate.encoded
        val siteCaBytesPrivateKey = siteCa.privateKey.encoded
        updateProjectSigning(
            db,
            projectId,
            siteCaBytes,
            cryptography.encrypt(siteCaBytesPrivateKey),
        )
        // A fresh CA is accepted only when every linked account has an empty certificate and an
        // empty key; an account with either one set reaches the throw, rolling back the whole
        // migration.
        val userSigningInfo = loadUserSigningInfo(db, projectId)
        for ((accountId, userCertificateBytes, userPrivateKeyBytes) in userSigningInfo) {
            if (userCertificateBytes.isEmpty() && userPrivateKeyBytes.isEmpty()) {
                createAndStoreUserCertificate(
                    db,
                    projectId,
                    accountId,
                    siteCa,
                )
            } else {
                throw IllegalStateException("Project signing info is empty, but account connection to the project has signing info!")
            }
        }
        return siteCa
    }

    /**
     * Self-signed CA with a random organisation, serial number 1 and the far-future expiry; its
     * organisation is later copied into each user certificate it issues.
     */
    private fun createSiteCaCertificate(): CertificateKeyPair {
        val organison = MigrationDefaults.randomId()
        val siteCaSerialNumber = BigInteger.ONE
        // Mask 76: no organisational unit, the default start one day back, no issuer.
        return CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
            certificateFactory, "Site CA", organison, null, null, MigrationDefaults.farFutureDate, siteCaSerialNumber, null, 76, null
        )
    }

    /**
     * One random positive integer serves as both common name and serial number; for example 4821
     * gives the name "4821" and serial 4821, with unit "user" and the issuer's organisation.
     */
    private fun createUserCertificate(issuer: CertificateKeyPair): CertificateKeyPair {
        val userCertificateId = MigrationDefaults.randomPositiveInt()
        val userCertificateIdAsString = userCertificateId.toString()
        val userOrganisation = issuer.certificate.getSubjectAttribute("O")
        val userSerialNumber = userCertificateId.toBigInteger()
        // Mask 8: only the start date takes its default (one day back).
        return CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
            certificateFactory, userCertificateIdAsString, userOrganisation, "user", null, MigrationDefaults.farFutureDate, userSerialNumber, issuer, 8, null
        )
    }

    /**
     * Reads every project with its CA certificate and encrypted key columns, in that order, so
     * migrate can destructure each row.
     */
    private fun loadProjectSigningInfo(db: SupportSQLiteDatabase): List<SigningInfo> =
        db.query(
            """
        SELECT id, site_ca_certificate, site_ca_encrypted_pk
        FROM projects""".trimIndent()
        ).toList {
            SigningInfo(
                id = getLong(0),
                rawCertificate = getBlob(1),
                rawPrivateKey = getBlob(2),
            )
        }

    /**
     * Same shape as the project query, but id holds the account id of each account linked to
     * projectId.
     */
    private fun loadUserSigningInfo(db: SupportSQLiteDatabase, projectId: Long): List<SigningInfo> =
        db.query(
            """
        SELECT account_id, operational_certificate, operational_encrypted_pk
        FROM project_to_account
        WHERE project_id = ?
        """.trimIndent(),
            arrayOf(projectId)
        ).toList {
            SigningInfo(
                id = getLong(0),
                rawCertificate = getBlob(1),
                rawPrivateKey = getBlob(2),
            )
        }

    /**
     * Normalises an existing account key: it is parsed whether stored plain or encrypted, then
     * written back encrypted beside the unchanged certificate.
     */
    private fun updateUserPrivateKey(
        db: SupportSQLiteDatabase,
        projectId: Long,
        accountId: Long,
        userCertificateBytes: ByteArray,
        userPrivateKeyBytes: ByteArray,
    ) {
        val userPrivateKeyAndroid = parseAccountPrivateKey(userPrivateKeyBytes)
        updateUserSigning(
            db,
            projectId,
            accountId,
            userCertificateBytes,
            cryptography.encrypt(userPrivateKeyAndroid.encoded)
        )
    }

    /**
     * Keeps the project's CA. Accounts with both certificate and key keep them, with the key
     * re-encrypted. Any other account, such as one with a certificate but an empty key, gets a new
     * certificate signed by this CA.
     */
    private fun migrateProjectWithCertificate(
        db: SupportSQLiteDatabase,
        projectId: Long,
        siteCaBytes: ByteArray,
        siteCaBytesPrivateKey: ByteArray,
    ) {
        val siteCa = storeProjectCertificate(db, projectId, siteCaBytes, siteCaBytesPrivateKey)
        val userSigningInfo = loadUserSigningInfo(db, projectId)
        for ((accountId, userCertificateBytes, userPrivateKeyBytes) in userSigningInfo) {
            val hasExistingCertificate =
                userCertificateBytes.isNotEmpty() && userPrivateKeyBytes.isNotEmpty()
            if (hasExistingCertificate) {
                updateUserPrivateKey(
                    db = db,
                    projectId = projectId,
                    accountId = accountId,
                    userCertificateBytes = userCertificateBytes,
                    userPrivateKeyBytes = userPrivateKeyBytes
                )
            } else {
                createAndStoreUserCertificate(
                    db = db,
                    projectId = projectId,
                    accountId = accountId,
                    issuer = siteCa
                )
            }
        }
    }

    private fun migrateProject(
        db: SupportSQLiteDatabase,
        projectId: Long,
        siteCaBytes: ByteArray,
        siteCaBytesPrivateKey: ByteArray,
    ) {
        // Both parts must be non-empty; a certificate without its key counts as missing and leads
        // to a brand-new CA.
        val hasExistingCertificate = siteCaBytes.isNotEmpty() && siteCaBytesPrivateKey.isNotEmpty()
        if (hasExistingCertificate) {
            migrateProjectWithCertificate(db, projectId, siteCaBytes, siteCaBytesPrivateKey)
        } else {
            migrateProjectWithSiteCa(db, projectId)
        }
    }

    private fun storeProjectCertificate(
        db: SupportSQLiteDatabase,
        projectId: Long,
        siteCaBytes: ByteArray,
        siteCaBytesPrivateKey: ByteArray,
    ): CertificateKeyPair {
        val siteCaAndroidPrivateKey = parseProjectPrivateKey(siteCaBytesPrivateKey)
        updateProjectSigning(
            db,
            projectId,
            siteCaBytes,
            cryptography.encrypt(siteCaAndroidPrivateKey.encoded)
        )
        // Pairs the stored certificate with the parsed key, so the caller can sign new user
        // certificates with it.
        return CertificateKeyPair(
            siteCaBytes.parseCertificate(),
            siteCaAndroidPrivateKey
        )
    }

    /**
     * Account keys are tried as plain first; only when that throws is decryption attempted, and if
     * that throws too, its exception propagates and aborts the migration.
     */
    private fun parseAccountPrivateKey(bytes: ByteArray): PrivateKey =
        runCatching {
            parsePlainPrivateKey(bytes)
        }.onFailure {
            logDebugOf(it, "Conversion of account private key unsuccessful, falling back to encrypted conversion")
        }.getOrElse {
            parseEncryptedPrivateKey(bytes)
        }

    /**
     * Reverse order of parseAccountPrivateKey: decryption first, plain parsing as the fallback.
     */
    private fun parseProjectPrivateKey(bytes: ByteArray): PrivateKey =
        runCatching {
            parseEncryptedPrivateKey(bytes)
        }.onFailure {
            logDebugOf(it, "Conversion of project private key unsuccessful, falling back to plain conversion")
        }.getOrElse {
            parsePlainPrivateKey(bytes)
        }

    /**
     * Arguments bind in order to certificate, key, project id and account id, so only the row for
     * that one project-account pair changes.
     */
    private fun updateUserSigning(
        db: SupportSQLiteDatabase,
        projectId: Long,
        accountId: Long,
        userCertificate: ByteArray?,
        userPrivateKey: ByteArray?,
    ) {
        db.execSQL(
            """
    UPDATE project_to_account
    SET operational_certificate = ?, operational_encrypted_pk = ?
    WHERE project_id = ? AND account_id = ?
""",
            arrayOf(userCertificate, userPrivateKey, projectId, accountId),
        )
    }

    private fun updateProjectSigning(
        db: SupportSQLiteDatabase,
        projectId: Long,
        siteCaCertificate: ByteArray?,
        siteCaPrivateKey: ByteArray?,
    ) {
        db.execSQL(
            "UPDATE projects SET site_ca_certificate = ?, site_ca_encrypted_pk = ? WHERE projects.id = ?",
            arrayOf(siteCaCertificate, siteCaPrivateKey, projectId),
        )
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // An exception from any project skips setTransactionSuccessful, so none of the
            // rewritten rows are kept.
            val projectSigningInfo = loadProjectSigningInfo(database)
            for ((
                projectId,
                siteCaBytes,
                siteCaBytesPrivateKey
            ) in projectSigningInfo) {
                migrateProject(database, projectId, siteCaBytes, siteCaBytesPrivateKey)
            }

            val tableHelper =
                TableHelpersKt.asTableHelper(AttributeSourceO.getLightsTable())
            // Keeps the operational certificate only where one is actually stored.
            val operationalCertificateInfo =
                OperationalCertificateInfo(
                    """CASE WHEN
    IFNULL(LENGTH(operational_certificate), 0) > 0 THEN
        operational_certificate
    ELSE
        NULL
END"""
                ).toMap()
            // Rebuilds the table behind tableHelper with the CASE mapping above, for example a
            // NULL or zero-length certificate gives IFNULL(LENGTH(...), 0) = 0 and becomes NULL,
            // while a non-empty one is copied unchanged.
            AlterTableWithMappings.alterTableWithDefaults(
                tableHelper,
                database,
                operationalCertificateInfo, null, null, 12, null
            )

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
