package api;

import model.Query;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CompositeEnergyReport;
import java.util.Date;

public interface ActivityApi {
    Call deleteActivity(long id);

    Call setActivityTime(long id, int value, int end);

    Call setActivityPolicy(long id, CompositeEnergyReport sensor);

    Call createActivity(Query request);

    Call startActivity(long id);

    /**
     * The range is given as two Date bounds, while setActivityTime takes two int values.
     */
    Call getActivityRange(long id, Date start, Date end);

    Call stopActivity(long id);

    Call getActivity(long value);
}
