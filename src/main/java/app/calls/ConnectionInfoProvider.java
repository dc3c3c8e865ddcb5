/*
 * Builds Credentials by reading the SDK instance from the shared AtomicReference at call time. It
 * blocks on two SDK calls, one for the current signing key pair and one for the current state. It
 * then pairs that key pair with the certificate from the current project's signing info. The
 * MacAddress overload wraps the address in a ByteString and delegates.
 */
package app.calls;

import app.config.Credentials;
import app.config.CredentialsFactory;
import app.model3.ByteString;
import app.model3.MacAddress;
import app.model3.CertificateKeyPair;
import app.model3.Project;
import app.model3.State;

import com.rensabex.talsania.sdk.TalsaNia;

import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionInfoProvider implements CredentialsFactory {
    private final AtomicReference sdkRef;

    public ConnectionInfoProvider(AtomicReference sdk) {
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        this.sdkRef = sdk;
    }

    @Override // app.config.CredentialsFactory
    public Credentials createCredentials(MacAddress address) {
        return createCredentials(new ByteString(address));
    }

    public Credentials createCredentials(ByteString address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // The reference is read on every call, so a newly set SDK instance is picked up; a null
        // held there fails on the next line with NullPointerException.
        TalsaNia talsaNia = (TalsaNia) this.sdkRef.get();
        CertificateKeyPair certificateKeyPair = (CertificateKeyPair) talsaNia.loadCurrentSigningInfo().execute();
        Project project = ((State) talsaNia.loadCurrentState().execute()).getProject();
        // The certificate stays null when there is no project or the project has no signing info,
        // and Credentials then receives null for it.
        X509Certificate cert = null;
        CertificateKeyPair signingInfo = project != null ? project.getSigningInfo() : null;
        if (signingInfo != null) {
            cert = signingInfo.getCertificate();
        }
        return new Credentials(certificateKeyPair, cert);
    }
}
