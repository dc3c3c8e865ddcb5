/*
 * Holds integer ids for use elsewhere: a run of fixed hexadecimal literals, then fields copied
 * from R.anim entries. Every field is public static and not final, so none is a compile-time
 * constant, none can serve as a switch case label, and any class can reassign one for every later
 * reader.
 */
package app.resources;

import com.rensabex.talsania.R;

public abstract class AttrIds
{
    /**
     * These literals are written out here, so they keep their values even if aapt numbers
     * resources differently; only the R-backed fields below follow such a change.
     */
    public static int attrSlotA = 0x7F010030;
    public static int attrSlotB = 0x7F010032;
    public static int attrSlotC = 0x7F010033;
    public static int attrSlotD = 0x7F010034;
    public static int attrSlotE = 0x7F010035;
    public static int attrSlotF = 0x7F010036;
    public static int attrSlotG = 0x7F010037;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int backwardEnter = R.anim.backward_enter;
    public static int backwardExit = R.anim.backward_exit;
    public static int backwardPopEnter = R.anim.backward_pop_enter;
    public static int backwardPopExit = R.anim.backward_pop_exit;
    public static int closeExitAnimation = R.anim.close_exit_animation;
    public static int enter = R.anim.enter;
    public static int enterAnimation = R.anim.enter_animation;
    public static int exit = R.anim.exit;
    public static int exitAnimation = R.anim.exit_animation;
    public static int forwardEnter = R.anim.forward_enter;
    public static int forwardExit = R.anim.forward_exit;
    public static int forwardPopEnter = R.anim.forward_pop_enter;
    public static int forwardPopExit = R.anim.forward_pop_exit;
    public static int hold = R.anim.hold;
    public static int holdAnimation = R.anim.hold_animation;
    public static int openEnterAnimation = R.anim.open_enter_animation;
    public static int slideIn = R.anim.slide_in;
    public static int slideOut = R.anim.slide_out;
    public static int stay = R.anim.stay;
}
