/*
 * Holds integer attribute ids in arrays, small index constants, and copies of string and styleable
 * ids from the app's generated R class. Every field is public, static and not final, so any code
 * can reassign it. Nothing here reads or checks them; they only take their values when the class
 * is initialized.
 */
package app.resources;

import com.rensabex.talsania.R;

// Attribute resource id arrays and the index constants that go with them.
public abstract class ResourceIds {
    /**
     * Each slot, step and level constant holds a value from 0 to 5. Used as a position in one of
     * these arrays, it must stay below that array's length, or reading it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int slotA = 0;
    /**
     * Every array here lists its ids in ascending order, with no repeats inside an array.
     */
    public static int[] attrIdsA = { 2130904001, 2130904002 };
    public static int slotB = 0;
    public static int[] attrIdsB = { 2130903510, 2130903529, 2130904172, 2130904173, 2130904259, 2130904273 };
    /**
     * Nothing in this class ties a given constant to a given array.
     */
    public static int slotC = 0;
    public static int stepC = 1;
    public static int levelD = 1;
    public static int[] attrIdsD = { 2130903987, 2130903988, 2130903989, 2130903990 };
    public static int slotE = 0;
    public static int levelE = 2;
    public static int levelF = 3;
    public static int stepF = 1;
    public static int levelG = 4;
    public static int stepG = 2;
    public static int levelH = 5;
    public static int stepH = 3;
    public static int[] attrIdsI = { 2130903992, 2130903993, 2130903994, 2130903995 };
    public static int slotJ = 0;
    public static int stepK = 1;
    public static int stepL = 2;
    public static int stepM = 3;
    public static int[] attrIdsN = { 2130903985, 2130903991, 2130903996, 2130903999, 2130904003 };
    public static int[] attrIdsO = { 2130903997, 2130904005, 2130904006 };
    public static int slotP = 0;
    public static int stepQ = 1;
    public static int stepR = 2;
    /**
     * Shares three values with attrIdsN but is a separate array object, so changing an element of
     * one leaves the other unchanged.
     */
    public static int[] attrIdsS = { 2130903985, 2130903986, 2130903991, 2130903996, 2130903998, 2130904000 };
    public static int slotT = 0;
    public static int stepU = 1;
    public static int stepV = 2;
    public static int stepW = 3;
    public static int stepX = 4;
    public static int stepY = 5;
    /**
     * A one-element array, so the only valid index into it is 0.
     */
    public static int[] attrIdsZ = { 2130904004 };
    /**
     * The longest array. Like the others, its ids run in ascending order, and any code holding the
     * reference can rewrite its elements.
     */
    public static int[] attrIdsLarge = { 2130903176, 2130903177, 2130903178, 2130903179, 2130903190, 2130903209, 2130903210, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903232, 2130903233, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903270, 2130903271, 2130903305, 2130903564, 2130903685, 2130903686, 2130903687, 2130903870, 2130903871, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886, 2130903887, 2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903893, 2130903894, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899, 2130903900, 2130903901, 2130903902, 2130903903, 2130903904, 2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903919, 2130903920, 2130903921, 2130903922, 2130903923, 2130903924, 2130903925, 2130903926, 2130904011, 2130904012, 2130904145, 2130904146, 2130904147, 2130904148, 2130904306, 2130904331, 2130904332, 2130904333, 2130904334, 2130904335, 2130904336, 2130904337, 2130904339, 2130904341, 2130904342, 2130904344, 2130904345, 2130904346, 2130904347, 2130904348, 2130904349, 2130904350, 2130904353, 2130904354, 2130904355, 2130904356, 2130904357, 2130904358, 2130904359, 2130904360, 2130904361, 2130904362, 2130904363, 2130904364, 2130904365, 2130904366, 2130904370, 2130904371, 2130904372, 2130904373, 2130904374, 2130904375, 2130904376, 2130904377, 2130904378, 2130904379, 2130904380, 2130904381, 2130904382, 2130904383, 2130904384, 2130904385, 2130904386, 2130904387, 2130904388, 2130904389, 2130904390, 2130904391, 2130904392, 2130904393, 2130904394, 2130904395, 2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402, 2130904403, 2130904404, 2130904405, 2130904406, 2130904407, 2130904408, 2130904409, 2130904410, 2130904411, 2130904412, 2130904413, 2130904414, 2130904415, 2130904416, 2130904417, 2130904418, 2130904419, 2130904420, 2130904421, 2130904422, 2130904423, 2130904424, 2130904425, 2130904450, 2130904451, 2130904452, 2130904453, 2130904454, 2130904455, 2130904456, 2130904457, 2130904458, 2130904459, 2130904460, 2130904461, 2130904462, 2130904463, 2130904472, 2130904541, 2130904542, 2130904543 };

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int cancelAction = R.string.cancelAction;
    /**
     * Each string field is a copy of an R.string value taken at class initialization, so
     * reassigning it changes only this field, never R.
     */
    public static int deleteAction = R.string.deleteAction;
    public static int deleteGroupMessage = R.string.deleteGroupMessage;
    public static int deleteGroupTitle = R.string.deleteGroupTitle;
    public static int deleteProjectAction = R.string.deleteProjectAction;
    public static int deleteProjectMessage = R.string.deleteProjectMessage;
    public static int deleteProjectTitle = R.string.deleteProjectTitle;
    public static int doneMessage = R.string.doneMessage;
    public static int infoMessage = R.string.infoMessage;
    public static int okAction = R.string.okAction;
    public static int removeAction = R.string.removeAction;
    public static int removeGroupMessage = R.string.removeGroupMessage;
    public static int removeGroupPoweredOnMessage = R.string.removeGroupPoweredOnMessage;
    public static int removeGroupTitle = R.string.removeGroupTitle;
    /**
     * Assigning an array does not copy it: this field and R.styleable.BasicItemView are the same
     * object, so a write into either is seen through both.
     */
    public static int[] BasicItemView = R.styleable.BasicItemView;
    /**
     * By Android's styleable convention, each such value is the position of its attribute inside
     * the matching styleable array, as read from a TypedArray obtained with that array through
     * obtainStyledAttributes.
     */
    public static int BasicItemView_endIcon = R.styleable.BasicItemView_endIcon;
    public static int BasicItemView_startIcon = R.styleable.BasicItemView_startIcon;
    public static int BasicItemView_text = R.styleable.BasicItemView_text;
    public static int BasicItemView_textAppearance = R.styleable.BasicItemView_textAppearance;
    /**
     * These six take positions in R.styleable.ProgressBarView, even though their names drop the
     * ProgressBarView prefix.
     */
    public static int customProgressbarGradientColor = R.styleable.ProgressBarView_customProgressbarGradientColor;
    public static int customProgressbarMax = R.styleable.ProgressBarView_customProgressbarMax;
    public static int customProgressbarProgress = R.styleable.ProgressBarView_customProgressbarProgress;
    public static int customProgressbarRadius = R.styleable.ProgressBarView_customProgressbarRadius;
    public static int customProgressbarStrokeColor = R.styleable.ProgressBarView_customProgressbarStrokeColor;
    public static int customProgressbarStrokeWidth = R.styleable.ProgressBarView_customProgressbarStrokeWidth;
    /**
     * The same array object as R.styleable.ProgressBarView; the six positions above index into it.
     */
    public static int[] ProgressBarView = R.styleable.ProgressBarView;
    /**
     * A position within R.styleable.ProjectInfoView, the array the next field refers to.
     */
    public static int projectInfoTitle = R.styleable.ProjectInfoView_projectInfoTitle;
    public static int[] ProjectInfoView = R.styleable.ProjectInfoView;
    /**
     * The six ripple values are positions inside R.styleable.ripplePulseAttrs, and the array field
     * among them refers to that same array.
     */
    public static int rippleDuration = R.styleable.ripplePulseAttrs_rippleDuration;
    public static int rippleEndRadius = R.styleable.ripplePulseAttrs_rippleEndRadius;
    public static int[] ripplePulseAttrs = R.styleable.ripplePulseAttrs;
    public static int ripplePulseColor = R.styleable.ripplePulseAttrs_ripplePulseColor;
    public static int rippleStartRadius = R.styleable.ripplePulseAttrs_rippleStartRadius;
    public static int rippleStrokeWidth = R.styleable.ripplePulseAttrs_rippleStrokeWidth;
    public static int rippleType = R.styleable.ripplePulseAttrs_rippleType;
}
