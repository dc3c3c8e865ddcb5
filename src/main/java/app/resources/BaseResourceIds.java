/*
 * Holds int resource ids as static fields so other code can refer to them through this class. Two
 * kinds sit side by side: fixed literals grouped by letter, and values copied from the
 * aapt-generated R.layout class when this class is initialised. Nothing here computes or checks an
 * id, and no field is final, so every read sees the field's current value rather than a constant
 * inlined at compile time.
 */
package app.resources;

import com.rensabex.talsania.R;

/**
 * Declared abstract and holding only static fields, so callers read values such as
 * BaseResourceIds.baseA directly without creating an object.
 */
public abstract class BaseResourceIds {

    /**
     * Each letter group has up to three fields: the bare name, a 0 suffix and a 1 suffix. Within a
     * group the values rise, e.g. baseA 2131492919 < baseA0 2131492991 < baseA1 2131493116.
     */
    public static int baseA = 2131492919;
    public static int baseA0 = 2131492991;
    public static int baseA1 = 2131493116;

    public static int baseB = 2131492920;
    public static int baseB0 = 2131492992;
    public static int baseB1 = 2131493124;

    public static int baseC = 2131492921;
    public static int baseC0 = 2131492993;
    public static int baseC1 = 2131493125;

    public static int baseD = 2131492922;
    public static int baseD0 = 2131492994;
    public static int baseD1 = 2131493126;

    public static int baseE = 2131492923;
    public static int baseE0 = 2131492995;
    public static int baseE1 = 2131493127;

    public static int baseF = 2131492924;
    public static int baseF0 = 2131492996;
    public static int baseF1 = 2131493128;

    public static int baseG = 2131492925;
    public static int baseG0 = 2131492997;
    public static int baseG1 = 2131493129;

    public static int baseH = 2131492926;
    public static int baseH0 = 2131492998;
    public static int baseH1 = 2131493130;

    /**
     * The bare uppercase ids run one apart from baseA to baseH (2131492919 to 2131492926) and then
     * jump to 2131492945 at baseI. An id therefore cannot be found by adding a letter offset to
     * baseA: baseA + 8 gives 2131492927, not baseI.
     */
    public static int baseI = 2131492945;
    public static int baseI0 = 2131492999;
    public static int baseI1 = 2131493132;

    public static int baseJ = 2131492946;
    public static int baseJ0 = 2131493000;
    public static int baseJ1 = 2131493135;

    public static int baseK = 2131492947;
    public static int baseK0 = 2131493001;
    public static int baseK1 = 2131493136;

    public static int baseL = 2131492948;
    public static int baseL0 = 2131493002;
    public static int baseL1 = 2131493138;

    public static int baseM = 2131492949;
    public static int baseM0 = 2131493003;
    public static int baseM1 = 2131493140;

    public static int baseN = 2131492950;
    /**
     * baseN0 is 2131493006, three above baseM0 at 2131493003. The 0-suffixed ids also have gaps:
     * 2131493004 and 2131493005 appear nowhere in this class.
     */
    public static int baseN0 = 2131493006;
    public static int baseN1 = 2131493141;

    public static int baseO = 2131492951;
    public static int baseO0 = 2131493007;
    public static int baseO1 = 2131493142;

    public static int baseP = 2131492952;
    public static int baseP0 = 2131493008;
    public static int baseP1 = 2131493143;

    /**
     * From baseQ to baseZ each group has only the bare and the 0-suffixed field; no baseQ1 to
     * baseZ1 field exists.
     */
    public static int baseQ = 2131492953;
    public static int baseQ0 = 2131493009;

    public static int baseR = 2131492954;
    public static int baseR0 = 2131493010;

    public static int baseS = 2131492955;
    public static int baseS0 = 2131493011;

    public static int baseT = 2131492956;
    public static int baseT0 = 2131493012;

    public static int baseU = 2131492957;
    public static int baseU0 = 2131493014;

    public static int baseV = 2131492958;
    public static int baseV0 = 2131493015;

    public static int baseW = 2131492959;
    public static int baseW0 = 2131493016;

    public static int baseX = 2131492960;
    public static int baseX0 = 2131493018;

    public static int baseY = 2131492961;
    public static int baseY0 = 2131493019;

    /**
     * baseZ, at 2131492962, is the highest bare uppercase id and sits one below baseLoA0 at
     * 2131492963.
     */
    public static int baseZ = 2131492962;
    public static int baseZ0 = 2131493021;

    /**
     * The six blocks follow one another in rising order without overlap. Bare baseLo runs
     * 2131492892 to 2131492918, bare base 2131492919 to 2131492962, baseLo0 2131492963 to
     * 2131492990, base0 2131492991 to 2131493021, baseLo1 2131493022 to 2131493115, and base1
     * 2131493116 to 2131493143.
     */
    public static int baseLoA = 2131492892;
    public static int baseLoA0 = 2131492963;
    public static int baseLoA1 = 2131493022;

    public static int baseLoB = 2131492893;
    public static int baseLoB0 = 2131492964;
    public static int baseLoB1 = 2131493023;

    public static int baseLoC = 2131492894;
    public static int baseLoC0 = 2131492965;
    public static int baseLoC1 = 2131493025;

    public static int baseLoD = 2131492895;
    public static int baseLoD0 = 2131492966;
    public static int baseLoD1 = 2131493026;

    public static int baseLoE = 2131492896;
    public static int baseLoE0 = 2131492968;
    public static int baseLoE1 = 2131493027;

    public static int baseLoF = 2131492897;
    public static int baseLoF0 = 2131492969;
    public static int baseLoF1 = 2131493028;

    public static int baseLoG = 2131492898;
    public static int baseLoG0 = 2131492970;
    public static int baseLoG1 = 2131493029;

    public static int baseLoH = 2131492899;
    public static int baseLoH0 = 2131492971;
    public static int baseLoH1 = 2131493030;

    /**
     * baseLoI is 2131492901, two above baseLoH, because 2131492900 is skipped. From here the bare
     * lowercase ids are again one apart up to baseLoZ.
     */
    public static int baseLoI = 2131492901;
    public static int baseLoI0 = 2131492972;
    public static int baseLoI1 = 2131493031;

    public static int baseLoJ = 2131492902;
    public static int baseLoJ0 = 2131492973;
    public static int baseLoJ1 = 2131493032;

    public static int baseLoK = 2131492903;
    public static int baseLoK0 = 2131492974;
    public static int baseLoK1 = 2131493033;

    public static int baseLoL = 2131492904;
    public static int baseLoL0 = 2131492975;
    public static int baseLoL1 = 2131493034;

    public static int baseLoM = 2131492905;
    public static int baseLoM0 = 2131492976;
    public static int baseLoM1 = 2131493035;

    public static int baseLoN = 2131492906;
    public static int baseLoN0 = 2131492977;
    public static int baseLoN1 = 2131493036;

    public static int baseLoO = 2131492907;
    public static int baseLoO0 = 2131492979;
    public static int baseLoO1 = 2131493037;

    public static int baseLoP = 2131492908;
    public static int baseLoP0 = 2131492980;
    public static int baseLoP1 = 2131493038;

    public static int baseLoQ = 2131492909;
    public static int baseLoQ0 = 2131492981;
    public static int baseLoQ1 = 2131493039;

    public static int baseLoR = 2131492910;
    public static int baseLoR0 = 2131492982;
    public static int baseLoR1 = 2131493040;

    public static int baseLoS = 2131492911;
    public static int baseLoS0 = 2131492983;
    public static int baseLoS1 = 2131493041;

    public static int baseLoT = 2131492912;
    public static int baseLoT0 = 2131492984;
    public static int baseLoT1 = 2131493042;

    public static int baseLoU = 2131492913;
    public static int baseLoU0 = 2131492985;
    public static int baseLoU1 = 2131493043;

    public static int baseLoV = 2131492914;
    public static int baseLoV0 = 2131492986;
    /**
     * baseLoV1 jumps to 2131493106 from baseLoU1 at 2131493043. This gap of 63 is the largest
     * between neighbouring suffix-1 ids in this class.
     */
    public static int baseLoV1 = 2131493106;

    public static int baseLoW = 2131492915;
    public static int baseLoW0 = 2131492987;
    public static int baseLoW1 = 2131493107;

    public static int baseLoX = 2131492916;
    public static int baseLoX0 = 2131492988;
    public static int baseLoX1 = 2131493113;

    public static int baseLoY = 2131492917;
    public static int baseLoY0 = 2131492989;
    public static int baseLoY1 = 2131493114;

    public static int baseLoZ = 2131492918;
    public static int baseLoZ0 = 2131492990;
    public static int baseLoZ1 = 2131493115;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int activitySettings = R.layout.activity_settings;
    /**
     * The R.layout fields are in case-insensitive alphabetical order of field name, with an
     * underscore sorting before any letter. That is why fragment_toolbar comes before
     * fragmentAccountDetails.
     */
    public static int cardItem = R.layout.card_item;
    /**
     * Field names follow the resource name, some kept in snake_case and some turned into
     * camelCase. check_box_row and checkableRow are therefore two separate fields pointing at two
     * separate layouts.
     */
    public static int check_box_row = R.layout.check_box_row;
    public static int checkableRow = R.layout.checkable_row;
    public static int containerFragment = R.layout.container_fragment;
    /**
     * containerFragment, containerFragmentAlt and containerFragmentSecond each take a different
     * R.layout entry; only the suffix tells the three apart.
     */
    public static int containerFragmentAlt = R.layout.container_fragment_alt;
    public static int containerFragmentSecond = R.layout.container_fragment_second;
    public static int contentFragment = R.layout.content_fragment;
    public static int flexboxCard = R.layout.flexbox_card;
    public static int folderList = R.layout.folder_list;
    public static int fragment_dashboard_menu = R.layout.fragment_dashboard_menu;
    public static int fragment_edit_daylight_area = R.layout.fragment_edit_daylight_area;
    public static int fragment_pane = R.layout.fragment_pane;
    public static int fragment_signup_email_input = R.layout.fragment_signup_email_input;
    public static int fragment_slot = R.layout.fragment_slot;
    public static int fragment_toolbar = R.layout.fragment_toolbar;
    public static int fragmentAccountDetails = R.layout.fragment_account_details;
    public static int fragmentConfiguration = R.layout.fragment_configuration;
    /**
     * The field keeps the resource name fragment_cyve_za as written, changing only its casing.
     */
    public static int fragmentCyveZa = R.layout.fragment_cyve_za;
    public static int fragmentGatewayAdd = R.layout.fragment_gateway_add;
    public static int fragmentGroupInfo = R.layout.fragment_group_info;
    public static int fragmentLightDetails = R.layout.fragment_light_details;
    public static int fragmentMain = R.layout.fragment_main;
    public static int fragmentObteRio = R.layout.fragment_obte_rio;
    public static int fragmentPanel = R.layout.fragment_panel;
    public static int fragmentRoot = R.layout.fragment_root;
    public static int fragmentScreen = R.layout.fragment_screen;
    public static int fragmentSensorAdd = R.layout.fragment_sensor_add;
    /**
     * fragmentSensorAdd and fragmentSensorAdded differ by two letters but point at distinct
     * layouts, fragment_sensor_add and fragment_sensor_added.
     */
    public static int fragmentSensorAdded = R.layout.fragment_sensor_added;
    public static int fragmentSignupEmailCheck = R.layout.fragment_signup_email_check;
    public static int frame_text = R.layout.frame_text;
    public static int frameLabel = R.layout.frame_label;
    public static int headerList = R.layout.header_list;
    public static int hostFragment = R.layout.host_fragment;
    public static int icon_badge = R.layout.icon_badge;
    public static int icon_text = R.layout.icon_text;
    public static int iconLabel = R.layout.icon_label;
    public static int image_text = R.layout.image_text;
    public static int image_text_row = R.layout.image_text_row;
    public static int imageCaptionCard = R.layout.image_caption_card;
    public static int imageLabel = R.layout.image_label;
    public static int include_container = R.layout.include_container;
    public static int item_detail = R.layout.item_detail;
    public static int itemIconCard = R.layout.item_icon_card;
    public static int itemPair = R.layout.item_pair;
    public static int itemTriple = R.layout.item_triple;
    public static int itemTwoIcon = R.layout.item_two_icon;
    public static int layoutFirmwareUpdate = R.layout.layout_firmware_update;
    public static int layoutGroupCreate = R.layout.layout_group_create;
    public static int layoutOtpVerification = R.layout.layout_otp_verification;
    public static int layoutSwitchSelection = R.layout.layout_switch_selection;
    public static int linear_detail = R.layout.linear_detail;
    public static int linearText = R.layout.linear_text;
    public static int main_drawer = R.layout.main_drawer;
    public static int material_button = R.layout.material_button;
    public static int panelFragment = R.layout.panel_fragment;
    public static int radio_button = R.layout.radio_button;
    public static int radioOption = R.layout.radio_option;
    public static int radioRow = R.layout.radio_row;
    public static int recycler_panel = R.layout.recycler_panel;
    public static int seekBarItem = R.layout.seek_bar_item;
    public static int seekBars = R.layout.seek_bars;
    public static int shape_image = R.layout.shape_image;
    /**
     * shape_image, shapeable_image and shaped_image_item are three distinct layouts despite their
     * close names. Each field copies its own R.layout value.
     */
    public static int shapeable_image = R.layout.shapeable_image;
    public static int shaped_image_item = R.layout.shaped_image_item;
    public static int simple_frame = R.layout.simple_frame;
    public static int singleText = R.layout.single_text;
    public static int singleTextItem = R.layout.single_text_item;
    public static int slider_card = R.layout.slider_card;
    public static int switch_row = R.layout.switch_row;
    public static int text_view = R.layout.text_view;
    public static int textItem = R.layout.text_item;
    public static int three_label_row = R.layout.three_label_row;
    public static int titledList = R.layout.titled_list;
    public static int twoLineItem = R.layout.two_line_item;
    /**
     * viewPlaceholder closes the list because v sorts after every other leading letter used by
     * these field names.
     */
    public static int viewPlaceholder = R.layout.view_placeholder;
}
