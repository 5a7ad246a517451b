package com.norberex.epgmodule;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int background = 2131427443;
        public static final int bg = 2131427456;
        public static final int bottom_detail = 2131427461;
        public static final int broadTxtTv = 2131427470;
        public static final int cardView2 = 2131427507;
        public static final int circularToggle = 2131427529;
        public static final int container = 2131427554;
        public static final int container_filter = 2131427555;
        public static final int container_info = 2131427556;
        public static final int cv_img = 2131427582;
        public static final int fl_channel = 2131427739;
        public static final int fl_home_container = 2131427742;
        public static final int focus_catcher = 2131427748;
        public static final int genreTxtTv = 2131427754;
        public static final int im_detail = 2131427817;
        public static final int im_image = 2131427822;
        public static final int ivBroadcasters = 2131427854;
        public static final int ivFav = 2131427859;
        public static final int ivNavImage = 2131427864;
        public static final int iv_clear = 2131427874;
        public static final int iv_clear_filter = 2131427875;
        public static final int iv_delete = 2131427877;
        public static final int iv_dolby = 2131427878;
        public static final int iv_genre = 2131427879;
        public static final int iv_hd = 2131427880;
        public static final int iv_language = 2131427882;
        public static final int iv_mic = 2131427886;
        public static final int iv_search = 2131427895;
        public static final int iv_space = 2131427897;
        public static final int iv_title = 2131427900;
        public static final int langTxtTv = 2131427910;
        public static final int layoutBroadcasters = 2131427912;
        public static final int layout_clear_filter = 2131427917;
        public static final int layout_fav = 2131427918;
        public static final int layout_genre = 2131427920;
        public static final int layout_info = 2131427922;
        public static final int layout_language = 2131427923;
        public static final int layout_search = 2131427924;
        public static final int layout_search_container = 2131427925;
        public static final int left_channel_guideline = 2131427961;
        public static final int linearLayout = 2131427968;
        public static final int llSelectedFilters = 2131427972;
        public static final int ll_HD_filter = 2131427974;
        public static final int ll_clear = 2131427983;
        public static final int ll_delete = 2131427984;
        public static final int ll_lan_age_genre = 2131427997;
        public static final int ll_main_layout = 2131428000;
        public static final int ll_search = 2131428006;
        public static final int ll_searchbar = 2131428007;
        public static final int ll_serach_keypad_item = 2131428008;
        public static final int ll_space = 2131428009;
        public static final int lspecialkeyHolder = 2131428015;
        public static final int pb_home = 2131428161;
        public static final int programguide_channel_container = 2131428185;
        public static final int programguide_channel_logo = 2131428186;
        public static final int programguide_channel_name = 2131428187;
        public static final int programguide_constraint_root = 2131428188;
        public static final int programguide_content_animator = 2131428189;
        public static final int programguide_current_date = 2131428190;
        public static final int programguide_current_time_indicator = 2131428191;
        public static final int programguide_current_time_indicator_top_offset = 2131428192;
        public static final int programguide_day_filter = 2131428193;
        public static final int programguide_detail_description = 2131428194;
        public static final int programguide_detail_image = 2131428195;
        public static final int programguide_detail_metadata = 2131428196;
        public static final int programguide_detail_title = 2131428197;
        public static final int programguide_error_message = 2131428198;
        public static final int programguide_filter_title = 2131428199;
        public static final int programguide_focus_catcher = 2131428200;
        public static final int programguide_grid = 2131428201;
        public static final int programguide_jump_to_live = 2131428202;
        public static final int programguide_menu_visible_margin = 2131428203;
        public static final int programguide_time_of_day_filter = 2131428204;
        public static final int programguide_time_row = 2131428205;
        public static final int programguide_timeline_row_negative_margin = 2131428206;
        public static final int programguide_top_margin = 2131428207;
        public static final int progress = 2131428208;
        public static final int row = 2131428231;
        public static final int rvFilter = 2131428240;
        public static final int rvFilterBroadcasters = 2131428241;
        public static final int rv_alphabets = 2131428249;
        public static final int rv_chips = 2131428252;
        public static final int rv_numbers = 2131428257;
        public static final int select_text = 2131428293;
        public static final int selectedBroadCast = 2131428295;
        public static final int selectedGenre = 2131428296;
        public static final int selectedLang = 2131428297;
        public static final int timeIndicatorLine = 2131428391;
        public static final int timeIndicatorTriangle = 2131428392;
        public static final int title = 2131428393;
        public static final int tvBroadcasters = 2131428422;
        public static final int tvBroadcastersSelected = 2131428423;
        public static final int tvNavTitle = 2131428440;
        public static final int tv_channel_name = 2131428472;
        public static final int tv_chip_search = 2131428476;
        public static final int tv_clear_filter = 2131428478;
        public static final int tv_description = 2131428482;
        public static final int tv_genre = 2131428492;
        public static final int tv_genre_selected = 2131428493;
        public static final int tv_hd_all = 2131428494;
        public static final int tv_image = 2131428495;
        public static final int tv_language = 2131428500;
        public static final int tv_language_remote = 2131428501;
        public static final int tv_language_selected = 2131428502;
        public static final int tv_name = 2131428510;
        public static final int tv_price = 2131428523;
        public static final int tv_search = 2131428530;
        public static final int tv_search_filter = 2131428531;
        public static final int tv_serach_keypad_item = 2131428533;
        public static final int tv_time = 2131428540;
        public static final int tv_title = 2131428541;
        public static final int viewDummy = 2131428562;

        private id() {
        }
    }

    public static final class layout {
        public static final int filter_dialog_fragment = 2131624008;
        public static final int filter_dialog_genre = 2131624009;
        public static final int filter_dialog_language = 2131624010;
        public static final int fragment_guide = 2131624012;
        public static final int item_chip_search = 2131624027;
        public static final int item_filter = 2131624031;
        public static final int item_filter_broadcasters = 2131624032;
        public static final int item_filter_language = 2131624034;
        public static final int item_genre = 2131624036;
        public static final int item_language = 2131624042;
        public static final int item_search_keyboard_filter = 2131624053;
        public static final int layout_click_to_go_back = 2131624061;
        public static final int programguide_fragment = 2131624215;
        public static final int programguide_item_channel = 2131624216;
        public static final int programguide_item_filter = 2131624217;
        public static final int programguide_item_program = 2131624218;
        public static final int programguide_item_program_container = 2131624219;
        public static final int programguide_item_row = 2131624220;
        public static final int programguide_item_time = 2131624221;
        public static final int programguide_item_time_indicator = 2131624222;
        public static final int search_dialog = 2131624224;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int bg_focus_yellow = 2131230873;
        public static final int bg_transparent = 2131230881;
        public static final int brand_logo = 2131230882;
        public static final int genre_logo = 2131231016;
        public static final int gradient_bottom = 2131231020;
        public static final int gradient_bottom_bg = 2131231021;
        public static final int gradient_left_bg = 2131231025;
        public static final int gradient_top = 2131231026;
        public static final int hd = 2131231029;
        public static final int ic_back_arrow = 2131231038;
        public static final int ic_broadcaster = 2131231043;
        public static final int ic_circle = 2131231051;
        public static final int ic_clear = 2131231054;
        public static final int ic_close = 2131231057;
        public static final int ic_delete = 2131231058;
        public static final int ic_genre = 2131231061;
        public static final int ic_heart = 2131231063;
        public static final int ic_language = 2131231067;
        public static final int ic_mic = 2131231076;
        public static final int ic_search = 2131231088;
        public static final int ic_space_bar = 2131231092;
        public static final int item_dolby = 2131231103;
        public static final int item_hd = 2131231104;
        public static final int item_rupee = 2131231107;
        public static final int lang_logo = 2131231110;
        public static final int programguide_button_background = 2131231250;
        public static final int programguide_channel_item_background = 2131231251;
        public static final int programguide_channel_item_image_background = 2131231252;
        public static final int programguide_current_time_indicator_triangle = 2131231253;
        public static final int programguide_filter_spinner_background = 2131231254;
        public static final int programguide_gap_item_background = 2131231255;
        public static final int programguide_icon_dropdown = 2131231256;
        public static final int programguide_icon_placeholder = 2131231257;
        public static final int programguide_item_program_background = 2131231258;
        public static final int programguide_tile_placeholder = 2131231259;
        public static final int rounded_rectangle_guide_white = 2131231269;
        public static final int sd = 2131231276;
        public static final int selector_card_focus_pg = 2131231287;
        public static final int selector_card_guide = 2131231289;
        public static final int selector_chip_search = 2131231295;
        public static final int selector_filter_channels = 2131231299;
        public static final int selector_filter_guide = 2131231300;
        public static final int selector_keypad_filter = 2131231303;
        public static final int shape_chip_search_focused = 2131231323;
        public static final int shape_chip_search_unfocused = 2131231324;
        public static final int shape_filter_grey = 2131231326;
        public static final int shape_filter_grey_round_corner = 2131231327;
        public static final int shape_rounded_rectangle_pg = 2131231334;
        public static final int shape_selected_filter = 2131231336;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131099682;
        public static final int blue = 2131099683;
        public static final int blue_search_text = 2131099684;
        public static final int grey = 2131099786;
        public static final int grey2 = 2131099788;
        public static final int grey_chip_unfocused = 2131099789;
        public static final int grey_filter_bg = 2131099790;
        public static final int grey_filter_bg_2 = 2131099791;
        public static final int grey_filter_icon_color = 2131099792;
        public static final int grey_text_settings_value = 2131099794;
        public static final int login_text = 2131099856;
        public static final int programguide_button_default = 2131100526;
        public static final int programguide_button_focused = 2131100527;
        public static final int programguide_channel_item_background_color_default = 2131100528;
        public static final int programguide_channel_item_background_color_selected = 2131100529;
        public static final int programguide_channel_item_image_border_color_selected = 2131100530;
        public static final int programguide_channel_text_color = 2131100531;
        public static final int programguide_content_background = 2131100532;
        public static final int programguide_default_gap_color = 2131100533;
        public static final int programguide_default_schedule_color = 2131100534;
        public static final int programguide_detail_text_color = 2131100535;
        public static final int programguide_filter_background_default = 2131100536;
        public static final int programguide_filter_background_focused = 2131100537;
        public static final int programguide_filter_border_default = 2131100538;
        public static final int programguide_filter_border_focused = 2131100539;
        public static final int programguide_filter_button_icon_color_selected = 2131100540;
        public static final int programguide_filter_button_icon_color_unselected = 2131100541;
        public static final int programguide_filter_button_text_color_selected = 2131100542;
        public static final int programguide_filter_button_text_color_unselected = 2131100543;
        public static final int programguide_filter_icon_color = 2131100544;
        public static final int programguide_footer_background = 2131100545;
        public static final int programguide_header_background = 2131100546;
        public static final int programguide_item_progress_background = 2131100547;
        public static final int programguide_item_progress_foreground = 2131100548;
        public static final int programguide_item_text_color = 2131100549;
        public static final int programguide_past_schedule_color = 2131100550;
        public static final int programguide_placeholder_default_color = 2131100551;
        public static final int programguide_progress_background_default = 2131100552;
        public static final int programguide_progress_background_focused = 2131100553;
        public static final int programguide_progress_foreground_default = 2131100554;
        public static final int programguide_progress_foreground_focused = 2131100555;
        public static final int programguide_selected_channel_color = 2131100556;
        public static final int programguide_selected_gap_color = 2131100557;
        public static final int programguide_selected_schedule_color = 2131100558;
        public static final int programguide_time_indicator_line = 2131100559;
        public static final int programguide_time_indicator_triangle = 2131100560;
        public static final int programguide_time_text_color = 2131100561;
        public static final int programguide_time_text_color_focused = 2131100562;
        public static final int programguide_title_text_color_default = 2131100563;
        public static final int programguide_title_text_color_focused = 2131100564;
        public static final int programguide_title_text_color_in_past = 2131100565;
        public static final int selected_background = 2131100576;
        public static final int selected_transparent_color = 2131100577;
        public static final int text_desc = 2131100593;
        public static final int transparent = 2131100596;
        public static final int transparent_background = 2131100597;
        public static final int white = 2131100603;
        public static final int yellow = 2131100604;

        private color() {
        }
    }

    public static final class string {
        public static final int all = 2131951646;
        public static final int broadcasters = 2131951659;
        public static final int clear_filters = 2131951675;
        public static final int click = 2131951678;
        public static final int genre = 2131951781;
        public static final int language = 2131951798;
        public static final int programguide_button_jump_to_live = 2131952051;
        public static final int programguide_content_description_channel_logo = 2131952052;
        public static final int programguide_content_description_dropdown_icon = 2131952053;
        public static final int programguide_content_description_large_thumbnail = 2131952054;
        public static final int programguide_day_selector_title = 2131952055;
        public static final int programguide_day_time_selector_title = 2131952056;
        public static final int programguide_day_today = 2131952057;
        public static final int programguide_day_tomorrow = 2131952058;
        public static final int programguide_day_yesterday = 2131952059;
        public static final int programguide_error_fetching_content = 2131952060;
        public static final int programguide_part_of_day_afternoon = 2131952061;
        public static final int programguide_part_of_day_evening = 2131952062;
        public static final int programguide_part_of_day_morning = 2131952063;
        public static final int programguide_title_no_program = 2131952064;
        public static final int read_more = 2131952069;
        public static final int search = 2131952071;
        public static final int search_for_any_channel_or_number = 2131952072;
        public static final int select_broadcaster = 2131952077;
        public static final int select_genre = 2131952078;
        public static final int select_language = 2131952079;
        public static final int something_went_wrong = 2131952087;
        public static final int to_go_back = 2131952101;

        private string() {
        }
    }

    public static final class integer {
        public static final int programguide_max_recycled_view_pool_table_item = 2131492967;
        public static final int programguide_max_recycled_view_pool_time_row_item = 2131492968;
        public static final int programguide_selection_row = 2131492969;

        private integer() {
        }
    }

    public static final class dimen {
        public static final int lb_browse_headers_height = 2131166067;
        public static final int lb_browse_padding_start = 2131166075;
        public static final int programguide_bottom_detail_height = 2131166924;
        public static final int programguide_button_corner_radius = 2131166925;
        public static final int programguide_channel_column_width = 2131166926;
        public static final int programguide_current_time_indicator_top_height = 2131166927;
        public static final int programguide_filter_spacing = 2131166928;
        public static final int programguide_gap_item_corner_radius = 2131166929;
        public static final int programguide_item_padding = 2131166930;
        public static final int programguide_item_spacing = 2131166931;
        public static final int programguide_minimum_item_width_sticking_out_behind_channel_column = 2131166932;
        public static final int programguide_page_left_padding = 2131166933;
        public static final int programguide_page_top_margin_menu_visible = 2131166934;
        public static final int programguide_program_row_height = 2131166935;
        public static final int programguide_program_row_height_with_empty_space = 2131166936;
        public static final int programguide_table_width_per_hour = 2131166937;
        public static final int programguide_time_row_height = 2131166938;
        public static final int programguide_time_row_negative_margin = 2131166939;

        private dimen() {
        }
    }

    public static final class style {
        public static final int ProgramGuide_Button_JumpToLive = 2132017545;
        public static final int ProgramGuide_ErrorMessage = 2132017546;
        public static final int ProgramGuide_Image_Channel = 2132017547;
        public static final int ProgramGuide_Image_Detail = 2132017548;
        public static final int ProgramGuide_Text_Channel = 2132017549;
        public static final int ProgramGuide_Text_Detail_Description = 2132017550;
        public static final int ProgramGuide_Text_Detail_Metadata = 2132017551;
        public static final int ProgramGuide_Text_Detail_Title = 2132017552;
        public static final int ProgramGuide_Text_Filter = 2132017553;
        public static final int ProgramGuide_Text_Program_Time = 2132017554;
        public static final int ProgramGuide_Text_Program_Title = 2132017555;
        public static final int ProgramGuide_Text_Time = 2132017556;

        private style() {
        }
    }

    public static final class font {
        public static final int manrope_bold = 2131296257;
        public static final int segoeui_font = 2131296272;
        public static final int segoeui_italic = 2131296273;
        public static final int segoeui_italic_bold = 2131296274;
        public static final int segoeui_regular = 2131296275;
        public static final int segoeuibold = 2131296276;

        private font() {
        }
    }
}
