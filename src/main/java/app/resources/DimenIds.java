/*
 * Gathers ids for sizes and images: fixed hexadecimal literals in lettered series, then fields
 * copied from R.dimen and R.drawable in one alphabetical run. Callers read a field and hand the id
 * to Android's Resources or to a view; nothing in the class resolves an id. Every field is public
 * static and not final, so it is set when the class initializes and can still be reassigned by any
 * code, which all later readers then see.
 */
package app.resources;

import com.rensabex.talsania.R;

public abstract class DimenIds
{
    /**
     * The Up series pairs each letter with a 0-suffixed twin holding a different literal; since
     * every field is a plain int, picking the wrong member of a pair compiles and yields another
     * resource id. These literals are fixed numbers and do not follow aapt if it renumbers
     * resources, unlike the R-backed fields further down.
     */
    public static int dimenSlotUpA = 0x7F0700FD;
    public static int dimenSlotUpA0 = 0x7F070155;
    public static int dimenSlotUpB = 0x7F0700FF;
    public static int dimenSlotUpB0 = 0x7F070156;
    public static int dimenSlotUpC = 0x7F070100;
    public static int dimenSlotUpC0 = 0x7F070158;
    public static int dimenSlotUpD = 0x7F070101;
    public static int dimenSlotUpD0 = 0x7F070159;
    public static int dimenSlotUpE = 0x7F070105;
    public static int dimenSlotUpE0 = 0x7F07015A;
    public static int dimenSlotUpF = 0x7F070107;
    public static int dimenSlotUpF0 = 0x7F07015B;
    public static int dimenSlotUpG = 0x7F070108;
    public static int dimenSlotUpG0 = 0x7F07015C;
    public static int dimenSlotUpH = 0x7F070109;
    public static int dimenSlotUpH0 = 0x7F07015F;
    public static int dimenSlotUpI = 0x7F07010D;
    public static int dimenSlotUpI0 = 0x7F070161;
    public static int dimenSlotUpJ = 0x7F07010F;
    public static int dimenSlotUpJ0 = 0x7F070162;
    public static int dimenSlotUpK = 0x7F070111;
    public static int dimenSlotUpK0 = 0x7F070163;
    public static int dimenSlotUpL = 0x7F070113;
    public static int dimenSlotUpL0 = 0x7F070164;
    public static int dimenSlotUpM = 0x7F07011B;
    public static int dimenSlotUpM0 = 0x7F070165;
    public static int dimenSlotUpN = 0x7F07011C;
    public static int dimenSlotUpN0 = 0x7F070166;
    public static int dimenSlotUpO = 0x7F07011F;
    public static int dimenSlotUpO0 = 0x7F070167;
    public static int dimenSlotUpP = 0x7F070124;
    public static int dimenSlotUpP0 = 0x7F070168;
    public static int dimenSlotUpQ = 0x7F070125;
    public static int dimenSlotUpQ0 = 0x7F070169;
    public static int dimenSlotUpR = 0x7F070126;
    public static int dimenSlotUpR0 = 0x7F07016A;
    public static int dimenSlotUpS = 0x7F070127;
    public static int dimenSlotUpS0 = 0x7F07016B;
    public static int dimenSlotUpT = 0x7F070128;
    public static int dimenSlotUpT0 = 0x7F07016C;
    public static int dimenSlotUpU = 0x7F07012A;
    public static int dimenSlotUpU0 = 0x7F07016D;
    public static int dimenSlotUpV = 0x7F070132;
    public static int dimenSlotUpV0 = 0x7F07016E;
    public static int dimenSlotUpW = 0x7F070133;
    public static int dimenSlotUpW0 = 0x7F07016F;
    public static int dimenSlotUpX = 0x7F070134;
    public static int dimenSlotUpX0 = 0x7F070170;
    public static int dimenSlotUpY = 0x7F070136;
    public static int dimenSlotUpY0 = 0x7F070171;
    public static int dimenSlotUpZ = 0x7F070137;
    public static int dimenSlotUpZ0 = 0x7F070172;
    /**
     * In the plain series, letters A to M come in threes with 0 and 1 suffixes, while N to Z stop
     * at the 0 suffix, so a reference such as dimenSlotN1 does not compile.
     */
    public static int dimenSlotA = 0x7F070096;
    public static int dimenSlotA0 = 0x7F070139;
    public static int dimenSlotA1 = 0x7F070173;
    public static int dimenSlotB = 0x7F070097;
    public static int dimenSlotB0 = 0x7F07013A;
    public static int dimenSlotB1 = 0x7F070174;
    public static int dimenSlotC = 0x7F0700C7;
    public static int dimenSlotC0 = 0x7F07013B;
    public static int dimenSlotC1 = 0x7F070175;
    public static int dimenSlotD = 0x7F0700CA;
    public static int dimenSlotD0 = 0x7F07013C;
    public static int dimenSlotD1 = 0x7F070176;
    public static int dimenSlotE = 0x7F0700CB;
    public static int dimenSlotE0 = 0x7F07013D;
    public static int dimenSlotE1 = 0x7F070177;
    public static int dimenSlotF = 0x7F0700CC;
    public static int dimenSlotF0 = 0x7F07013E;
    public static int dimenSlotF1 = 0x7F070178;
    public static int dimenSlotG = 0x7F0700CD;
    public static int dimenSlotG0 = 0x7F07013F;
    public static int dimenSlotG1 = 0x7F070179;
    public static int dimenSlotH = 0x7F0700CE;
    public static int dimenSlotH0 = 0x7F070140;
    public static int dimenSlotH1 = 0x7F07017A;
    public static int dimenSlotI = 0x7F0700CF;
    public static int dimenSlotI0 = 0x7F070141;
    public static int dimenSlotI1 = 0x7F07017B;
    public static int dimenSlotJ = 0x7F0700D0;
    public static int dimenSlotJ0 = 0x7F070142;
    public static int dimenSlotJ1 = 0x7F07017C;
    public static int dimenSlotK = 0x7F0700D4;
    public static int dimenSlotK0 = 0x7F070143;
    public static int dimenSlotK1 = 0x7F07017D;
    public static int dimenSlotL = 0x7F0700D6;
    public static int dimenSlotL0 = 0x7F070144;
    public static int dimenSlotL1 = 0x7F07017E;
    public static int dimenSlotM = 0x7F0700D9;
    public static int dimenSlotM0 = 0x7F070145;
    public static int dimenSlotM1 = 0x7F07017F;
    /**
     * From dimenSlotN on, each letter has only the plain and 0-suffixed members; a new 1-suffixed
     * field would need its own literal id.
     */
    public static int dimenSlotN = 0x7F0700E0;
    public static int dimenSlotN0 = 0x7F070146;
    public static int dimenSlotO = 0x7F0700E1;
    public static int dimenSlotO0 = 0x7F070147;
    public static int dimenSlotP = 0x7F0700EB;
    public static int dimenSlotP0 = 0x7F070149;
    public static int dimenSlotQ = 0x7F0700ED;
    public static int dimenSlotQ0 = 0x7F07014B;
    public static int dimenSlotR = 0x7F0700EF;
    public static int dimenSlotR0 = 0x7F07014C;
    public static int dimenSlotS = 0x7F0700F2;
    public static int dimenSlotS0 = 0x7F07014D;
    public static int dimenSlotT = 0x7F0700F6;
    public static int dimenSlotT0 = 0x7F07014E;
    public static int dimenSlotU = 0x7F0700F7;
    public static int dimenSlotU0 = 0x7F07014F;
    public static int dimenSlotV = 0x7F0700F8;
    public static int dimenSlotV0 = 0x7F070150;
    public static int dimenSlotW = 0x7F0700F9;
    public static int dimenSlotW0 = 0x7F070151;
    public static int dimenSlotX = 0x7F0700FA;
    public static int dimenSlotX0 = 0x7F070152;
    public static int dimenSlotY = 0x7F0700FB;
    public static int dimenSlotY0 = 0x7F070153;
    public static int dimenSlotZ = 0x7F0700FC;
    public static int dimenSlotZ0 = 0x7F070154;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int accountPlaceholder = R.drawable.account_placeholder;
    public static int agreementTextTopPadding = R.dimen.agreementTextTopPadding;
    public static int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static int cameraIcon = R.drawable.camera_icon;
    /**
     * default_avatar keeps snake case, unlike its neighbours, and must be referenced with that
     * exact spelling.
     */
    public static int default_avatar = R.drawable.default_avatar;
    public static int defaultPadding = R.dimen.defaultPadding;
    public static int descriptionInputMinHeight = R.dimen.descriptionInputMinHeight;
    public static int dialogIcon = R.drawable.dialog_icon;
    public static int downloadIcon = R.drawable.download_icon;
    public static int emptyStateImage = R.drawable.empty_state_image;
    public static int errorBackground = R.drawable.error_background;
    public static int errorIcon = R.drawable.error_icon;
    public static int faultIcon = R.drawable.fault_icon;
    public static int galleryIcon = R.drawable.gallery_icon;
    public static int gatewayIcon = R.drawable.gateway_icon;
    public static int hintTopPadding = R.dimen.hintTopPadding;
    public static int horizontalPadding = R.dimen.horizontalPadding;
    /**
     * The icon group holds state variants, such as active and inactive, assigned and unassigned,
     * calibrated and not calibrated, plus faulty, alongside images named for particular models;
     * each field maps to exactly one drawable.
     */
    public static int icon = R.drawable.icon;
    public static int iconActive = R.drawable.icon_active;
    public static int iconAssigned = R.drawable.icon_assigned;
    public static int iconCalibrated = R.drawable.icon_calibrated;
    public static int iconDefault = R.drawable.icon_default;
    public static int iconFaulty = R.drawable.icon_faulty;
    public static int iconGu10 = R.drawable.icon_gu10;
    public static int iconInactive = R.drawable.icon_inactive;
    public static int iconLinearWirelessDriver = R.drawable.icon_linear_wireless_driver;
    public static int iconMcEngine = R.drawable.icon_mc_engine;
    public static int iconNotCalibrated = R.drawable.icon_not_calibrated;
    public static int iconPar30 = R.drawable.icon_par30;
    public static int iconPrimary = R.drawable.icon_primary;
    public static int iconRemove = R.drawable.icon_remove;
    public static int iconSecondary = R.drawable.icon_secondary;
    public static int iconSnh210 = R.drawable.icon_snh210;
    public static int iconSns210 = R.drawable.icon_sns210;
    public static int iconSns410 = R.drawable.icon_sns410;
    public static int iconTLed = R.drawable.icon_t_led;
    public static int iconTrackWirelessDriver = R.drawable.icon_track_wireless_driver;
    public static int iconTwWirelessDriver = R.drawable.icon_tw_wireless_driver;
    public static int iconUnassigned = R.drawable.icon_unassigned;
    public static int iconWirelessDriver = R.drawable.icon_wireless_driver;
    public static int identifyIcon = R.drawable.identify_icon;
    public static int infoVerticalPadding = R.dimen.infoVerticalPadding;
    public static int introIcon = R.drawable.intro_icon;
    public static int largeNotificationIcon = R.drawable.large_notification_icon;
    /**
     * list_item_spacing and listItemSpacing read two different R.dimen entries whose names differ
     * only in case and underscores; editing the value of one leaves the other unchanged, so check
     * which one a caller uses.
     */
    public static int list_item_spacing = R.dimen.list_item_spacing;
    public static int listItemSpacing = R.dimen.listItemSpacing;
    /**
     * LOADER is spelled like a constant but, like every field here, is a reassignable int holding
     * a drawable id.
     */
    public static int LOADER = R.drawable.loader;
    public static int navigationIcon = R.drawable.navigation_icon;
    public static int resourceIdA = R.drawable.resource_id_a;
    public static int resourceIdB = R.drawable.resource_id_b;
    public static int resourceIdJ = R.drawable.resource_id_j;
    public static int resourceIdSmallO = R.drawable.resource_id_small_o;
    public static int resourceIdSmallP = R.drawable.resource_id_small_p;
    public static int resourceIdSmallU = R.drawable.resource_id_small_u;
    public static int resourceIdW = R.drawable.resource_id_w;
    public static int resourceIdZ = R.drawable.resource_id_z;
    /**
     * screenPadding and the other R.dimen fields hold ids, not sizes; a value in pixels comes only
     * from a dimension lookup such as Resources.getDimensionPixelSize, which applies the device
     * density.
     */
    public static int screenPadding = R.dimen.screenPadding;
    /**
     * The sensor images come as one default plus Multi and Occupancy variants under two name
     * prefixes; each variant is a separate drawable that can be replaced without touching the
     * others.
     */
    public static int sensorDefault = R.drawable.sensor_default;
    public static int sensorEasyAirMulti = R.drawable.sensor_easy_air_multi;
    public static int sensorEasyAirOccupancy = R.drawable.sensor_easy_air_occupancy;
    public static int sensorIp65Multi = R.drawable.sensor_ip65_multi;
    public static int sensorIp65Occupancy = R.drawable.sensor_ip65_occupancy;
    public static int smallNotificationIcon = R.drawable.small_notification_icon;
    /**
     * solnoTixCalibratedIcon and solnoTixIcon are two independent drawables; neither is derived
     * from the other, so a caller picks one id or the other.
     */
    public static int solnoTixCalibratedIcon = R.drawable.solno_tix_calibrated_icon;
    public static int solnoTixIcon = R.drawable.solno_tix_icon;
    public static int switchVerticalPadding = R.dimen.switchVerticalPadding;
    public static int syncIcon = R.drawable.sync_icon;
    public static int syncStateIcon = R.drawable.sync_state_icon;
    public static int textHorizontalPadding = R.dimen.textHorizontalPadding;
    public static int ticketNumberTopPadding = R.dimen.ticketNumberTopPadding;
    public static int uploadIcon = R.drawable.upload_icon;
    public static int warningBackground = R.drawable.warning_background;
    public static int warningIcon = R.drawable.warning_icon;
    /**
     * The zone icons close the run; as with every field, only the id is stored, and the image is
     * loaded when a caller hands the id to Resources or a view.
     */
    public static int zoneDefaultIcon = R.drawable.zone_default_icon;
    public static int zoneHighlightedIcon = R.drawable.zone_highlighted_icon;
    public static int zoneLightsIcon = R.drawable.zone_lights_icon;
    public static int zoneSwitchesIcon = R.drawable.zone_switches_icon;
}
