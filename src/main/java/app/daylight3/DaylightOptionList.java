package app.daylight3;

import java.util.List;

import app.model2.SolnoTix2;

import kotlin.collections.p_2;

import yi.k_2;

public abstract class DaylightOptionList {
    /**
     * Both options share the given area, with Inactive passed first and Active second.
     */
    public static final List<DaylightState> createOptions(SolnoTix2 solnoTix) {
        k_2.g(solnoTix, "solnoTix");
        return p_2.p(new DaylightState.Inactive(solnoTix), new DaylightState.Active(solnoTix));
    }
}
