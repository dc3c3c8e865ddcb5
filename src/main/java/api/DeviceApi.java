package api;

import app.model3.Account;
import app.model3.CertificateKeyPair;
import app.model3.Project;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;
import java.util.List;
import kotlin.Unit;

/**
 * The projects, the accounts connected to them and the signing info each account holds.
 */
public interface DeviceApi {
    Call<Project> findById(long id);

    Call<Project> findUnrestrictedById(long id);

    Call<Project> findByGroup(long groupId);

    Call<List<Project>> all();

    CancellableTask observeAll();

    CancellableTask observe(long id);

    Call<Project> add(Project project);

    Call<Project> update(Project project);

    Call<Unit> remove(long id);

    Call<List<Account>> findAccounts(long projectId);

    Call<Unit> connectAccount(long id, long accountId, CertificateKeyPair signingInfo);

    Call<Unit> disconnectAccount(long id, long accountId);

    Call<CertificateKeyPair> findAccountSigningInfo(long id, long accountId);

    Call<Unit> removeNonSharedProjectsForAccount(long accountId);

    /** The name the backup code (backup/ext/LocalPipeExt) looks a project up by. */
    default Call<Project> getProjectByLocalId(long id) { return findById(id); }
}
