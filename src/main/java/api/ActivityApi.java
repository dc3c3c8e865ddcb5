/*
 * Reads and creates energy reports: composite reports found by group, by zone or by a bare id, and
 * the plain EnergyReport of one light found by its ByteString address. Each method returns a Call,
 * not the value itself.
 */
package api;

import app.model3.ByteString;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CompositeEnergyReport;
import com.rensabex.talsania.core.EnergyReport;
import java.util.Date;
import java.util.List;

/**
 * The energy reports read from the lights of a group.
 */
public interface ActivityApi {
    Call<List<CompositeEnergyReport>> findAllByGroup(long id);

    Call<CompositeEnergyReport> findLastByGroup(long id);

    /**
     * Overloaded: this version pages by offset and limit, and the next one filters by a from/to
     * Date range.
     */
    Call<List<CompositeEnergyReport>> findByGroup(long groupId, int offset, int limit);

    Call<List<CompositeEnergyReport>> findByGroup(long groupId, Date from, Date to);

    Call<CompositeEnergyReport> createGroupEnergyReport(long id, CompositeEnergyReport report);

    Call<EnergyReport> findLastByDevice(ByteString lightMacAddress);

    Call<CompositeEnergyReport> findLastByZone(long id);

    Call<CompositeEnergyReport> find(long id);
}
