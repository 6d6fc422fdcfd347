package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968637;
        public static int font = 2130969297;
        public static int fontProviderAuthority = 2130969299;
        public static int fontProviderCerts = 2130969300;
        public static int fontProviderFetchStrategy = 2130969302;
        public static int fontProviderFetchTimeout = 2130969303;
        public static int fontProviderPackage = 2130969304;
        public static int fontProviderQuery = 2130969305;
        public static int fontStyle = 2130969307;
        public static int fontVariationSettings = 2130969308;
        public static int fontWeight = 2130969309;
        public static int ttcIndex = 2130970294;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100733;
        public static int notification_icon_bg_color = 2131100734;
        public static int ripple_material_light = 2131101108;
        public static int secondary_text_default_material_light = 2131101110;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165293;
        public static int compat_button_inset_vertical_material = 2131165294;
        public static int compat_button_padding_horizontal_material = 2131165295;
        public static int compat_button_padding_vertical_material = 2131165296;
        public static int compat_control_corner_material = 2131165297;
        public static int compat_notification_large_icon_max_height = 2131165298;
        public static int compat_notification_large_icon_max_width = 2131165299;
        public static int notification_action_icon_size = 2131166224;
        public static int notification_action_text_size = 2131166225;
        public static int notification_big_circle_margin = 2131166226;
        public static int notification_content_margin_start = 2131166227;
        public static int notification_large_icon_height = 2131166228;
        public static int notification_large_icon_width = 2131166229;
        public static int notification_main_column_padding_top = 2131166230;
        public static int notification_media_narrow_margin = 2131166231;
        public static int notification_right_icon_size = 2131166232;
        public static int notification_right_side_padding_top = 2131166233;
        public static int notification_small_icon_background_padding = 2131166234;
        public static int notification_small_icon_size_as_large = 2131166235;
        public static int notification_subtext_size = 2131166236;
        public static int notification_top_pad = 2131166237;
        public static int notification_top_pad_large_text = 2131166238;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231438;
        public static int notification_bg = 2131231439;
        public static int notification_bg_low = 2131231440;
        public static int notification_bg_low_normal = 2131231441;
        public static int notification_bg_low_pressed = 2131231442;
        public static int notification_bg_normal = 2131231443;
        public static int notification_bg_normal_pressed = 2131231444;
        public static int notification_icon_background = 2131231445;
        public static int notification_template_icon_bg = 2131231447;
        public static int notification_template_icon_low_bg = 2131231448;
        public static int notification_tile_bg = 2131231449;
        public static int notify_panel_notification_icon_bg = 2131231450;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361866;
        public static int action_divider = 2131361870;
        public static int action_image = 2131361928;
        public static int action_text = 2131361944;
        public static int actions = 2131361947;
        public static int async = 2131362003;
        public static int blocking = 2131362028;
        public static int chronometer = 2131362148;
        public static int forever = 2131362420;
        public static int icon = 2131362474;
        public static int icon_group = 2131362476;
        public static int info = 2131362562;
        public static int italic = 2131362623;
        public static int line1 = 2131362660;
        public static int line3 = 2131362661;
        public static int normal = 2131362843;
        public static int notification_background = 2131362849;
        public static int notification_main_column = 2131362850;
        public static int notification_main_column_container = 2131362851;
        public static int right_icon = 2131362990;
        public static int right_side = 2131362991;
        public static int tag_transition_group = 2131363133;
        public static int tag_unhandled_key_event_manager = 2131363134;
        public static int tag_unhandled_key_listeners = 2131363135;
        public static int text = 2131363140;
        public static int text2 = 2131363141;
        public static int time = 2131363223;
        public static int title = 2131363224;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427412;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558705;
        public static int notification_action_tombstone = 2131558706;
        public static int notification_template_custom_big = 2131558713;
        public static int notification_template_icon_group = 2131558714;
        public static int notification_template_part_chronometer = 2131558718;
        public static int notification_template_part_time = 2131558719;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2132018966;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083317;
        public static int TextAppearance_Compat_Notification_Info = 2132083318;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083320;
        public static int TextAppearance_Compat_Notification_Time = 2132083323;
        public static int TextAppearance_Compat_Notification_Title = 2132083325;
        public static int Widget_Compat_NotificationActionContainer = 2132083692;
        public static int Widget_Compat_NotificationActionText = 2132083693;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, R.attr.alpha, 2130969477};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969301, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969306};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
