package com.brilaria;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int colors = 2130903040;

        public static int lines = 2130903043;

        public static int seriesColors = 2130903044;

        public static int trade_hardcoded_values = 2130903045;
    }

    public static final class attr {
        private attr() {}

        public static int settingsSubtitle = 2130969550;

        public static int settingsSwitcherChecked = 2130969551;

        public static int settingsSwitcherTitle = 2130969552;

        public static int settingsTitle = 2130969553;
    }

    public static final class color {
        private color() {}

        public static int background = 2131099681;
        public static int background_dark = 2131099682;
        public static int background_light = 2131099685;
        public static int black = 2131099688;
        public static int border_dark = 2131099689;
        public static int border_light = 2131099690;
        public static int bottom_sheet_dark = 2131099691;
        public static int brightGrey = 2131099692;

        public static int buttonsTextColor = 2131099705;
        public static int buy_background_dark = 2131099706;
        public static int buy_background_light = 2131099707;
        public static int buy_price_back = 2131099708;
        public static int buy_text_dark = 2131099709;
        public static int buy_text_light = 2131099710;
        public static int cadetBlue = 2131099711;

        public static int chartButtonBackgroundTintColor = 2131099718;
        public static int checkboxButtonColor = 2131099719;
        public static int checkboxIcColor = 2131099720;
        public static int chineseBlack = 2131099721;
        public static int chooseScreenBackgroundColor = 2131099722;
        public static int colorAccent = 2131099723;
        public static int colorPrimary = 2131099724;
        public static int colorPrimaryDark = 2131099725;

        public static int coralRed = 2131099737;
        public static int crosshairsBackgroundColor = 2131099738;
        public static int crosshairsLabelColor = 2131099739;
        public static int crosshairsTextColor = 2131099740;
        public static int darkElectricBlue = 2131099741;
        public static int darkGunmetal = 2131099742;

        public static int dialogBackgroundColor = 2131099781;
        public static int dialogNeutralButtonTextColor = 2131099782;

        public static int disabledBtn = 2131099787;
        public static int drawActionBackgroundColor = 2131099788;
        public static int elevationDark = 2131099789;

        public static int favoriteCheckboxTintColor = 2131099800;
        public static int fontStyleColor = 2131099801;

        public static int gainsboro = 2131099804;
        public static int ghostWhite = 2131099805;

        public static int hightlight_dark = 2131099808;
        public static int hightlight_light = 2131099809;
        public static int icPrimaryColor = 2131099810;
        public static int icon_default = 2131099811;
        public static int layoutBackgroundColor = 2131099812;
        public static int light_gray_text = 2131099813;
        public static int line_light = 2131099814;
        public static int logoTitleColor = 2131099815;

        public static int main_text_light = 2131100251;

        public static int mayaBlue = 2131100416;
        public static int menu_text_color = 2131100417;
        public static int mountainMeadow = 2131100418;
        public static int navBarBackgroundColor = 2131100474;
        public static int nine_dark_color = 2131100475;

        public static int outerSpace = 2131100479;
        public static int panelBackgroundColor = 2131100480;
        public static int panelInstrumentBackgroundColor = 2131100481;
        public static int panelItemBackgroundColor = 2131100482;
        public static int placeholderSecondaryColor = 2131100483;
        public static int placeholderTertiaryColor = 2131100484;
        public static int primary_background_dark = 2131100485;
        public static int primary_background_light = 2131100486;
        public static int primary_border_light = 2131100487;

        public static int primary_text_dark = 2131100492;

        public static int primary_text_light = 2131100497;
        public static int purple_200 = 2131100498;
        public static int purple_500 = 2131100499;
        public static int purple_700 = 2131100500;

        public static int scrim = 2131100503;
        public static int searchStudyInputBackgroundColor = 2131100504;
        public static int secondaryTextColor = 2131100505;
        public static int secondary_background_dark = 2131100506;
        public static int secondary_background_light = 2131100507;
        public static int secondary_text_dark = 2131100508;

        public static int secondary_text_light = 2131100513;
        public static int sell_background_dark = 2131100514;
        public static int sell_background_light = 2131100515;
        public static int sell_price_back = 2131100516;
        public static int sell_text_dark = 2131100517;

        public static int sell_text_light = 2131100518;
        public static int separatorColor = 2131100519;
        public static int status_bar = 2131100520;
        public static int studyParameterAutoColor = 2131100521;
        public static int subtitleTextColor = 2131100522;

        public static int teal_200 = 2131100529;
        public static int teal_700 = 2131100530;
        public static int text_gray = 2131100531;
        public static int text_input_box_stroke_color = 2131100532;
        public static int theme = 2131100533;
        public static int theme_color = 2131100534;
        public static int toolbarBackgroundColor = 2131100535;
        public static int toolbarTitleTextColor = 2131100536;

        public static int transparent_color = 2131100540;

        public static int white = 2131100543;
        public static int yankeesBlue = 2131100544;

        public static int yellow = 2131100545;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int drawing_tool_item_decorator_margin_start = 2131165347;
        public static int elevation_small = 2131165348;
        public static int list_item_color_min_height_fullscreen = 2131165397;
        public static int list_item_color_min_width_fullscreen = 2131165398;
        public static int list_item_decorator_margin = 2131165399;
        public static int list_item_line_min_height_fullscreen = 2131165400;
        public static int list_item_line_min_width_fullscreen = 2131165401;
        public static int margin_extra_large = 2131165790;
        public static int margin_extra_small = 2131165791;
        public static int margin_giant = 2131165792;
        public static int margin_huge = 2131165793;


        public static int margin_huge_small = 2131165794;
        public static int margin_large = 2131165795;
        public static int margin_medium = 2131165796;
        public static int margin_medium_small = 2131165797;
        public static int margin_small = 2131165798;
        public static int padding_extra_large = 2131166049;
        public static int padding_extra_small = 2131166050;
        public static int padding_large = 2131166051;
        public static int padding_medium = 2131166052;
        public static int padding_medium_extra = 2131166053;
        public static int padding_medium_small = 2131166054;
        public static int padding_small = 2131166055;
        public static int text_size_secondary_text = 2131166057;
        public static int text_size_secondary_text_small = 2131166058;
        public static int text_size_subtitle = 2131166059;
        public static int text_size_title = 2131166060;
    }

    public static final class drawable {
        private drawable() {}

        public static int act_icon = 2131230888;
        public static int act_trader_logo = 2131230889;
        public static int attention_background = 2131230893;
        public static int background = 2131230896;
        public static int chart_dummy = 2131230925;
        public static int eye = 2131231043;
        public static int eye_slash = 2131231044;
        public static int fx_loader_dark = 2131231045;
        public static int fx_loader_light = 2131231046;
        public static int ic_add_circle_outline = 2131231049;
        public static int ic_analysis = 2131231050;

        public static int ic_arrow_forward = 2131231052;
        public static int ic_arrow_move_down = 2131231053;
        public static int ic_arrow_move_left = 2131231054;
        public static int ic_attention = 2131231055;




        public static int ic_chart = 2131231062;
        public static int ic_chart_style_bar = 2131231063;
        public static int ic_chart_style_baseline = 2131231064;
        public static int ic_chart_style_candles = 2131231065;
        public static int ic_chart_style_colored_bar = 2131231066;
        public static int ic_chart_style_colored_hlc_bar = 2131231067;

        public static int ic_chart_style_heikin_ashi = 2131231068;
        public static int ic_chart_style_histogram = 2131231069;
        public static int ic_chart_style_hollow_candle = 2131231070;
        public static int ic_chart_style_kagi = 2131231071;
        public static int ic_chart_style_line = 2131231072;
        public static int ic_chart_style_line_break = 2131231073;
        public static int ic_chart_style_mountain = 2131231074;
        public static int ic_chart_style_point_and_figure = 2131231075;
        public static int ic_chart_style_range_bar = 2131231076;
        public static int ic_chart_style_renko = 2131231077;
        public static int ic_chart_style_scatterplot = 2131231078;
        public static int ic_chart_style_step = 2131231079;
        public static int ic_chart_style_vertex_line = 2131231080;
        public static int ic_chart_style_volume_candle = 2131231081;
        public static int ic_check = 2131231082;
        public static int ic_chevron_right = 2131231083;

        public static int ic_clone = 2131231086;
        public static int ic_close = 2131231087;
        public static int ic_compare = 2131231088;
        public static int ic_crosshair = 2131231089;
        public static int ic_crosshair_active = 2131231090;
        public static int ic_delete = 2131231091;
        public static int ic_design_tool = 2131231092;
        public static int ic_draw = 2131231093;
        public static int ic_draw_active = 2131231094;
        public static int ic_drawing_tool_annotation = 2131231095;
        public static int ic_drawing_tool_arrow = 2131231096;
        public static int ic_drawing_tool_average_line = 2131231097;
        public static int ic_drawing_tool_callout = 2131231098;
        public static int ic_drawing_tool_channel = 2131231099;

        public static int ic_drawing_tool_check = 2131231100;
        public static int ic_drawing_tool_continuous_line = 2131231101;
        public static int ic_drawing_tool_cross = 2131231102;
        public static int ic_drawing_tool_crossline = 2131231103;
        public static int ic_drawing_tool_doodle = 2131231104;
        public static int ic_drawing_tool_elliott_wave = 2131231105;
        public static int ic_drawing_tool_ellipse = 2131231106;
        public static int ic_drawing_tool_fib_arc = 2131231107;
        public static int ic_drawing_tool_fib_fan = 2131231108;
        public static int ic_drawing_tool_fib_projection = 2131231109;
        public static int ic_drawing_tool_fib_retracement = 2131231110;
        public static int ic_drawing_tool_fib_time_zone = 2131231111;
        public static int ic_drawing_tool_focus = 2131231112;

        public static int ic_drawing_tool_gann_fan = 2131231113;
        public static int ic_drawing_tool_gartley = 2131231114;
        public static int ic_drawing_tool_heart = 2131231115;
        public static int ic_drawing_tool_horizontal_line = 2131231116;
        public static int ic_drawing_tool_line = 2131231117;
        public static int ic_drawing_tool_measure = 2131231118;
        public static int ic_drawing_tool_measurement_line = 2131231119;
        public static int ic_drawing_tool_pitchfork = 2131231120;
        public static int ic_drawing_tool_quadrant_lines = 2131231121;
        public static int ic_drawing_tool_ray = 2131231122;
        public static int ic_drawing_tool_rectangle = 2131231123;
        public static int ic_drawing_tool_regression_line = 2131231124;
        public static int ic_drawing_tool_speed_resistance_arc = 2131231125;
        public static int ic_drawing_tool_speed_resistance_line = 2131231126;
        public static int ic_drawing_tool_star = 2131231127;
        public static int ic_drawing_tool_time_cycle = 2131231128;
        public static int ic_drawing_tool_tirone_levels = 2131231129;
        public static int ic_drawing_tool_trend_line = 2131231130;
        public static int ic_drawing_tool_vertical_line = 2131231131;
        public static int ic_drawing_tool_volume_profile = 2131231132;
        public static int ic_font_bold = 2131231133;
        public static int ic_font_italic = 2131231134;
        public static int ic_fullview = 2131231135;
        public static int ic_fullview_active = 2131231136;
        public static int ic_icon_draw_focused_v_2 = 2131231137;
        public static int ic_launcher_background = 2131231139;
        public static int ic_launcher_foreground = 2131231140;
        public static int ic_line_type_dash = 2131231141;
        public static int ic_line_type_dash_bold = 2131231142;
        public static int ic_line_type_dotted = 2131231143;

        public static int ic_line_type_dotted_bold = 2131231144;
        public static int ic_line_type_solid = 2131231145;
        public static int ic_line_type_solid_bold = 2131231146;
        public static int ic_line_type_solid_boldest = 2131231147;
        public static int ic_logo = 2131231148;

        public static int ic_menu_settings = 2131231152;
        public static int ic_microphone = 2131231153;
        public static int ic_more_vertical = 2131231154;

        public static int ic_nav_back = 2131231159;
        public static int ic_nav_expand = 2131231160;
        public static int ic_nav_expand_active = 2131231161;
        public static int ic_nav_settings = 2131231162;
        public static int ic_nav_signal = 2131231163;
        public static int ic_nav_study = 2131231164;
        public static int ic_panel_color = 2131231165;
        public static int ic_panel_fill = 2131231166;
        public static int ic_panel_line_type = 2131231167;
        public static int ic_panel_magnet = 2131231168;
        public static int ic_panel_options = 2131231169;
        public static int ic_redo = 2131231170;
        public static int ic_right = 2131231171;
        public static int ic_search = 2131231172;

        public static int ic_settings = 2131231174;
        public static int ic_settings_signal = 2131231175;
        public static int ic_star = 2131231176;
        public static int ic_star_active = 2131231177;
        public static int ic_studies = 2131231178;
        public static int ic_toolbar_bring_forward = 2131231179;
        public static int ic_toolbar_bring_to_top = 2131231180;
        public static int ic_toolbar_send_backward = 2131231181;
        public static int ic_toolbar_send_to_bottom = 2131231182;
        public static int ic_undo = 2131231183;

        public static int interval_selected = 2131231185;
        public static int interval_unselected = 2131231186;
        public static int item_background = 2131231187;
        public static int layer_color_selected_ok = 2131231188;
        public static int notification_icon_statusbar = 2131231259;

        public static int search = 2131231266;
        public static int selected_button_background = 2131231267;
        public static int selector_button_primary = 2131231268;
        public static int selector_button_tabs = 2131231269;
        public static int selector_crosshair = 2131231270;
        public static int selector_draw = 2131231271;
        public static int selector_expand = 2131231272;
        public static int selector_star = 2131231273;
        public static int shape_background_color = 2131231275;
        public static int shape_background_font_box = 2131231276;
        public static int shape_background_line_type = 2131231277;
        public static int shape_background_measure = 2131231278;
        public static int shape_circle = 2131231279;
        public static int shape_circled_background = 2131231280;
        public static int shape_color_picker_preview = 2131231281;
        public static int shape_instrument_background = 2131231282;
        public static int shape_search_input_background = 2131231283;
        public static int shape_stroke_top_only = 2131231284;
        public static int shape_stroked_rectangle_transparent = 2131231285;
        public static int splash_screen = 2131231286;

        public static int trade_settings = 2131231290;
        public static int unselected_button_background = 2131231291;
        public static int user_2 = 2131231292;
    }

    public static final class font {
        private font() {}

        public static int avenir_book = 2131296256;
        public static int avenir_heavy = 2131296257;
        public static int avenir_regular = 2131296258;
        public static int helvetica_neue_light = 2131296259;
        public static int helvetica_neue_medium = 2131296260;
        public static int helvetica_neue_roman = 2131296261;
        public static int helvetica_neue_thin = 2131296262;
        public static int inter = 2131296263;
        public static int inter_bold = 2131296264;
        public static int inter_light = 2131296265;
        public static int inter_medium = 2131296266;
        public static int inter_regular = 2131296267;
        public static int inter_semi_bold_italic = 2131296268;
        public static int inter_semibold = 2131296269;
        public static int roboto_medium = 2131296270;
        public static int roboto_regular = 2131296272;
    }

    public static final class id {
        private id() {}

        public static int AddConditionSignalFragment = 2131361793;

        public static int action_addSignalFragment_to_AddConditionSignalFragment = 2131361842;
        public static int action_addSignalFragment_to_selectStudyForSignalFragment = 2131361843;
        public static int action_chartFragment_to_compareFragment = 2131361851;
        public static int action_chartFragment_to_drawingToolFragment = 2131361852;
        public static int action_chartFragment_to_drawingToolSettingsFragment = 2131361853;
        public static int action_chartFragment_to_navigation_settings = 2131361854;
        public static int action_chartFragment_to_navigation_study = 2131361855;
        public static int action_chartFragment_to_signal_fragment = 2131361856;
        public static int action_clone_details = 2131361857;
        public static int action_delete_details = 2131361860;

        public static int action_done = 2131361862;
        public static int action_drawingToolSettingsFragment_self = 2131361863;
        public static int action_navigation_study_to_activeStudyDetailsFragment = 2131361870;
        public static int action_navigation_study_to_addStudyFragment = 2131361871;
        public static int action_reset_details = 2131361872;
        public static int action_signalFragment_to_addSignalFragment = 2131361873;
        public static int activeSignalsRecyclerView = 2131361876;
        public static int activeStudiesRecyclerView = 2131361877;
        public static int activeStudyDetailsFragment = 2131361878;
        public static int addButton = 2131361881;

        public static int addConditionButton = 2131361882;
        public static int addConfigEditText = 2131361883;

        public static int addConfigFragment = 2131361884;
        public static int addSignalButton = 2131361885;
        public static int addSignalFragment = 2131361886;
        public static int addStudiesButton = 2131361887;
        public static int addStudyFragment = 2131361888;
        public static int addSymbolButton = 2131361889;

        public static int add_custom_value = 2131361890;
        public static int add_signal = 2131361891;
        public static int add_study = 2131361892;
        public static int add_symbol = 2131361893;

        public static int and = 2131361900;
        public static int andButton = 2131361901;
        public static int appBar = 2131361906;
        public static int appCompatImageView = 2131361907;
        public static int appearanceSettings = 2131361908;
        public static int applyButton = 2131361909;
        public static int attentionLayout = 2131361913;
        public static int boldImageView = 2131361924;

        public static int bottomCloneTextView = 2131361926;
        public static int bottomDeleteTextView = 2131361927;
        public static int bottomSettingsTextView = 2131361928;

        public static int centerGuideline = 2131361940;

        public static int chartConfigContainer = 2131361946;
        public static int chartConfigHeaderTextView = 2131361947;
        public static int chartFragment = 2131361948;
        public static int chartIqView = 2131361949;
        public static int chartPreferencesHeaderTextView = 2131361950;
        public static int chartStyleSelectionFragment = 2131361951;
        public static int chartTypeCheckBox = 2131361952;
        public static int checkImageView = 2131361959;
        public static int chooseColorFragment = 2131361962;
        public static int chooseLineFragment = 2131361963;
        public static int clear_existing_drawings = 2131361966;
        public static int closeLabelTextView = 2131361971;
        public static int closeValueTextView = 2131361972;
        public static int collapseFullviewCheckBox = 2131361975;
        public static int colorImageView = 2131361976;
        public static int colorLayout = 2131361977;
        public static int colorPicker = 2131361978;
        public static int colorPickerOutline = 2131361979;
        public static int colorView = 2131361980;
        public static int colorsRecyclerView = 2131361981;
        public static int colorsToolbar = 2131361982;
        public static int compareCheckBox = 2131361983;
        public static int compareFragment = 2131361984;
        public static int compareRecyclerView = 2131361985;

        public static int conditionsRecyclerView = 2131361989;
        public static int conditionsTextView = 2131361990;
        public static int content = 2131361994;
        public static int contentLayout = 2131361995;

        public static int crosshairCheckBox = 2131362002;
        public static int crosshairLayout = 2131362003;

        public static int customIntervalFragment = 2131362005;
        public static int customIntervalTextView = 2131362006;

        public static int detailsRecyclerView = 2131362021;

        public static int doneButton = 2131362030;

        public static int drawCheckBox = 2131362037;
        public static int drawingToolFragment = 2131362038;
        public static int drawingToolRecyclerView = 2131362039;
        public static int drawingToolSettingsFragment = 2131362040;
        public static int drawingToolTabLayout = 2131362041;
        public static int drawingToolToolbar = 2131362042;

        public static int editStudyButton = 2131362048;
        public static int editStudyLayout = 2131362049;

        public static int expandCheckBox = 2131362111;

        public static int expandedChartMenuLinearLayout = 2131362113;

        public static int extendHoursLayout = 2131362115;
        public static int forwardImageView = 2131362134;
        public static int fundTextView = 2131362137;

        public static int headerTextView = 2131362148;
        public static int highLabelTextView = 2131362154;
        public static int highValueTextView = 2131362155;
        public static int hintTextView = 2131362156;
        public static int ic_image = 2131362160;

        public static int iconImageButton = 2131362162;
        public static int iconImageView = 2131362163;


        public static int imageBack = 2131362170;
        public static int imgChartStyle = 2131362171;
        public static int imgChartTools = 2131362172;
        public static int imgClose = 2131362173;
        public static int imgDrawing = 2131362174;
        public static int imgExpandContract = 2131362175;
        public static int imgInterval = 2131362176;
        public static int imgSettings = 2131362177;
        public static int imgSignals = 2131362178;
        public static int imgStudy = 2131362179;
        public static int imgValues = 2131362180;
        public static int includeTools = 2131362181;
        public static int indicator1AutoCompleteTextView = 2131362183;
        public static int indicator1TextInputLayout = 2131362184;
        public static int indicator2AutoCompleteTextView = 2131362185;
        public static int indicator2TextInputLayout = 2131362186;

        public static int instrumentRecyclerView = 2131362189;
        public static int intervalButton = 2131362190;
        public static int intervalRecyclerView = 2131362191;
        public static int intervalTextView = 2131362192;
        public static int intervalsRecyclerView = 2131362193;
        public static int invertYLayout = 2131362194;
        public static int italicImageView = 2131362199;
        public static int itemSwitch = 2131362200;

        public static int languageContainer = 2131362205;
        public static int languageHeaderTextView = 2131362206;
        public static int languageSelectionFragment = 2131362207;

        public static int layerImageView = 2131362208;
        public static int layerTextView = 2131362209;
        public static int layersRecyclerView = 2131362210;
        public static int leftDivider = 2131362213;
        public static int lineImageView = 2131362219;
        public static int lineTypeImageView = 2131362220;
        public static int linear = 2131362221;
        public static int linearLayout = 2131362222;
        public static int linearTools = 2131362223;
        public static int linesRecyclerView = 2131362224;
        public static int linesToolbar = 2131362225;
        public static int logScaleLayout = 2131362230;
        public static int lowLabelTextView = 2131362232;
        public static int lowValueTextView = 2131362233;

        public static int markerTypeAutoCompleteTextView = 2131362236;
        public static int markerTypeTextInputLayout = 2131362237;
        public static int measureToolInfoTextView = 2131362262;
        public static int menu_search = 2131362268;
        public static int mobile_navigation = 2131362272;
        public static int nameTextView = 2131362304;
        public static int nav_host_fragment = 2131362306;
        public static int navigation_chart = 2131362314;
        public static int navigation_settings = 2131362316;
        public static int navigation_study = 2131362317;
        public static int noActiveSignalsPlaceholder = 2131362319;
        public static int noActiveStudiesPlaceholder = 2131362320;
        public static int noFavoriteDrawingToolsPlaceHolder = 2131362321;
        public static int openLabelTextView = 2131362331;
        public static int openValueTextView = 2131362332;

        public static int optionTextView = 2131362347;
        public static int optionsImageView = 2131362348;
        public static int orButton = 2131362349;


        public static int panelInstrumentLayout = 2131362353;
        public static int panelRecyclerView = 2131362354;

        public static int parameterInputLayout = 2131362356;
        public static int parameterNumberEditText = 2131362357;
        public static int parameterNumberInputLayout = 2131362358;
        public static int parameterSelectImageButton = 2131362359;
        public static int parameterSelectTextView = 2131362360;
        public static int parameterSelectValueTextView = 2131362361;
        public static int parameterSwitch = 2131362362;
        public static int parameterTextColorEditText = 2131362363;
        public static int parameterTextColorTextView = 2131362364;
        public static int parameterTextView = 2131362365;
        public static int parametersRecyclerView = 2131362366;
        public static int parent = 2131362367;
        public static int parentLayout = 2131362368;
        public static int positionAutoCompleteTextView = 2131362381;
        public static int positionTextInputLayout = 2131362382;

        public static int previewContainer = 2131362385;
        public static int previewTextView = 2131362386;
        public static int priceBucketsEditText = 2131362387;
        public static int priceBucketsTextInputLayout = 2131362388;
        public static int priceLabelTextView = 2131362389;
        public static int priceValueTextView = 2131362390;
        public static int progress = 2131362391;
        public static int progressBar = 2131362392;

        public static int queryResultsRecyclerView = 2131362395;

        public static int redoImageView = 2131362399;
        public static int reletive = 2131362400;
        public static int restore_default_parameters = 2131362403;
        public static int rightDivider = 2131362407;

        public static int saveSignalButton = 2131362415;
        public static int saveStudyButton = 2131362416;

        public static int searchCategoryTabLayout = 2131362427;
        public static int searchEditText = 2131362428;
        public static int searchImageView = 2131362429;
        public static int searchSymbolProgressBar = 2131362430;
        public static int searchToolbar = 2131362431;

        public static int secondaryHintTextView = 2131362442;
        public static int secondaryTextView = 2131362443;
        public static int selectCustomTextView = 2131362444;
        public static int selectMeasurementAutoCompleteTextView = 2131362445;
        public static int selectParameterDialogFragment = 2131362446;
        public static int selectStudyButton = 2131362447;
        public static int selectStudyForSignalFragment = 2131362448;

        public static int selectStudyLayout = 2131362449;
        public static int selectValueAutoCompleteTextView = 2131362450;
        public static int selectValueTextInputLayout = 2131362451;

        public static int selectedStudyText = 2131362454;
        public static int settingsButton = 2131362456;
        public static int settingsCheckBox = 2131362457;
        public static int settingsRecyclerView = 2131362458;
        public static int settingsSubtitleTextView = 2131362459;
        public static int settingsTitleTextView = 2131362460;
        public static int settingsToolbar = 2131362461;
        public static int shapeAutoCompleteTextView = 2131362462;
        public static int shapeTextInputLayout = 2131362463;

        public static int signalCheckBox = 2131362468;
        public static int signalDescriptionEditText = 2131362469;
        public static int signalDescriptionTextInputLayout = 2131362470;
        public static int signalFragment = 2131362471;
        public static int signalNameEditText = 2131362472;
        public static int signalNameTextInputLayout = 2131362473;
        public static int signalNameTextView = 2131362474;
        public static int signalToggle = 2131362475;
        public static int sizeAutoCompleteTextView = 2131362477;
        public static int sizeTextInputLayout = 2131362478;

        public static int starIndicatorImageView = 2131362500;

        public static int studies_recycler_view = 2131362510;
        public static int studyCheckBox = 2131362511;
        public static int studyNameTextView = 2131362512;
        public static int studyTextView = 2131362513;
        public static int studyValueTextView = 2131362514;

        public static int symbolFullNameTextView = 2131362518;
        public static int symbolNotFoundPlaceholder = 2131362519;
        public static int symbolTextView = 2131362520;
        public static int tagMarkEditText = 2131362522;
        public static int tagMarkTextInputLayout = 2131362523;
        public static int textViewInterval = 2131362544;
        public static int titleConditionTextView = 2131362557;
        public static int titleText = 2131362559;
        public static int titleTextView = 2131362560;
        public static int toolNameTextView = 2131362563;
        public static int toolbar = 2131362564;
        public static int tvDesc = 2131362579;
        public static int tvTitle = 2131362580;
        public static int txtChange = 2131362581;
        public static int txtExt = 2131362582;
        public static int txtPrice = 2131362583;
        public static int txtSymbol = 2131362584;

        public static int typeToSearchPlaceholder = 2131362585;

        public static int undoImageView = 2131362587;
        public static int valLabelLinearLayout = 2131362592;
        public static int value2EditText = 2131362593;
        public static int value2TextInputLayout = 2131362594;
        public static int valueAutoCompleteTextView = 2131362595;
        public static int valueTextInputLayout = 2131362596;
        public static int valueTextView = 2131362597;
        public static int valuesRecyclerView = 2131362598;
        public static int valuesToolbar = 2131362599;

        public static int volLabelTextView = 2131362611;
        public static int volValueTextView = 2131362612;
        public static int webView = 2131362613;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131558428;
        public static int activity_splash = 2131558429;
        public static int activity_webview = 2131558430;
        public static int activity_webview_only = 2131558431;


        public static int dialog_manage_layers = 2131558451;
        public static int divider_and = 2131558452;
        public static int divider_select = 2131558453;

        public static int fragment_add_condition = 2131558468;
        public static int fragment_add_signal = 2131558469;
        public static int fragment_add_study = 2131558470;
        public static int fragment_chart = 2131558471;
        public static int fragment_chart_language_selection = 2131558472;
        public static int fragment_chart_style_selection = 2131558473;
        public static int fragment_choose_color = 2131558474;
        public static int fragment_choose_config = 2131558475;
        public static int fragment_choose_custom_interval = 2131558476;
        public static int fragment_choose_interval = 2131558477;


        public static int fragment_choose_line = 2131558478;
        public static int fragment_choose_value = 2131558479;
        public static int fragment_compare = 2131558480;
        public static int fragment_drawing_tool = 2131558481;
        public static int fragment_drawing_tool_settings = 2131558482;
        public static int fragment_search_symbol = 2131558483;
        public static int fragment_select_parameter = 2131558484;
        public static int fragment_select_study = 2131558485;
        public static int fragment_settings = 2131558486;
        public static int fragment_signal = 2131558487;
        public static int fragment_study = 2131558488;

        public static int fragment_study_details = 2131558489;
        public static int item_chart_style = 2131558492;
        public static int item_compare = 2131558493;
        public static int item_condition_row = 2131558494;
        public static int item_drawing_tool = 2131558495;
        public static int item_drawing_tool_header = 2131558496;




        public static int item_drawing_tool_setting_choose_value = 2131558497;
        public static int item_drawing_tool_setting_color = 2131558498;
        public static int item_drawing_tool_setting_deviation = 2131558499;
        public static int item_drawing_tool_setting_line_type = 2131558500;
        public static int item_drawing_tool_setting_number = 2131558501;
        public static int item_drawing_tool_setting_style = 2131558502;
        public static int item_drawing_tool_setting_switch = 2131558503;
        public static int item_interval = 2131558504;
        public static int item_interval_choose_custom = 2131558505;


        public static int item_panel_color = 2131558506;
        public static int item_panel_instrument = 2131558507;
        public static int item_panel_layer = 2131558508;
        public static int item_panel_line_type = 2131558509;
        public static int item_row_simple_value = 2131558510;
        public static int item_search_symbol = 2131558511;
        public static int item_select_study = 2131558512;
        public static int item_select_study_param = 2131558513;
        public static int item_setting_color = 2131558514;
        public static int item_setting_line_type = 2131558515;
        public static int item_signal = 2131558516;

        public static int item_study = 2131558517;
        public static int item_study_active = 2131558518;
        public static int item_study_detail_color = 2131558519;
        public static int item_study_detail_color_text = 2131558520;
        public static int item_study_detail_number = 2131558521;
        public static int item_study_detail_select = 2131558522;
        public static int item_study_detail_text = 2131558523;
        public static int item_study_param_checkbox = 2131558524;
        public static int layout_chart_tools = 2131558525;
        public static int layout_crosshairs = 2131558526;
        public static int layout_interval = 2131558527;


        public static int notification_layout = 2131558581;
        public static int placeholder_no_active_signals = 2131558595;
        public static int placeholder_no_active_studies = 2131558596;
        public static int placeholder_no_favorite_drawing_tools_yet = 2131558597;
        public static int placeholder_no_symbols_to_compare = 2131558598;
        public static int placeholder_symbol_not_found = 2131558599;
        public static int placeholder_type_to_search = 2131558600;
        public static int row_interval = 2131558601;


        public static int study_bottom_sheet = 2131558605;

        public static int widget_switcher_setting = 2131558610;
        public static int widget_two_line_setting = 2131558611;
    }

    public static final class menu {
        private menu() {}

        public static int menu_add_study = 2131689472;
        public static int menu_bottom_navigation = 2131689473;
        public static int menu_choose_value = 2131689474;
        public static int menu_compare = 2131689475;
        public static int menu_drawing_tool = 2131689476;
        public static int menu_search = 2131689477;
        public static int menu_signal = 2131689478;
        public static int menu_study = 2131689479;
        public static int menu_study_details = 2131689480;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int move_icon = 2131755447;
        public static int aboard_icon = 2131755008;
        public static int account_info = 2131755009;

        public static int act = 2131755011;
        public static int act_icon = 2131755012;

        public static int active_step = 2131755014;
        public static int add_column = 2131755015;
        public static int add_column_light = 2131755016;

        public static int add_reaction = 2131755018;
        public static int add_watchlist = 2131755019;

        public static int advance_view = 2131755021;
        public static int after_market = 2131755022;
        public static int alert = 2131755023;
        public static int alert_back = 2131755024;
        public static int alerts = 2131755025;

        public static int algo_discord = 2131755026;
        public static int all_leaders = 2131755027;

        public static int all_timeprofit_menu = 2131755028;
        public static int analyser = 2131755029;

        public static int appearance = 2131755030;


        public static int arrow_down = 2131755032;
        public static int arrow_right = 2131755033;
        public static int arrow_transfer = 2131755034;

        public static int attachments = 2131755036;

        public static int aud = 2131755037;
        public static int authenticator = 2131755038;
        public static int authenticator_code = 2131755040;

        public static int back = 2131755043;
        public static int back_arrow = 2131755044;
        public static int background = 2131755046;


        public static int ban_icon = 2131755056;
        public static int banned_icon = 2131755057;

        public static int block = 2131755060;
        public static int book = 2131755061;
        public static int bookmark = 2131755062;
        public static int bottom_tab_1 = 2131755063;
        public static int bottom_tab_2 = 2131755064;
        public static int bottom_tab_3 = 2131755065;
        public static int bottom_tab_4 = 2131755066;
        public static int break_market = 2131755067;
        public static int bronze_icon = 2131755068;

        public static int building_icon = 2131755070;

        public static int cake = 2131755071;

        public static int calendar = 2131755073;
        public static int calender = 2131755074;
        public static int call = 2131755075;
        public static int camera = 2131755076;

        public static int change_leverage = 2131755079;
        public static int change_password = 2131755080;

        public static int change_password_white = 2131755082;
        public static int chart_style = 2131755084;
        public static int charts = 2131755085;
        public static int charts_tools = 2131755086;
        public static int charts_trend = 2131755087;
        public static int chat_bottom = 2131755088;
        public static int classic = 2131755089;

        public static int close_all_buy = 2131755091;
        public static int close_all_loss = 2131755092;

        public static int close_all_profit = 2131755093;
        public static int close_all_sell = 2131755094;


        public static int close_order = 2131755095;


        public static int close_positions = 2131755096;


        public static int comment = 2131755097;
        public static int community = 2131755098;
        public static int community_icon = 2131755099;

        public static int contract = 2131755102;


        public static int copier = 2131755103;
        public static int copier_back = 2131755104;
        public static int copy = 2131755105;

        public static int country = 2131755108;

        public static int create_account = 2131755109;


        public static int cross = 2131755112;
        public static int cross_change_password = 2131755113;
        public static int cross_new = 2131755114;

        public static int dark_mode = 2131755117;


        public static int deactive_step = 2131755119;


        public static int delete = 2131755122;


        public static int delete_account = 2131755123;
        public static int delete_post = 2131755125;

        public static int delete_warning = 2131755127;

        public static int deposit = 2131755128;


        public static int deposit_trans = 2131755130;
        public static int dialog_right = 2131755131;
        public static int diamond_icon = 2131755132;

        public static int discord = 2131755133;
        public static int documents = 2131755134;
        public static int down_arrow = 2131755136;



        public static int down_arrow_background = 2131755137;
        public static int down_triangle = 2131755138;


        public static int drag_icon = 2131755141;

        public static int dummy = 2131755142;

        public static int dummy_charts = 2131755143;

        public static int dummy_img_1 = 2131755145;
        public static int dummy_leaders_chart = 2131755146;
        public static int earnings = 2131755147;
        public static int edit = 2131755148;
        public static int edit_column = 2131755149;
        public static int edit_icon = 2131755150;
        public static int edit_post = 2131755151;
        public static int edit_watchlist = 2131755152;

        public static int email = 2131755153;

        public static int emojies = 2131755155;
        public static int empty = 2131755156;
        public static int empty_check_box = 2131755157;
        public static int empty_checkbox = 2131755158;

        public static int error = 2131755160;
        public static int eur = 2131755161;
        public static int eur_usd = 2131755162;
        public static int events = 2131755163;

        public static int expand = 2131755164;
        public static int eye_close = 2131755165;
        public static int eye_open = 2131755166;

        public static int filled = 2131755172;
        public static int filled_check_box = 2131755173;
        public static int filled_checkbox = 2131755174;

        public static int filter = 2131755175;
        public static int filter_eco = 2131755176;

        public static int follow_unfollow_user = 2131755181;
        public static int followers_only = 2131755183;

        public static int following = 2131755184;


        public static int forward = 2131755186;
        public static int forward_arrow = 2131755187;
        public static int free_margin = 2131755188;
        public static int free_margin_arrow = 2131755189;

        public static int fxview_dark_back = 2131755190;
        public static int gain_icon = 2131755191;
        public static int gbp = 2131755192;
        public static int globe = 2131755193;
        public static int gold_icon = 2131755194;
        public static int golden_copier = 2131755195;

        public static int golden_leader = 2131755196;
        public static int google = 2131755197;
        public static int group_icon = 2131755198;
        public static int hashtag = 2131755199;
        public static int hedge = 2131755200;

        public static int ic_launcher = 2131755202;

        public static int icon_success = 2131755205;
        public static int img = 2131755206;
        public static int img_1 = 2131755207;

        public static int img_2 = 2131755208;
        public static int img_3 = 2131755209;
        public static int img_4 = 2131755210;
        public static int impact_1 = 2131755211;
        public static int impact_2 = 2131755212;
        public static int impact_3 = 2131755213;
        public static int info = 2131755214;
        public static int internal_transfer = 2131755215;

        public static int internal_transfer_trans = 2131755216;
        public static int l_phone = 2131755217;
        public static int l_tab = 2131755218;
        public static int l_watch = 2131755219;
        public static int language = 2131755220;
        public static int leader = 2131755221;
        public static int leader_arrow = 2131755222;
        public static int leader_back = 2131755223;
        public static int leader_chat = 2131755224;
        public static int leader_copier_back = 2131755225;
        public static int leader_option = 2131755226;
        public static int leave_group = 2131755227;

        public static int left_spoiler = 2131755228;
        public static int light_code = 2131755229;
        public static int light_mode = 2131755230;
        public static int like = 2131755231;
        public static int liked = 2131755232;
        public static int liked_post = 2131755233;
        public static int link = 2131755234;
        public static int live_chat = 2131755236;
        public static int live_feed = 2131755237;
        public static int lock = 2131755238;
        public static int logout = 2131755241;
        public static int loss_icon = 2131755242;
        public static int loyality_points = 2131755243;
        public static int mail = 2131755245;

        public static int make_admin = 2131755247;
        public static int manage_accounts = 2131755248;
        public static int market = 2131755249;

        public static int matched = 2131755251;
        public static int media = 2131755252;
        public static int members = 2131755253;
        public static int mention = 2131755254;
        public static int mention_user = 2131755255;
        public static int microphone = 2131755256;
        public static int minus = 2131755257;
        public static int mismatched = 2131755258;
        public static int money = 2131755259;

        public static int more = 2131755260;

        public static int more_info = 2131755261;
        public static int mt4 = 2131755262;
        public static int mt5 = 2131755263;
        public static int multiple_buildings_icon = 2131755264;
        public static int mute = 2131755265;
        public static int nav = 2131755266;
        public static int nav_trading_accounts = 2131755267;

        public static int no_data = 2131755270;

        public static int notification = 2131755273;

        public static int notification_icon = 2131755276;

        public static int onboarding_back = 2131755280;
        public static int onboarding_branding = 2131755281;
        public static int onboarding_branding_dark = 2131755282;


        public static int open_market = 2131755285;
        public static int operation_success = 2131755286;

        public static int password = 2131755287;

        public static int payment_details = 2131755289;
        public static int payment_method = 2131755290;


        public static int pin = 2131755294;

        public static int placeholder = 2131755297;
        public static int placeholder_blur = 2131755298;
        public static int platform = 2131755299;
        public static int play = 2131755300;
        public static int plus = 2131755301;
        public static int poll = 2131755302;

        public static int portfolio_back = 2131755304;
        public static int portfolio_home = 2131755305;
        public static int positions = 2131755306;

        public static int pre_market = 2131755308;

        public static int pro_leaders = 2131755311;

        public static int profile_add = 2131755313;
        public static int profile_background = 2131755314;
        public static int profile_creation_loader = 2131755315;
        public static int profile_curve_back = 2131755316;
        public static int profile_dummy = 2131755317;
        public static int profile_option = 2131755318;
        public static int profile_place_holder = 2131755319;
        public static int profile_remove = 2131755320;

        public static int profile_user = 2131755322;
        public static int quick_trade = 2131755324;
        public static int quick_trade_view = 2131755325;
        public static int radio_tick = 2131755326;
        public static int radio_untick = 2131755327;
        public static int redirection = 2131755330;
        public static int remember_me_check = 2131755332;
        public static int remember_me_uncheck = 2131755333;
        public static int reminder_selected = 2131755334;
        public static int reminder_unselect = 2131755335;

        public static int remove = 2131755336;
        public static int remove_watchlist = 2131755337;
        public static int reply = 2131755338;
        public static int report = 2131755339;
        public static int repost = 2131755340;
        public static int reposted = 2131755341;

        public static int right_arrow = 2131755344;
        public static int right_green_arrow = 2131755345;
        public static int right_spoiler = 2131755346;

        public static int round_tick = 2131755349;
        public static int save_post = 2131755350;

        public static int saved_post = 2131755352;
        public static int search = 2131755353;
        public static int search_instrument = 2131755354;
        public static int search_user_icon = 2131755355;

        public static int select = 2131755357;

        public static int selected_item = 2131755359;

        public static int send = 2131755361;
        public static int send_icon = 2131755362;
        public static int server = 2131755363;

        public static int settings = 2131755365;
        public static int share = 2131755366;
        public static int silver_icon = 2131755367;
        public static int social_leaders = 2131755368;
        public static int sort = 2131755369;
        public static int splash_branding = 2131755370;
        public static int spoiler = 2131755371;
        public static int star = 2131755372;
        public static int star_empty = 2131755373;
        public static int study = 2131755374;

        public static int success = 2131755376;
        public static int support = 2131755377;
        public static int swap = 2131755378;
        public static int switch_off = 2131755379;
        public static int switch_on = 2131755380;
        public static int talk_to_us = 2131755381;
        public static int telegram = 2131755382;
        public static int telegram_support = 2131755384;
        public static int theme_selection = 2131755385;
        public static int thumb = 2131755387;
        public static int tick = 2131755388;
        public static int tick_change_password = 2131755389;
        public static int toggle_disable = 2131755392;
        public static int toggle_enable = 2131755393;
        public static int tools = 2131755396;
        public static int trade = 2131755397;
        public static int trade_one_click = 2131755401;
        public static int trade_settings = 2131755402;
        public static int transaction = 2131755405;
        public static int trending = 2131755407;
        public static int two_fa = 2131755410;
        public static int twobuildings_icon = 2131755411;
        public static int unlisted = 2131755413;
        public static int unselect = 2131755414;
        public static int unselected_gray_icon = 2131755415;
        public static int unselected_item = 2131755416;
        public static int up_arrow = 2131755418;
        public static int up_trend = 2131755419;
        public static int up_triangle = 2131755420;
        public static int update_strategy = 2131755421;
        public static int usd = 2131755422;

        public static int used_margin = 2131755423;
        public static int username = 2131755424;
        public static int view_switch = 2131755428;
        public static int view_switch_off = 2131755429;
        public static int view_transaction = 2131755430;
        public static int visa = 2131755431;
        public static int visibility = 2131755432;

        public static int warning_delete = 2131755434;
        public static int warning_icon = 2131755435;
        public static int whatsapp = 2131755437;
        public static int whatsapp_support = 2131755438;
        public static int withdrawal = 2131755439;
        public static int withdrwal_trans = 2131755441;
        public static int zar = 2131755442;
        public static int zulu = 2131755443;
        public static int zulu_icon = 2131755444;
        public static int zulu_trade = 2131755445;
    }

    public static final class navigation {
        private navigation() {}

        public static int graph_main = 2131820544;
    }

    public static final class string {
        private string() {}

        public static int yes = 2132019143;
        public static int no = 2132019146;
        public static int after_market = 2132017213;
        public static int app_name = 2132017232;
        public static int avg_price = 2132017252;
        public static int break_market = 2132017280;
        public static int corporate_calender = 2132017429;
        public static int cur_price = 2132017457;

        public static int financials = 2132017753;
        public static int fund_ownership = 2132017775;
        public static int holding_value = 2132017811;
        public static int invested_value = 2132017842;
        public static int limit = 2132017878;
        public static int market = 2132017983;

        public static int market_sessions = 2132017986;
        public static int news = 2132018119;
        public static int no_internet = 2132018132;
        public static int open_market = 2132018167;
        public static int order = 2132018173;
        public static int overview = 2132018187;
        public static int performance = 2132018212;
        public static int portfolio_value = 2132018248;
        public static int pre_market = 2132018259;
        public static int profile = 2132018273;
        public static int ratios = 2132018286;
        public static int stock_exchanges = 2132018472;
        public static int stop = 2132018473;
        public static int stop_limit = 2132018474;
        public static int trade_above_candle = 2132018565;
        public static int trade_account_reached_minimal_equity_level = 2132018566;
        public static int trade_add = 2132018567;
        public static int trade_add_comment = 2132018568;

        public static int trade_add_favourites = 2132018569;

        public static int trade_add_instruments = 2132018570;
        public static int trade_add_more = 2132018571;


        public static int trade_advance = 2132018572;
        public static int trade_advanced_options = 2132018573;
        public static int trade_alert_created = 2132018574;
        public static int trade_alert_on = 2132018575;
        public static int trade_alert_placed = 2132018576;
        public static int trade_alert_type = 2132018577;
        public static int trade_all = 2132018578;
        public static int trade_allocated = 2132018579;
        public static int trade_and_ = 2132018580;
        public static int trade_are_you_sure_to_delete = 2132018581;
        public static int trade_are_you_sure_to_delete_alert = 2132018582;
        public static int trade_are_you_sure_to_delete_watchlist = 2132018583;
        public static int trade_ask = 2132018584;
        public static int trade_ask_c = 2132018585;
        public static int trade_asset_class = 2132018586;
        public static int trade_available_balance = 2132018587;
        public static int trade_average_price = 2132018588;
        public static int trade_avg_fill_price = 2132018589;

        public static int trade_balance = 2132018590;
        public static int trade_base_currency = 2132018591;
        public static int trade_bid = 2132018592;
        public static int trade_bid_c = 2132018593;
        public static int trade_booked_pnl = 2132018594;
        public static int trade_buy = 2132018595;
        public static int trade_buy_limit = 2132018596;
        public static int trade_buy_stop = 2132018597;
        public static int trade_buy_stop_loss_error_message = 2132018598;
        public static int trade_buy_stop_loss_trigger_error_message = 2132018599;
        public static int trade_buy_take_profit_error_message = 2132018600;
        public static int trade_buy_take_profit_trigger_error_message = 2132018601;
        public static int trade_cancel = 2132018602;
        public static int trade_cancel_all = 2132018603;
        public static int trade_cancel_all_buy = 2132018604;
        public static int trade_cancel_all_orders = 2132018605;
        public static int trade_cancel_all_sell = 2132018606;

        public static int trade_cancel_order = 2132018607;
        public static int trade_cancelled = 2132018608;
        public static int trade_change = 2132018609;
        public static int trade_change_atleast_one_value = 2132018610;
        public static int trade_change_p = 2132018611;

        public static int trade_chart_type_bar = 2132018612;
        public static int trade_chart_type_baseline = 2132018613;
        public static int trade_chart_type_candle = 2132018614;
        public static int trade_chart_type_colored_bar = 2132018615;

        public static int trade_chart_type_colored_hlc = 2132018616;
        public static int trade_chart_type_heikinashi = 2132018617;
        public static int trade_chart_type_histogram = 2132018618;
        public static int trade_chart_type_hollow_candle = 2132018619;
        public static int trade_chart_type_kagi = 2132018620;
        public static int trade_chart_type_line = 2132018621;
        public static int trade_chart_type_linebreak = 2132018622;
        public static int trade_chart_type_mountain = 2132018623;
        public static int trade_chart_type_pandf = 2132018624;
        public static int trade_chart_type_rangebars = 2132018625;
        public static int trade_chart_type_renko = 2132018626;
        public static int trade_chart_type_scatterplot = 2132018627;
        public static int trade_chart_type_step = 2132018628;
        public static int trade_chart_type_vertex_line = 2132018629;
        public static int trade_chart_type_volume_candle = 2132018630;
        public static int trade_classic = 2132018631;

        public static int trade_clear = 2132018632;
        public static int trade_clear_list = 2132018633;
        public static int trade_clear_watchlist = 2132018634;
        public static int trade_close = 2132018635;
        public static int trade_close_all = 2132018636;
        public static int trade_close_all_buy = 2132018637;
        public static int trade_close_all_loss = 2132018638;
        public static int trade_close_all_positions = 2132018639;
        public static int trade_close_all_profitable = 2132018640;
        public static int trade_close_all_sell = 2132018641;
        public static int trade_close_order = 2132018642;
        public static int trade_close_order_ask = 2132018643;
        public static int trade_close_order_confirm = 2132018644;
        public static int trade_close_order_question = 2132018645;
        public static int trade_close_positions = 2132018646;

        public static int trade_comm = 2132018647;
        public static int trade_commission = 2132018648;
        public static int trade_compare_add_symbol = 2132018649;
        public static int trade_compare_placeholder_hint = 2132018650;
        public static int trade_condition = 2132018651;
        public static int trade_condition_attention = 2132018652;
        public static int trade_confirm = 2132018653;
        public static int trade_content_description = 2132018654;
        public static int trade_contract_size = 2132018655;
        public static int trade_create = 2132018656;
        public static int trade_create_alert = 2132018657;
        public static int trade_create_new = 2132018658;
        public static int trade_create_new_alert = 2132018659;
        public static int trade_create_new_watchlist = 2132018660;
        public static int trade_created_at = 2132018661;
        public static int trade_crosshair_full_label = 2132018662;

        public static int trade_crosshair_label_close = 2132018663;
        public static int trade_crosshair_label_high = 2132018664;
        public static int trade_crosshair_label_low = 2132018665;
        public static int trade_crosshair_label_open = 2132018666;
        public static int trade_crosshair_label_price = 2132018667;
        public static int trade_crosshair_label_vol = 2132018668;
        public static int trade_crossing_above = 2132018669;
        public static int trade_crossing_below = 2132018670;
        public static int trade_currency = 2132018671;
        public static int trade_current_price = 2132018672;
        public static int trade_d = 2132018673;
        public static int trade_daily_realised_pnl = 2132018674;
        public static int trade_daily_unr_pnl_s = 2132018675;

        public static int trade_delete = 2132018676;
        public static int trade_delete_alert = 2132018677;
        public static int trade_delete_order_ask = 2132018678;
        public static int trade_delete_watchlist = 2132018679;
        public static int trade_description = 2132018680;
        public static int trade_dismiss = 2132018681;
        public static int trade_do_it_manually = 2132018682;
        public static int trade_drawing_tool_annotation = 2132018683;
        public static int trade_drawing_tool_arrow = 2132018684;
        public static int trade_drawing_tool_average_line = 2132018685;
        public static int trade_drawing_tool_callout = 2132018686;
        public static int trade_drawing_tool_category_all = 2132018687;
        public static int trade_drawing_tool_category_favorites = 2132018688;
        public static int trade_drawing_tool_category_fibonacci = 2132018689;
        public static int trade_drawing_tool_category_lines = 2132018690;
        public static int trade_drawing_tool_category_markings = 2132018691;
        public static int trade_drawing_tool_category_statistics = 2132018692;
        public static int trade_drawing_tool_category_technicals = 2132018693;
        public static int trade_drawing_tool_category_text = 2132018694;
        public static int trade_drawing_tool_channel = 2132018695;
        public static int trade_drawing_tool_check = 2132018696;
        public static int trade_drawing_tool_clear_drawings_cancel = 2132018697;
        public static int trade_drawing_tool_clear_drawings_confirm = 2132018698;
        public static int trade_drawing_tool_clear_drawings_message = 2132018699;
        public static int trade_drawing_tool_clear_drawings_title = 2132018700;

        public static int trade_drawing_tool_clear_existing_drawings = 2132018701;
        public static int trade_drawing_tool_continuous_line = 2132018702;
        public static int trade_drawing_tool_cross = 2132018703;
        public static int trade_drawing_tool_crossline = 2132018704;
        public static int trade_drawing_tool_doodle = 2132018705;
        public static int trade_drawing_tool_elliott_wave = 2132018706;
        public static int trade_drawing_tool_ellipse = 2132018707;
        public static int trade_drawing_tool_fib_arc = 2132018708;
        public static int trade_drawing_tool_fib_fan = 2132018709;
        public static int trade_drawing_tool_fib_projection = 2132018710;
        public static int trade_drawing_tool_fib_retracement = 2132018711;
        public static int trade_drawing_tool_fib_time_zone = 2132018712;
        public static int trade_drawing_tool_focus = 2132018713;
        public static int trade_drawing_tool_gann_fan = 2132018714;
        public static int trade_drawing_tool_gartley = 2132018715;
        public static int trade_drawing_tool_header_main_tools = 2132018716;
        public static int trade_drawing_tool_header_other_tools = 2132018717;
        public static int trade_drawing_tool_heart = 2132018718;
        public static int trade_drawing_tool_horizontal_line = 2132018719;
        public static int trade_drawing_tool_line = 2132018720;
        public static int trade_drawing_tool_measure = 2132018721;
        public static int trade_drawing_tool_no_favorites_hint = 2132018722;
        public static int trade_drawing_tool_no_favorites_hint_message = 2132018723;
        public static int trade_drawing_tool_pitchfork = 2132018724;
        public static int trade_drawing_tool_price_buckets = 2132018725;
        public static int trade_drawing_tool_quadrant_lines = 2132018726;
        public static int trade_drawing_tool_ray = 2132018727;
        public static int trade_drawing_tool_rectangle = 2132018728;
        public static int trade_drawing_tool_regression_line = 2132018729;
        public static int trade_drawing_tool_restore_default_parameters = 2132018730;
        public static int trade_drawing_tool_restore_default_parameters_cancel = 2132018731;
        public static int trade_drawing_tool_restore_default_parameters_confirm = 2132018732;
        public static int trade_drawing_tool_restore_default_parameters_message = 2132018733;

        public static int trade_drawing_tool_restore_default_parameters_title = 2132018734;
        public static int trade_drawing_tool_settings_add = 2132018735;

        public static int trade_drawing_tool_settings_hint_custom_percentage = 2132018736;
        public static int trade_drawing_tool_settings_title_add_config = 2132018737;
        public static int trade_drawing_tool_settings_title_axis_label = 2132018738;
        public static int trade_drawing_tool_settings_title_config = 2132018739;
        public static int trade_drawing_tool_settings_title_corrective = 2132018740;


        public static int trade_drawing_tool_settings_title_decoration = 2132018741;

        public static int trade_drawing_tool_settings_title_deviations_settings = 2132018742;
        public static int trade_drawing_tool_settings_title_fill_color = 2132018743;
        public static int trade_drawing_tool_settings_title_font_family = 2132018744;
        public static int trade_drawing_tool_settings_title_font_size = 2132018745;
        public static int trade_drawing_tool_settings_title_font_style = 2132018746;
        public static int trade_drawing_tool_settings_title_impulse = 2132018747;
        public static int trade_drawing_tool_settings_title_line_1_color = 2132018748;
        public static int trade_drawing_tool_settings_title_line_2_color = 2132018749;
        public static int trade_drawing_tool_settings_title_line_2_type = 2132018750;
        public static int trade_drawing_tool_settings_title_line_3_color = 2132018751;
        public static int trade_drawing_tool_settings_title_line_3_type = 2132018752;
        public static int trade_drawing_tool_settings_title_line_color = 2132018753;
        public static int trade_drawing_tool_settings_title_line_type = 2132018754;
        public static int trade_drawing_tool_settings_title_select_color = 2132018755;
        public static int trade_drawing_tool_settings_title_select_line_type = 2132018756;
        public static int trade_drawing_tool_settings_title_show_callout_label = 2132018757;
        public static int trade_drawing_tool_settings_title_show_line_1 = 2132018758;
        public static int trade_drawing_tool_settings_title_show_line_2 = 2132018759;
        public static int trade_drawing_tool_settings_title_show_line_3 = 2132018760;
        public static int trade_drawing_tool_settings_title_show_lines = 2132018761;
        public static int trade_drawing_tool_speed_resistance_arc = 2132018762;
        public static int trade_drawing_tool_speed_resistance_line = 2132018763;
        public static int trade_drawing_tool_star = 2132018764;
        public static int trade_drawing_tool_time_cycle = 2132018765;
        public static int trade_drawing_tool_tirone_levels = 2132018766;
        public static int trade_drawing_tool_title = 2132018767;
        public static int trade_drawing_tool_trend_line = 2132018768;
        public static int trade_drawing_tool_vertical_line = 2132018769;
        public static int trade_drawing_tool_volume_profile = 2132018770;
        public static int trade_e_c_price = 2132018771;
        public static int trade_edit = 2132018772;
        public static int trade_edit_columns = 2132018773;
        public static int trade_edit_list = 2132018774;

        public static int trade_empty_quantity_error_message = 2132018775;

        public static int trade_empty_stop_loss = 2132018776;
        public static int trade_empty_take_profit = 2132018777;
        public static int trade_empty_trailing_stop_loss = 2132018778;
        public static int trade_empty_trigger_price = 2132018779;

        public static int trade_enter_search_broker = 2132018780;
        public static int trade_equity = 2132018781;
        public static int trade_equity_has_reached = 2132018782;
        public static int trade_equity_warning = 2132018783;
        public static int trade_exit = 2132018784;


        public static int trade_filter = 2132018786;
        public static int trade_filter_by = 2132018787;
        public static int trade_find_my_mode = 2132018788;
        public static int trade_find_my_mode_desc_advance = 2132018789;
        public static int trade_find_my_mode_desc_classic = 2132018790;
        public static int trade_find_my_mode_desc_quick_trading = 2132018791;

        public static int trade_find_my_mode_title_advance = 2132018792;
        public static int trade_find_my_mode_title_classic = 2132018793;
        public static int trade_find_my_mode_title_quick_trading = 2132018794;

        public static int trade_from = 2132018795;
        public static int trade_general_cancel = 2132018796;
        public static int trade_general_reconnect = 2132018797;
        public static int trade_general_the_internet_connection_appears_to_be_offline = 2132018798;
        public static int trade_general_warning_something_went_wrong = 2132018799;
        public static int trade_group_by = 2132018800;
        public static int trade_h = 2132018801;
        public static int trade_hedge = 2132018802;
        public static int trade_high = 2132018803;
        public static int trade_history = 2132018804;
        public static int trade_holding_closed = 2132018805;
        public static int trade_holding_modified = 2132018806;
        public static int trade_id = 2132018807;
        public static int trade_id_history = 2132018808;
        public static int trade_insufficient_equity = 2132018809;
        public static int trade_insufficient_margin = 2132018810;
        public static int trade_insufficient_usable_equity = 2132018811;
        public static int trade_insufficient_usable_margin = 2132018812;
        public static int trade_internet_error = 2132018813;

        public static int trade_interval_custom_interval = 2132018814;
        public static int trade_interval_day = 2132018815;
        public static int trade_interval_done = 2132018816;
        public static int trade_interval_full_label = 2132018817;
        public static int trade_interval_hour = 2132018818;
        public static int trade_interval_minute = 2132018819;
        public static int trade_interval_month = 2132018820;
        public static int trade_interval_second = 2132018821;
        public static int trade_interval_select_custom = 2132018822;
        public static int trade_interval_select_measurement = 2132018823;
        public static int trade_interval_select_value = 2132018824;
        public static int trade_interval_tick = 2132018825;
        public static int trade_interval_week = 2132018826;
        public static int trade_invested = 2132018827;

        public static int trade_last_15_days = 2132018828;
        public static int trade_last_6_month = 2132018829;
        public static int trade_last_month = 2132018830;
        public static int trade_last_price_change = 2132018831;
        public static int trade_link_copied = 2132018832;
        public static int trade_list_mode = 2132018833;

        public static int trade_loss = 2132018835;
        public static int trade_low = 2132018836;
        public static int trade_m = 2132018837;
        public static int trade_margin_call = 2132018838;
        public static int trade_market_alerts = 2132018839;
        public static int trade_max_lot = 2132018840;


        public static int trade_max_watchlist_error_msg = 2132018841;

        public static int trade_min_lot = 2132018842;
        public static int trade_min_tick_size = 2132018843;
        public static int trade_modified_successfully = 2132018844;
        public static int trade_modify = 2132018845;
        public static int trade_modify_alert = 2132018846;
        public static int trade_modify_order_ask = 2132018847;
        public static int trade_modify_p_order_ask = 2132018848;
        public static int trade_name = 2132018849;
        public static int trade_net_pnl = 2132018850;
        public static int trade_new_trade = 2132018851;
        public static int trade_no = 2132018852;
        public static int trade_no_alert = 2132018853;
        public static int trade_no_buy_order_to_close = 2132018854;
        public static int trade_no_data_available = 2132018855;
        public static int trade_no_favourites = 2132018856;
        public static int trade_no_group = 2132018857;
        public static int trade_no_holdings = 2132018858;
        public static int trade_no_internet = 2132018859;
        public static int trade_no_loss_order_to_close = 2132018860;
        public static int trade_no_note_added = 2132018861;
        public static int trade_no_order_to_close = 2132018862;
        public static int trade_no_pending_orders = 2132018863;
        public static int trade_no_profit_order_to_close = 2132018864;
        public static int trade_no_result_found = 2132018865;
        public static int trade_no_sell_order_to_close = 2132018866;
        public static int trade_not_available = 2132018867;
        public static int trade_of_used_margin = 2132018868;
        public static int trade_ok = 2132018869;
        public static int trade_okay_got_it = 2132018870;
        public static int trade_one_day = 2132018871;
        public static int trade_open_orders = 2132018872;
        public static int trade_open_positions = 2132018873;
        public static int trade_open_trades = 2132018874;
        public static int trade_order = 2132018875;
        public static int trade_order_closed = 2132018876;
        public static int trade_order_failed = 2132018877;
        public static int trade_order_modified = 2132018878;

        public static int trade_order_msg_1 = 2132018879;
        public static int trade_order_msg_2 = 2132018880;
        public static int trade_order_no = 2132018881;
        public static int trade_order_place = 2132018882;
        public static int trade_order_price = 2132018883;
        public static int trade_order_successful = 2132018884;
        public static int trade_order_type = 2132018885;
        public static int trade_order_update = 2132018886;
        public static int trade_orders = 2132018887;

        public static int trade_partial_close = 2132018888;

        public static int trade_partial_close_order_ask = 2132018889;
        public static int trade_pending_orders = 2132018890;
        public static int trade_pip_size = 2132018891;


        public static int trade_place_new_order = 2132018893;
        public static int trade_please_add_instruments = 2132018894;
        public static int trade_pnl = 2132018895;
        public static int trade_pnl_s = 2132018896;
        public static int trade_position_closed = 2132018897;
        public static int trade_position_modified = 2132018898;
        public static int trade_positions = 2132018899;

        public static int trade_positions_closed_minimal_equity = 2132018900;
        public static int trade_positions_have_been_closed_due_to_margin_call = 2132018901;
        public static int trade_price = 2132018902;
        public static int trade_price_feed_not_available = 2132018903;
        public static int trade_price_order_current = 2132018904;
        public static int trade_proceed = 2132018905;
        public static int trade_proceed_to_close = 2132018906;
        public static int trade_profit = 2132018907;
        public static int trade_qty = 2132018908;
        public static int trade_quantity = 2132018909;
        public static int trade_quantity_check = 2132018910;
        public static int trade_quick_trading = 2132018911;
        public static int trade_rearrange_remove = 2132018912;
        public static int trade_rejected = 2132018913;

        public static int trade_rename = 2132018914;
        public static int trade_rename_list = 2132018915;
        public static int trade_rename_to = 2132018916;
        public static int trade_required = 2132018917;
        public static int trade_reset_list = 2132018918;
        public static int trade_revert = 2132018919;
        public static int trade_s_slash_l = 2132018920;
        public static int trade_sample_description = 2132018921;
        public static int trade_save = 2132018922;

        public static int trade_save_changes = 2132018923;

        public static int trade_search_action_hint = 2132018924;
        public static int trade_search_apply = 2132018925;
        public static int trade_search_filter_all = 2132018926;
        public static int trade_search_filter_funds = 2132018927;
        public static int trade_search_filter_futures = 2132018928;
        public static int trade_search_filter_fx = 2132018929;
        public static int trade_search_filter_indexes = 2132018930;
        public static int trade_search_filter_stocks = 2132018931;


        public static int trade_search_instruments = 2132018932;
        public static int trade_search_symbols_not_found_hint = 2132018933;
        public static int trade_search_symbols_not_found_secondary_hint = 2132018934;
        public static int trade_search_title = 2132018935;

        public static int trade_select = 2132018936;

        public static int trade_sell = 2132018937;
        public static int trade_sell_buy = 2132018938;
        public static int trade_sell_limit = 2132018939;
        public static int trade_sell_stop = 2132018940;
        public static int trade_sell_stop_loss_error_message = 2132018941;
        public static int trade_sell_stop_loss_greater_trigger_price = 2132018942;
        public static int trade_sell_take_profit_error_message = 2132018943;
        public static int trade_sell_take_profit_less_trigger_price = 2132018944;
        public static int trade_send_to = 2132018945;

        public static int trade_settings_chart_config = 2132018948;
        public static int trade_settings_chart_preferences = 2132018949;
        public static int trade_settings_chart_style = 2132018950;
        public static int trade_settings_extend_hours = 2132018951;
        public static int trade_settings_invert_y_axis = 2132018952;
        public static int trade_settings_language = 2132018953;
        public static int trade_settings_language_preferences = 2132018954;
        public static int trade_settings_log_scale = 2132018955;
        public static int trade_settings_select_language_title = 2132018956;
        public static int trade_settings_select_style_title = 2132018957;
        public static int trade_short_selling = 2132018958;

        public static int trade_signal_add_condition = 2132018959;
        public static int trade_signal_add_signal = 2132018960;
        public static int trade_signal_and = 2132018961;
        public static int trade_signal_appearance_settings = 2132018962;
        public static int trade_signal_color = 2132018963;
        public static int trade_signal_condition_n = 2132018964;
        public static int trade_signal_condition_settings = 2132018965;
        public static int trade_signal_desc_hint = 2132018966;
        public static int trade_signal_description = 2132018967;
        public static int trade_signal_edit_study = 2132018968;
        public static int trade_signal_empty_active_signal = 2132018969;
        public static int trade_signal_indicator_1 = 2132018970;
        public static int trade_signal_indicator_2 = 2132018971;
        public static int trade_signal_mark = 2132018972;
        public static int trade_signal_marker_type = 2132018973;
        public static int trade_signal_name = 2132018974;
        public static int trade_signal_or = 2132018975;
        public static int trade_signal_position = 2132018976;
        public static int trade_signal_save_condition = 2132018977;
        public static int trade_signal_select_study = 2132018978;
        public static int trade_signal_shape = 2132018979;
        public static int trade_signal_size = 2132018980;
        public static int trade_signal_title_add_signal = 2132018981;
        public static int trade_signal_title_edit_signal = 2132018982;
        public static int trade_signal_title_hint = 2132018983;

        public static int trade_sl = 2132018985;

        public static int trade_some_positions_will_be_closed = 2132018987;
        public static int trade_spread = 2132018988;
        public static int trade_stop_limit_levels = 2132018989;
        public static int trade_stop_loss = 2132018990;
        public static int trade_study_add_studies = 2132018991;
        public static int trade_study_clone = 2132018992;
        public static int trade_study_delete = 2132018993;

        public static int trade_study_details_cancel = 2132018994;
        public static int trade_study_details_clone_study = 2132018995;
        public static int trade_study_details_delete_study = 2132018996;
        public static int trade_study_details_remove = 2132018997;
        public static int trade_study_details_remove_alert_message = 2132018998;
        public static int trade_study_details_remove_alert_title = 2132018999;
        public static int trade_study_details_reset = 2132019000;
        public static int trade_study_details_reset_alert_message = 2132019001;
        public static int trade_study_details_reset_alert_title = 2132019002;
        public static int trade_study_details_reset_to_defaults = 2132019003;
        public static int trade_study_details_save_study = 2132019004;
        public static int trade_study_details_select_parameter_title = 2132019005;
        public static int trade_study_details_validation_error_empty_value = 2132019006;

        public static int trade_study_done = 2132019007;
        public static int trade_study_empty_active_study = 2132019008;
        public static int trade_study_search = 2132019009;
        public static int trade_study_settings = 2132019010;
        public static int trade_study_title_add_study = 2132019011;
        public static int trade_submitted_successfully = 2132019012;
        public static int trade_swap = 2132019013;
        public static int trade_swap_long = 2132019014;
        public static int trade_swap_short = 2132019015;
        public static int trade_swap_type = 2132019016;
        public static int trade_symbol_type = 2132019017;
        public static int trade_t_slash_p = 2132019018;
        public static int trade_take_profit = 2132019019;
        public static int trade_target_price = 2132019020;
        public static int trade_time = 2132019021;
        public static int trade_title_active_studies = 2132019022;
        public static int trade_title_chart = 2132019023;
        public static int trade_title_compare = 2132019024;
        public static int trade_title_custom_intervals = 2132019025;
        public static int trade_title_intervals = 2132019026;

        public static int trade_title_settings = 2132019027;
        public static int trade_title_signal = 2132019028;
        public static int trade_title_study = 2132019029;


        public static int trade_to = 2132019030;
        public static int trade_topic_optional = 2132019031;
        public static int trade_total = 2132019032;
        public static int trade_total_realised_pnl = 2132019033;
        public static int trade_total_unr_pnl_s = 2132019034;
        public static int trade_tp = 2132019035;
        public static int trade_trade = 2132019036;
        public static int trade_trade_failed = 2132019037;
        public static int trade_trade_place = 2132019038;
        public static int trade_trades = 2132019039;
        public static int trade_trading_account = 2132019040;
        public static int trade_trail = 2132019041;
        public static int trade_trailing_sl = 2132019042;
        public static int trade_trigger_price = 2132019043;
        public static int trade_trigger_price_greater_market_price = 2132019044;
        public static int trade_trigger_price_less_market_price = 2132019045;
        public static int trade_type = 2132019046;

        public static int trade_unrealized_pnl = 2132019047;
        public static int trade_update = 2132019048;

        public static int trade_validate_quantity_error_message = 2132019050;
        public static int trade_value = 2132019051;

        public static int trade_watchlist_name_condition = 2132019052;
        public static int trade_yes = 2132019053;
        public static int trade_your_order = 2132019054;
        public static int watchlist = 2132019129;
    }

    public static final class style {
        private style() {}

        public static int ActionButtonStyle = 2132082688;

        public static int AdditionalButtonStyle = 2132082689;
        public static int AppTabAppearance = 2132082706;

        public static int AppTheme = 2132082707;
        public static int AppToolbar = 2132082708;
        public static int ChartButtonStyle = 2132082988;

        public static int ChartCheckBoxStyle = 2132082989;
        public static int CrosshairLabelTextStyle = 2132082990;
        public static int CrosshairValueTextStyle = 2132082991;

        public static int DropDownListViewStyle = 2132082993;
        public static int FullScreenDialog = 2132083030;
        public static int MyRecyclerView = 2132083051;
        public static int NegativeAlertDialogTheme = 2132083052;
        public static int NegativeButtonStyle = 2132083053;
        public static int NeutralButtonStyle = 2132083054;
        public static int NoFitsTheme = 2132083055;
        public static int PlaceHolderHintTextStyle = 2132083056;
        public static int PositiveAlertDialogTheme = 2132083071;
        public static int PositiveButtonStyle = 2132083072;
        public static int SecondaryMenuTextStyle = 2132083090;
        public static int SecondaryTextAppearance = 2132083091;
        public static int SubtitleTextAppearance = 2132083154;
        public static int TabLayoutStyle = 2132083155;
        public static int TabTextStyle = 2132083156;
        public static int TextAttentionStyle = 2132083282;
        public static int TextInputLayoutStyle = 2132083283;

        public static int Theme_Act20 = 2132083284;
        public static int Theme_Melvobex = 2132083285;
        public static int Theme_SplashScreen = 2132083392;

        public static int ThemeOverlay_MyMenu = 2132083508;
        public static int TitleTextStyle = 2132083509;
        public static int ToolbarTitle = 2132083510;
        public static int backtheme = 2132083895;
        public static int checkBoxTheme = 2132083896;
        public static int editTextTheme = 2132083897;
        public static int textCommonStyle = 2132083898;
        public static int tintTheme = 2132083899;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] SwitcherSettingsView = new int[]{2130969551, 2130969552};
        public static int[] TwoLineSettingsView = new int[]{2130969550, 2130969553};
        public static int SwitcherSettingsView_settingsSwitcherChecked = 0;
        public static int SwitcherSettingsView_settingsSwitcherTitle = 1;
        public static int TwoLineSettingsView_settingsSubtitle = 0;
        public static int TwoLineSettingsView_settingsTitle = 1;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132213762;
        public static int data_extraction_rules = 2132213763;
        public static int network_security_config = 2132213766;
    }
}
