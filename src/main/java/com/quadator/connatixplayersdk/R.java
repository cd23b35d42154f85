package com.quadator.connatixplayersdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968634;
        public static int coordinatorLayoutStyle = 2130969076;
        public static int font = 2130969304;
        public static int fontProviderAuthority = 2130969306;
        public static int fontProviderCerts = 2130969307;
        public static int fontProviderFetchStrategy = 2130969309;
        public static int fontProviderFetchTimeout = 2130969310;
        public static int fontProviderPackage = 2130969311;
        public static int fontProviderQuery = 2130969312;
        public static int fontStyle = 2130969314;
        public static int fontVariationSettings = 2130969315;
        public static int fontWeight = 2130969316;
        public static int keylines = 2130969447;
        public static int layout_anchor = 2130969464;
        public static int layout_anchorGravity = 2130969465;
        public static int layout_behavior = 2130969466;
        public static int layout_dodgeInsetEdges = 2130969515;
        public static int layout_insetEdge = 2130969525;
        public static int layout_keyline = 2130969526;
        public static int statusBarBackground = 2130970036;
        public static int ttcIndex = 2130970257;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100624;
        public static int notification_icon_bg_color = 2131100625;
        public static int ripple_material_light = 2131100740;
        public static int secondary_text_default_material_light = 2131100742;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165391;
        public static int compat_button_inset_vertical_material = 2131165392;
        public static int compat_button_padding_horizontal_material = 2131165393;
        public static int compat_button_padding_vertical_material = 2131165394;
        public static int compat_control_corner_material = 2131165395;
        public static int compat_notification_large_icon_max_height = 2131165396;
        public static int compat_notification_large_icon_max_width = 2131165397;
        public static int notification_action_icon_size = 2131166238;
        public static int notification_action_text_size = 2131166239;
        public static int notification_big_circle_margin = 2131166240;
        public static int notification_content_margin_start = 2131166241;
        public static int notification_large_icon_height = 2131166242;
        public static int notification_large_icon_width = 2131166243;
        public static int notification_main_column_padding_top = 2131166244;
        public static int notification_media_narrow_margin = 2131166245;
        public static int notification_right_icon_size = 2131166246;
        public static int notification_right_side_padding_top = 2131166247;
        public static int notification_small_icon_background_padding = 2131166248;
        public static int notification_small_icon_size_as_large = 2131166249;
        public static int notification_subtext_size = 2131166250;
        public static int notification_top_pad = 2131166251;
        public static int notification_top_pad_large_text = 2131166252;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231865;
        public static int notification_bg = 2131231866;
        public static int notification_bg_low = 2131231867;
        public static int notification_bg_low_normal = 2131231868;
        public static int notification_bg_low_pressed = 2131231869;
        public static int notification_bg_normal = 2131231870;
        public static int notification_bg_normal_pressed = 2131231871;
        public static int notification_icon_background = 2131231873;
        public static int notification_template_icon_bg = 2131231875;
        public static int notification_template_icon_low_bg = 2131231876;
        public static int notification_tile_bg = 2131231877;
        public static int notify_panel_notification_icon_bg = 2131231878;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361838;
        public static int accessibility_custom_action_0 = 2131361839;
        public static int accessibility_custom_action_1 = 2131361840;
        public static int accessibility_custom_action_10 = 2131361841;
        public static int accessibility_custom_action_11 = 2131361842;
        public static int accessibility_custom_action_12 = 2131361843;
        public static int accessibility_custom_action_13 = 2131361844;
        public static int accessibility_custom_action_14 = 2131361845;
        public static int accessibility_custom_action_15 = 2131361846;
        public static int accessibility_custom_action_16 = 2131361847;
        public static int accessibility_custom_action_17 = 2131361848;
        public static int accessibility_custom_action_18 = 2131361849;
        public static int accessibility_custom_action_19 = 2131361850;
        public static int accessibility_custom_action_2 = 2131361851;
        public static int accessibility_custom_action_20 = 2131361852;
        public static int accessibility_custom_action_21 = 2131361853;
        public static int accessibility_custom_action_22 = 2131361854;
        public static int accessibility_custom_action_23 = 2131361855;
        public static int accessibility_custom_action_24 = 2131361856;
        public static int accessibility_custom_action_25 = 2131361857;
        public static int accessibility_custom_action_26 = 2131361858;
        public static int accessibility_custom_action_27 = 2131361859;
        public static int accessibility_custom_action_28 = 2131361860;
        public static int accessibility_custom_action_29 = 2131361861;
        public static int accessibility_custom_action_3 = 2131361862;
        public static int accessibility_custom_action_30 = 2131361863;
        public static int accessibility_custom_action_31 = 2131361864;
        public static int accessibility_custom_action_4 = 2131361865;
        public static int accessibility_custom_action_5 = 2131361866;
        public static int accessibility_custom_action_6 = 2131361867;
        public static int accessibility_custom_action_7 = 2131361868;
        public static int accessibility_custom_action_8 = 2131361869;
        public static int accessibility_custom_action_9 = 2131361870;
        public static int action_container = 2131361891;
        public static int action_divider = 2131361895;
        public static int action_image = 2131361900;
        public static int action_text = 2131361916;
        public static int actions = 2131361919;
        public static int async = 2131361994;
        public static int blocking = 2131362057;
        public static int bottom = 2131362063;
        public static int chronometer = 2131362213;
        public static int dialog_button = 2131362599;
        public static int end = 2131362715;
        public static int forever = 2131362871;
        public static int icon = 2131362986;
        public static int icon_group = 2131362989;
        public static int info = 2131363022;
        public static int italic = 2131363029;
        public static int left = 2131363081;
        public static int line1 = 2131363091;
        public static int line3 = 2131363092;
        public static int none = 2131363322;
        public static int normal = 2131363324;
        public static int notification_background = 2131363326;
        public static int notification_main_column = 2131363327;
        public static int notification_main_column_container = 2131363328;
        public static int playerWebView = 2131363551;
        public static int right = 2131363833;
        public static int right_icon = 2131363835;
        public static int right_side = 2131363836;
        public static int start = 2131364008;
        public static int tag_accessibility_actions = 2131364072;
        public static int tag_accessibility_clickable_spans = 2131364073;
        public static int tag_accessibility_heading = 2131364074;
        public static int tag_accessibility_pane_title = 2131364075;
        public static int tag_screen_reader_focusable = 2131364089;
        public static int tag_transition_group = 2131364091;
        public static int tag_unhandled_key_event_manager = 2131364092;
        public static int tag_unhandled_key_listeners = 2131364093;
        public static int text = 2131364100;
        public static int text2 = 2131364102;
        public static int time = 2131364150;
        public static int title = 2131364156;
        public static int top = 2131364244;

        private id() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 2131427357;
        public static int status_bar_notification_info_maxnum = 2131427428;

        private integer() {
        }
    }

    public static final class layout {
        public static int connatix_player_sdk_layout = 2131558525;
        public static int custom_dialog = 2131558576;
        public static int notification_action = 2131558810;
        public static int notification_action_tombstone = 2131558811;
        public static int notification_template_custom_big = 2131558818;
        public static int notification_template_icon_group = 2131558819;
        public static int notification_template_part_chronometer = 2131558823;
        public static int notification_template_part_time = 2131558824;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131951822;
        public static int common_google_play_services_unknown_issue = 2131952046;
        public static int status_bar_notification_info_overflow = 2131953415;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132018055;
        public static int TextAppearance_Compat_Notification_Info = 2132018056;
        public static int TextAppearance_Compat_Notification_Line2 = 2132018058;
        public static int TextAppearance_Compat_Notification_Time = 2132018061;
        public static int TextAppearance_Compat_Notification_Title = 2132018063;
        public static int Widget_Compat_NotificationActionContainer = 2132018606;
        public static int Widget_Compat_NotificationActionText = 2132018607;
        public static int Widget_Support_CoordinatorLayout = 2132018918;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968634, 2130969448};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] CoordinatorLayout = new int[]{2130969447, 2130970036};
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969464, 2130969465, 2130969466, 2130969515, 2130969525, 2130969526};
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] FontFamily = new int[]{2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969304, 2130969314, 2130969315, 2130969316, 2130970257};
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
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColorItem_android_color = 0;
        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int GradientColorItem_android_offset = 1;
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
