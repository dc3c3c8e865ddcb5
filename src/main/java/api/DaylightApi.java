package api;

import model.Query;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.SolnoTix;

/**
 * Areas are addressed by long id, except createArea, which takes the SolnoTix itself, and
 * getDaylight, which takes a Query.
 */
public interface DaylightApi {
    Call disableDaylight(long id);

    Call enableDaylight(long id);

    Call setSolnoTix(long gatewayId, SolnoTix solnoTix);

    Call updateAreaSettings(long id, Query request);

    Call updateArea(long id, SolnoTix sensor);

    Call deleteArea(long value);

    Call setAreaSettings(long id, Query area);

    Call setEnd(long id, long value);

    Call setStart(long id, long value);

    Call createArea(SolnoTix sensor);

    Call getDaylight(Query gateway);
}
