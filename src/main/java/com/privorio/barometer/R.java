package com.privorio.barometer;

public final class R {

    public static final class array {
        public static final int sensor_rate_array_names = 2131230720;
        public static final int sensor_rate_array_values = 2131230721;
        public static final int simple_units_array_names = 2131230722;
        public static final int simple_units_array_values = 2131230723;
        public static final int units_array_names = 2131230724;
        public static final int units_array_values = 2131230725;
        public static final int scale_array_names = 2131230726;
        public static final int scale_array_values = 2131230727;
    }

    public static final class bool {

        public static final int ga_autoActivityTracking = 2131099648;
        public static final int ga_reportUncaughtExceptions = 2131099649;
        public static final int is_fucking_awesome = 2131099650;
    }

    public static final class color {
        public static final int backgroud = 2131361792;
        public static final int font = 2131361793;
    }

    public static final class dimen {
        public static final int pressure_unit_dimen = 2131165185;
        public static final int pressure_value_dimen = 2131165184;
        public static final int table_record_dimen = 2131165186;
    }

    public static final class drawable {
        public static final int first_screen = 2130837504;
        public static final int ic_launcher = 2130837505;
    }

    public static final class id {
        public static final int TableLinearLayout = 2131492871;
        public static final int first_screen = 2131492868;
        public static final int first_screen_image_view = 2131492869;
        public static final int horizontalScrollView = 2131492873;
        public static final int horizontal_divider = 2131492870;
        public static final int linearLayout = 2131492874;
        public static final int main_linear_layout = 2131492864;
        public static final int menu_app_in_market = 2131492880;
        public static final int menu_pressure_records = 2131492879;
        public static final int menu_sensor_details = 2131492878;
        public static final int menu_settings = 2131492877;
        public static final int pressureUnit = 2131492867;
        public static final int pressure_value = 2131492866;
        public static final int scrollView = 2131492872;
        public static final int tableLayout = 2131492875;
        public static final int toggleButton_advanced_units = 2131492865;
        public static final int vertical_divider = 2131492876;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int first_screen = 2130903041;
        public static final int horizontal_divider = 2130903042;
        public static final int pressure_table_layout = 2130903043;
        public static final int vertical_divider = 2130903044;
    }

    public static final class menu {

        public static final int activity_main = 2131427328;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int ga_trackingId = 2131034112;
        public static final int app_in_market = 2131034114;
        public static final int app_market_uri = 2131034115;
        public static final int app_market_uri_pro = 2131034116;
        public static final int initial_pressure_value = 2131034117;
        public static final int settings = 2131034118;
        public static final int sensor_details_value = 2131034119;
        public static final int default_pressure_scale_unit_value = 2131034120;
        public static final int unit = 2131034121;
        public static final int unit_summary = 2131034122;
        public static final int pressure_units = 2131034123;
        public static final int pressure_units_summary = 2131034124;
        public static final int pressure_units_key = 2131034125;
        public static final int pressure_unit_simple_key = 2131034126;
        public static final int advanced = 2131034127;
        public static final int pressure_unit_default = 2131034128;
        public static final int pressure_unit_advanced_key = 2131034129;
        public static final int use_advanced_pressure_units = 2131034130;
        public static final int use_advanced_pressure_units_key = 2131034131;
        public static final int scale = 2131034132;
        public static final int scale_summary = 2131034133;
        public static final int scale_key = 2131034134;
        public static final int scale_default = 2131034135;
        public static final int simple_pressure_unit_summary = 2131034136;
        public static final int advanced_pressure_unit_summary = 2131034137;
        public static final int sensor_not_available = 2131034138;
        public static final int ADMOB_PUBLISHER_ID = 2131034139;
        public static final int sensor_rate = 2131034140;
        public static final int sensor_rate_key = 2131034141;
        public static final int sensor_rate_summary = 2131034142;
        public static final int current_accuracy_is = 2131034143;
        public static final int advanced_unit_mode_on = 2131034144;
        public static final int advanced_unit_mode_off = 2131034145;
        public static final int sensor_accuracy_value = 2131034146;
        public static final int simple_units_enabled_key = 2131034147;
        public static final int show_next_time = 2131034148;
        public static final int empty = 2131034149;
        public static final int instructions = 2131034150;
        public static final int show_instructions = 2131034151;
        public static final int show_instructions_key = 2131034152;
        public static final int show_instructions_summary = 2131034153;
        public static final int show_pressure_records = 2131034154;
        public static final int column_measured_on = 2131034155;
        public static final int column_value = 2131034156;
        public static final int column_unit = 2131034157;
        public static final int column_accuracy = 2131034158;
        public static final int log_service = 2131034159;
        public static final int log_service_summary = 2131034160;
        public static final int service_active = 2131034161;
        public static final int service_active_key = 2131034162;
        public static final int service_active_summary_on = 2131034163;
        public static final int service_active_summary_off = 2131034164;
        public static final int record_interval = 2131034165;
        public static final int x_record_interval_key = 2131034166;
        public static final int record_interval_summary = 2131034167;
        public static final int p_cat_table_settings_key = 2131034168;
        public static final int table_display_settings = 2131034169;
        public static final int table_display_settings_summary = 2131034170;
        public static final int max_records_to_display = 2131034171;
        public static final int max_records_to_display_key = 2131034172;
        public static final int max_records_to_display_summary = 2131034173;
        public static final int max_days_to_display = 2131034174;
        public static final int max_days_to_display_key = 2131034175;
        public static final int max_days_to_display_summary = 2131034176;
        public static final int max_records_in_db = 2131034177;
        public static final int max_records_in_db_key = 2131034178;
        public static final int max_records_in_db_summary = 2131034179;
        public static final int p_cat_sensor_rate_key = 2131034180;
        public static final int buypro_dialog_title = 2131034181;
        public static final int buypro_dialog_message = 2131034182;

        public static final int DEBUG_is_pro_key = 2131034183;
        public static final int number_format_category = 2131034184;
        public static final int number_format_category_summary = 2131034185;
        public static final int use_accuracy_format = 2131034186;
        public static final int use_accuracy_format_key = 2131034188;
        public static final int use_accuracy_format_summary = 2131034187;
        public static final int decimal_places = 2131034189;
        public static final int decimal_places_key = 2131034190;
        public static final int decimal_places_summary = 2131034191;
        public static final int sensor_high_accuracy = 2131034192;
        public static final int sensor_medium_accuracy = 2131034193;
        public static final int sensor_low_accuracy = 2131034194;
        public static final int sensor_unreliable_accuracy = 2131034195;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int Theme_Transparent = 2131296258;
    }

    public static final class xml {
        public static final int settings = 2130968576;
    }
}
