/*
 * Builds a local Project from a CloudProject and fills missing values with fallbacks. A signing
 * key pair is issued through the certificate issuer when the cloud project has none, and missing
 * dates fall back to the update time or the current time. The two-argument and four-argument forms
 * both end in the three-argument form, with a null name when the name is omitted.
 */
package app.backup3;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.certificates.CertificateFactory2;
import app.cloud.CloudProject;
import app.configuration4.CertificateIssuer;
import app.model3.CertificateKeyPair;
import app.model3.Project;
import app.model3.ResourceId;

public abstract class ProjectFactory {
    public static final Project createProject(CloudProject cloudProject, CertificateFactory2 security, String name) {
        Intrinsics.checkNotNullParameter(cloudProject, "<this>");
        Intrinsics.checkNotNullParameter(security, "security");

        ResourceId id = cloudProject.getId();
        String projectName = cloudProject.getName();
        String description = cloudProject.getDescription();

        CertificateKeyPair providedKeyPair = cloudProject.getSigningInfo();
        // A new site CA key pair is created from security only when the cloud project carries no
        // signing info; otherwise the provided pair is used as is.
        CertificateKeyPair keyPair = providedKeyPair == null
                ? CertificateIssuer.instance.createSiteCa(security)
                : providedKeyPair;

        List candidates = cloudProject.getIncompleteDevices();

        Date createdAt = cloudProject.getCreatedAt();
        Date creationDate = createdAt;
        // Creation time falls back first to the update time, then to now. For example, a null
        // createdAt with updatedAt set gives a creationDate equal to updatedAt.
        if (createdAt == null) {
            Date alternative = cloudProject.getUpdatedAt();
            creationDate = alternative != null ? alternative : new Date();
        }

        Date updatedDate = cloudProject.getUpdatedAt();
        // The update time falls back straight to now. With both dates null, each field gets its
        // own new Date, so the two can differ slightly.
        Date updatedFallback = updatedDate != null ? updatedDate : new Date();
        String updatedByValue = cloudProject.getUpdatedBy();

        // The second argument is always null and the tenth always false; the optional name is
        // passed last.
        return new Project(
                id,
                null,
                projectName,
                description,
                keyPair,
                candidates,
                creationDate,
                updatedFallback,
                updatedByValue,
                false,
                name);
    }

    /**
     * The form with the name omitted, as Kotlin callers write it: the name is null.
     */
    public static Project createProject(CloudProject cloudProject, CertificateFactory2 security) {
        return createProject(cloudProject, security, null);
    }

    public static Project createProject$default(CloudProject cloudProject, CertificateFactory2 certificateFactory, String projectName, int mask, Object modifiers) {
        // Bit 2 of the mask marks the name as omitted. A mask of 2 sends a null name whatever
        // projectName held, while 0 keeps it; other bits and modifiers have no effect.
        if ((mask & 2) != 0) {
            projectName = null;
        }
        return createProject(cloudProject, certificateFactory, projectName);
    }
}
