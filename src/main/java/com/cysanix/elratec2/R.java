package com.cysanix.elratec2;

public final class R {

  private R() {}

  public static final class attr {

    public static int error = 2130969094;

    public static int focusable = 2130969178;

    public static int input = 2130969247;

    public static int label = 2130969290;

    private attr() {}
  }

  public static final class bool {

    public static int elratec_betting_enabled = 2131034118;

    public static int elratec_home_text_enabled = 2131034120;

    public static int elratec_is_full_profile = 2131034121;

    public static int elratec_leagues_enabled = 2131034122;

    public static int elratec_show_create_sign_in_flow_links = 2131034131;

    private bool() {}
  }

  public static final class color {

    public static int contact_preferences_button_color = 2131099747;

    public static int contact_preferences_button_container_background_color = 2131099748;

    public static int contact_preferences_button_text_color = 2131099749;

    public static int elratec_button_background_color = 2131099819;

    public static int elratec_correct = 2131099821;

    public static int elratec_disabled_color = 2131099824;

    public static int elratec_disabled_text_color = 2131099825;

    public static int elratec_edittext_label_color = 2131099826;

    public static int elratec_enabled_button_color = 2131099827;

    public static int elratec_error_color = 2131099828;

    public static int elratec_full_screen_prompt_background_color = 2131099829;

    public static int elratec_hint_text_color = 2131099830;

    public static int elratec_home_buttons_color = 2131099831;

    public static int elratec_home_buttons_text_color = 2131099832;

    public static int elratec_home_header_bg_color = 2131099833;

    public static int elratec_home_profile_bg_color = 2131099834;

    public static int elratec_home_profile_container_bg_color = 2131099835;

    public static int elratec_incorrect = 2131099836;

    public static int elratec_leaderboard_header = 2131099838;

    public static int elratec_leaderboard_header_text = 2131099839;

    public static int elratec_leaderboard_row = 2131099840;

    public static int elratec_leaderboard_row_alt = 2131099841;

    public static int elratec_locked = 2131099844;

    public static int elratec_manual_motm_share_color = 2131099845;

    public static int elratec_primary_color = 2131099850;

    public static int elratec_primary_text_color = 2131099852;

    public static int elratec_secondary_text_color = 2131099856;

    public static int elratec_selected = 2131099857;

    public static int elratec_selected_locked = 2131099858;

    public static int elratec_sign_in_prompt_header_background = 2131099864;

    public static int elratec_sign_in_prompt_heading_color = 2131099865;

    public static int elratec_tertiary_text_color = 2131099869;

    public static int elratec_text_link_color = 2131099870;

    public static int elratec_user_leaderboard_row_background_color = 2131099871;

    public static int elratec_user_leaderboard_row_background_text_color = 2131099872;

    public static int light_grey = 2131099885;

    public static int snackbar_error_background_color = 2131100598;

    public static int snackbar_error_text_color = 2131100599;

    public static int white = 2131100619;

    private color() {}
  }

  public static final class dimen {

    public static int elratec_widget_height = 2131165405;

    private dimen() {}
  }

  public static final class drawable {

    public static int elratec_avatar_placeholder = 2131231057;

    public static int elratec_button_background = 2131231062;

    public static int elratec_button_background_alt = 2131231063;

    public static int elratec_button_background_disabled = 2131231064;

    public static int elratec_button_background_selected = 2131231065;

    public static int elratec_button_background_trans = 2131231066;

    public static int elratec_contact_prefs_button_background = 2131231067;

    public static int elratec_default_sponsor_footer = 2131231068;

    public static int elratec_default_sponsor_header = 2131231069;

    public static int elratec_disc = 2131231071;

    public static int elratec_edit = 2131231072;

    public static int elratec_edit_circle = 2131231073;

    public static int elratec_edit_text = 2131231074;

    public static int elratec_home_button_centre = 2131231079;

    public static int elratec_home_header_background = 2131231080;

    public static int elratec_home_header_background_logged_out = 2131231081;

    public static int elratec_home_leaderboard_button_left = 2131231082;

    public static int elratec_home_leaderboard_button_right = 2131231083;

    public static int elratec_home_profile_background = 2131231084;

    public static int elratec_ic_correct = 2131231085;

    public static int elratec_ic_incorrect = 2131231086;

    public static int elratec_main_footer_background = 2131231101;

    public static int elratec_main_header_background = 2131231102;

    public static int elratec_manual_motm_option_background = 2131231103;

    public static int elratec_manual_motm_option_background_selected = 2131231104;

    public static int elratec_manual_motm_share_circle = 2131231105;

    public static int elratec_manual_motm_vote_background = 2131231106;

    public static int elratec_manual_motm_vote_background_grey = 2131231107;

    public static int elratec_one_point_label_background = 2131231111;

    public static int elratec_option_circle = 2131231112;

    public static int elratec_option_circle_correct = 2131231113;

    public static int elratec_option_circle_incorrect = 2131231114;

    public static int elratec_option_circle_locked = 2131231115;

    public static int elratec_option_circle_selected = 2131231116;

    public static int elratec_option_circle_selected_locked = 2131231117;

    public static int elratec_placeholder_crest = 2131231118;

    public static int elratec_points_label_background = 2131231119;

    public static int elratec_predictors_left_button = 2131231122;

    public static int elratec_predictors_right_button = 2131231123;

    public static int elratec_results_header_background = 2131231127;

    public static int elratec_score_picker_divider = 2131231130;

    public static int elratec_view_password = 2131231139;

    public static int elratec_world_cup_option_background = 2131231140;

    public static int elratec_world_cup_option_selected_background = 2131231141;

    public static int elratec_world_cup_option_selection_circle_background = 2131231142;

    public static int ic_arrow_back_white_24dp = 2131231158;

    public static int ic_arrow_back_white_48dp = 2131231159;

    public static int ic_arrow_forward_white_24dp = 2131231161;

    public static int ic_arrow_forward_white_48dp = 2131231162;

    public static int ic_chevron_right_white_16dp = 2131231176;

    public static int ic_edit_white_24dp = 2131231189;

    public static int ic_settings_white_24dp = 2131231414;

    public static int ic_share_white_24dp = 2131231415;

    public static int motm_placeholder = 2131231505;

    public static int motm_winner = 2131231506;

    public static int poll_header_background = 2131231597;

    public static int streak_ribbon_blue = 2131231667;

    public static int streak_ribbon_green = 2131231668;

    public static int streak_ribbon_pink = 2131231669;

    public static int streak_ribbon_purple = 2131231670;

    public static int streak_ribbon_red = 2131231671;

    public static int streak_ribbon_yellow = 2131231672;

    private drawable() {}
  }

  public static final class id {

    public static int auth_fragment = 2131361923;

    public static int betting_banner = 2131361938;

    public static int button_no = 2131361963;

    public static int button_yes = 2131361966;

    public static int buttons_layout = 2131361967;

    public static int capSentences = 2131361971;

    public static int caps = 2131361972;

    public static int contact_prefs_body = 2131362024;

    public static int contact_prefs_root = 2131362025;

    public static int contact_prefs_title = 2131362026;

    public static int email = 2131362119;

    public static int elratec_1x2_footer = 2131362188;

    public static int elratec_already_have_account = 2131362189;

    public static int elratec_bottom_banner_image = 2131362190;

    public static int elratec_complete_profile_fragment = 2131362191;

    public static int elratec_confirm_email_complete_close = 2131362192;

    public static int elratec_confirm_email_continue = 2131362193;

    public static int elratec_confirm_email_resend = 2131362194;

    public static int elratec_contact_preferences_view_pager = 2131362195;

    public static int elratec_container = 2131362196;

    public static int elratec_create_account_2_title = 2131362197;

    public static int elratec_create_an_account_avatar = 2131362198;

    public static int elratec_create_an_account_avatar_image = 2131362199;

    public static int elratec_create_an_account_email = 2131362200;

    public static int elratec_create_an_account_finish = 2131362201;

    public static int elratec_create_an_account_first_name = 2131362202;

    public static int elratec_create_an_account_last_name = 2131362203;

    public static int elratec_create_an_account_next = 2131362204;

    public static int elratec_create_an_account_page_count = 2131362205;

    public static int elratec_create_an_account_page_count_container = 2131362206;

    public static int elratec_create_an_account_password = 2131362207;

    public static int elratec_create_an_account_screen_name = 2131362208;

    public static int elratec_create_an_account_terms = 2131362209;

    public static int elratec_create_view_pager = 2131362210;

    public static int elratec_dialog_ok_buttom = 2131362211;

    public static int elratec_dont_have_account = 2131362212;

    public static int elratec_edit_email = 2131362213;

    public static int elratec_edit_password = 2131362214;

    public static int elratec_edit_profile_forgot_password = 2131362216;

    public static int elratec_edittext = 2131362217;

    public static int elratec_edittext_label = 2131362218;

    public static int elratec_edittext_toggle_password = 2131362219;

    public static int elratec_first_scorer_away_crest = 2131362220;

    public static int elratec_first_scorer_footer = 2131362221;

    public static int elratec_first_scorer_home_crest = 2131362222;

    public static int elratec_first_scorer_image = 2131362223;

    public static int elratec_first_scorer_name = 2131362224;

    public static int elratec_first_scorer_no_score = 2131362225;

    public static int elratec_first_scorer_number = 2131362226;

    public static int elratec_first_scorer_options = 2131362227;

    public static int elratec_first_scorer_position = 2131362228;

    public static int elratec_first_scorer_unselected = 2131362229;

    public static int elratec_first_try_scorer_border = 2131362230;

    public static int elratec_first_try_scorer_edit = 2131362231;

    public static int elratec_first_try_scorer_select_item_avatar = 2131362232;

    public static int elratec_first_try_scorer_selected = 2131362233;

    public static int elratec_first_try_scorer_selected_avatar = 2131362234;

    public static int elratec_first_try_scorer_selected_name = 2131362235;

    public static int elratec_forgot_password_finish = 2131362237;

    public static int elratec_fragment = 2131362241;

    public static int elratec_full_time_away_crest = 2131362242;

    public static int elratec_full_time_away_crest_border = 2131362243;

    public static int elratec_full_time_home_crest = 2131362244;

    public static int elratec_full_time_home_crest_border = 2131362245;

    public static int elratec_full_time_score_container = 2131362246;

    public static int elratec_home_header_background = 2131362248;

    public static int elratec_home_header_logged_out = 2131362249;

    public static int elratec_home_header_logged_out_image = 2131362250;

    public static int elratec_home_leaderboard = 2131362251;

    public static int elratec_home_leagues = 2131362252;

    public static int elratec_home_main = 2131362253;

    public static int elratec_home_profile_container = 2131362254;

    public static int elratec_home_profile_container_container = 2131362255;

    public static int elratec_home_results = 2131362256;

    public static int elratec_home_user_avatar = 2131362257;

    public static int elratec_home_user_full_name = 2131362258;

    public static int elratec_home_user_screen_name = 2131362259;

    public static int elratec_leaderboard_streak_container = 2131362261;

    public static int elratec_leaderboard_streak_ribbon = 2131362262;

    public static int elratec_leaderboard_streak_text = 2131362263;

    public static int elratec_logo = 2131362267;

    public static int elratec_manual_motm_background = 2131362268;

    public static int elratec_manual_motm_container = 2131362269;

    public static int elratec_manual_motm_empty = 2131362270;

    public static int elratec_manual_motm_navigate_left = 2131362271;

    public static int elratec_manual_motm_navigate_right = 2131362272;

    public static int elratec_manual_motm_option_percentage = 2131362273;

    public static int elratec_manual_motm_option_percentage_bar = 2131362274;

    public static int elratec_manual_motm_option_percentage_bar_grey = 2131362275;

    public static int elratec_manual_motm_option_player_name = 2131362276;

    public static int elratec_manual_motm_option_team_name = 2131362277;

    public static int elratec_manual_motm_player_image = 2131362278;

    public static int elratec_manual_motm_poll_title = 2131362279;

    public static int elratec_manual_motm_share_button = 2131362280;

    public static int elratec_manual_motm_time_remaining = 2131362281;

    public static int elratec_manual_motm_titles = 2131362282;

    public static int elratec_manual_motm_total_votes = 2131362283;

    public static int elratec_manual_motm_vote = 2131362284;

    public static int elratec_manual_motm_winner = 2131362285;

    public static int elratec_menu_settings = 2131362286;

    public static int elratec_motm_option_1 = 2131362287;

    public static int elratec_motm_option_2 = 2131362288;

    public static int elratec_motm_option_3 = 2131362289;

    public static int elratec_motm_option_4 = 2131362290;

    public static int elratec_next_predictor_button = 2131362291;

    public static int elratec_one_point_away = 2131362292;

    public static int elratec_one_point_home = 2131362293;

    public static int elratec_one_point_outcome = 2131362294;

    public static int elratec_option_1 = 2131362295;

    public static int elratec_option_2 = 2131362296;

    public static int elratec_option_3 = 2131362297;

    public static int elratec_option_container = 2131362298;

    public static int elratec_option_crest = 2131362299;

    public static int elratec_option_draw = 2131362300;

    public static int elratec_option_result_icon = 2131362301;

    public static int elratec_option_selected = 2131362302;

    public static int elratec_play_now_button = 2131362303;

    public static int elratec_poll_pager = 2131362304;

    public static int elratec_poll_percentage = 2131362305;

    public static int elratec_poll_percentage_bar = 2131362306;

    public static int elratec_poll_percentage_bar_empty = 2131362307;

    public static int elratec_poll_recycler_view = 2131362308;

    public static int elratec_poll_title = 2131362309;

    public static int elratec_polls_expiry = 2131362310;

    public static int elratec_polls_header = 2131362311;

    public static int elratec_polls_next = 2131362312;

    public static int elratec_polls_page_count = 2131362313;

    public static int elratec_polls_page_counter = 2131362314;

    public static int elratec_polls_prev = 2131362315;

    public static int elratec_polls_question = 2131362316;

    public static int elratec_polls_view_pager = 2131362317;

    public static int elratec_powered_by = 2131362318;

    public static int elratec_predictions_complete_close = 2131362319;

    public static int elratec_predictions_complete_create_account_button = 2131362320;

    public static int elratec_predictions_complete_edit_button = 2131362321;

    public static int elratec_predictions_complete_share_button = 2131362322;

    public static int elratec_predictions_complete_sign_in_button = 2131362323;

    public static int elratec_predictions_complete_sub_title = 2131362324;

    public static int elratec_predictions_complete_title = 2131362325;

    public static int elratec_predictor_page_counter = 2131362326;

    public static int elratec_predictor_points = 2131362327;

    public static int elratec_predictor_title = 2131362328;

    public static int elratec_predictors_bottom_banner = 2131362329;

    public static int elratec_predictors_bottom_banner_image = 2131362330;

    public static int elratec_predictors_button_container = 2131362331;

    public static int elratec_predictors_container = 2131362332;

    public static int elratec_predictors_left_arrow = 2131362333;

    public static int elratec_predictors_right_arrow = 2131362334;

    public static int elratec_predictors_top_banner = 2131362335;

    public static int elratec_predictors_top_banner_image = 2131362336;

    public static int elratec_predictors_view_pager = 2131362337;

    public static int elratec_question_message = 2131362339;

    public static int elratec_results_fragment = 2131362340;

    public static int elratec_results_header = 2131362341;

    public static int elratec_results_header_image = 2131362342;

    public static int elratec_score_picker_away = 2131362344;

    public static int elratec_score_picker_home = 2131362345;

    public static int elratec_sign_in_button = 2131362346;

    public static int elratec_sign_in_email = 2131362347;

    public static int elratec_sign_in_forgot = 2131362348;

    public static int elratec_sign_in_password = 2131362349;

    public static int elratec_sign_up_terms = 2131362353;

    public static int elratec_terms_client = 2131362354;

    public static int elratec_terms_footer = 2131362355;

    public static int elratec_terms_header = 2131362356;

    public static int elratec_terms_logo = 2131362357;

    public static int elratec_terms_message = 2131362358;

    public static int elratec_terms_no = 2131362359;

    public static int elratec_terms_yes = 2131362360;

    public static int elratec_three_point = 2131362361;

    public static int elratec_top_banner_image = 2131362362;

    public static int first_scorer_tab_layout = 2131362382;

    public static int first_scorer_view_pager = 2131362383;

    public static int frag_container = 2131362404;

    public static int imageView = 2131362449;

    public static int loading_spinner = 2131362515;

    public static int no_predictions_image = 2131362697;

    public static int no_predictions_text = 2131362698;

    public static int password = 2131362741;

    public static int phone = 2131362747;

    public static int predictor_home_text_container = 2131362761;

    public static int sign_up_dialog_body = 2131362869;

    public static int sign_up_dialog_subtitle = 2131362870;

    public static int sign_up_dialog_title = 2131362871;

    private id() {}
  }

  public static final class layout {

    public static int activity_auth = 2131558428;

    public static int activity_elratec_complete_profile = 2131558430;

    public static int activity_elratec_confirm_email = 2131558431;

    public static int activity_elratec_contact_preferences = 2131558432;

    public static int activity_elratec_create_an_account = 2131558433;

    public static int activity_elratec_first_scorer_picker = 2131558434;

    public static int activity_elratec_results = 2131558435;

    public static int fragment_contact_preferences = 2131558480;

    public static int fragment_edit_contact_preferences = 2131558484;

    public static int fragment_elratec_1x2_predictor = 2131558489;

    public static int fragment_elratec_auth = 2131558490;

    public static int fragment_elratec_create_an_account_1 = 2131558491;

    public static int fragment_elratec_create_an_account_2 = 2131558492;

    public static int fragment_elratec_first_scorer_picker = 2131558493;

    public static int fragment_elratec_first_try_scorer_predictor = 2131558494;

    public static int fragment_elratec_forgotten_password = 2131558497;

    public static int fragment_elratec_forgotten_password_complete = 2131558498;

    public static int fragment_elratec_full_time_predictor = 2131558499;

    public static int fragment_elratec_home = 2131558500;

    public static int fragment_elratec_main = 2131558501;

    public static int fragment_elratec_manual_motm = 2131558502;

    public static int fragment_elratec_manual_motm_poll = 2131558503;

    public static int fragment_elratec_poll_full = 2131558505;

    public static int fragment_elratec_polls_full = 2131558506;

    public static int fragment_elratec_predicted_predictor = 2131558507;

    public static int fragment_elratec_predictions_complete = 2131558508;

    public static int fragment_elratec_predictors = 2131558509;

    public static int fragment_elratec_sign_in = 2131558512;

    public static int fragment_elratec_terms = 2131558513;

    public static int fragment_predictor_container_layout = 2131558530;

    public static int layout_elratec_edittext = 2131558573;

    public static int layout_elratec_first_scorer_row = 2131558574;

    public static int layout_elratec_first_try_scorer_select_item = 2131558575;

    public static int layout_elratec_manual_motm_option_view = 2131558576;

    public static int layout_elratec_option = 2131558577;

    public static int layout_elratec_points_dialog = 2131558578;

    public static int layout_elratec_poll_item = 2131558579;

    private layout() {}
  }

  public static final class menu {

    public static int elratec_menu = 2131689472;

    private menu() {}
  }

  public static final class plurals {

    public static int minutes = 2131820555;

    private plurals() {}
  }

  public static final class string {

    public static int account_already_exists_dialog_message = 2131951659;

    public static int account_already_exists_dialog_title = 2131951660;

    public static int app_name = 2131951664;

    public static int cancel = 2131951731;

    public static int confirm = 2131951808;

    public static int countdown_bar_days = 2131951811;

    public static int countdown_bar_hours = 2131951812;

    public static int countdown_bar_minutes = 2131951813;

    public static int countdown_bar_seconds = 2131951814;

    public static int email_marketing_opt_in_body = 2131951830;

    public static int email_marketing_opt_in_negative_button = 2131951831;

    public static int email_marketing_opt_in_positive_button = 2131951832;

    public static int email_marketing_opt_in_subtitle = 2131951833;

    public static int email_marketing_opt_in_title = 2131951834;

    public static int elratec_already_have_account = 2131951901;

    public static int elratec_app_logos_url = 2131951902;

    public static int elratec_client_id = 2131952007;

    public static int elratec_club_crest_url = 2131952008;

    public static int elratec_complete_account_title = 2131952009;

    public static int elratec_confirm_email_close = 2131952010;

    public static int elratec_confirm_email_complete_message = 2131952011;

    public static int elratec_confirm_email_complete_title = 2131952012;

    public static int elratec_confirm_email_continue = 2131952013;

    public static int elratec_confirm_email_message = 2131952014;

    public static int elratec_confirm_email_resend = 2131952015;

    public static int elratec_confirm_email_title = 2131952016;

    public static int elratec_contact_preference_update_error = 2131952017;

    public static int elratec_create_an_account_avatar = 2131952024;

    public static int elratec_create_an_account_avatar_error = 2131952025;

    public static int elratec_create_an_account_details = 2131952026;

    public static int elratec_create_an_account_email = 2131952027;

    public static int elratec_create_an_account_email_error = 2131952028;

    public static int elratec_create_an_account_finish = 2131952029;

    public static int elratec_create_an_account_first_name = 2131952030;

    public static int elratec_create_an_account_first_name_error = 2131952031;

    public static int elratec_create_an_account_last_name = 2131952032;

    public static int elratec_create_an_account_last_name_error = 2131952033;

    public static int elratec_create_an_account_next = 2131952034;

    public static int elratec_create_an_account_page_counter = 2131952035;

    public static int elratec_create_an_account_password = 2131952036;

    public static int elratec_create_an_account_password_error = 2131952037;

    public static int elratec_create_an_account_screen_name = 2131952038;

    public static int elratec_create_an_account_screen_name_error = 2131952039;

    public static int elratec_create_an_account_terms = 2131952040;

    public static int elratec_create_an_account_terms_url = 2131952041;

    public static int elratec_create_an_account_title = 2131952042;

    public static int elratec_dialog_ok = 2131952043;

    public static int elratec_dont_have_account = 2131952044;

    public static int elratec_edit_email_title = 2131952045;

    public static int elratec_edit_password_finish = 2131952046;

    public static int elratec_edit_password_title = 2131952047;

    public static int elratec_edit_profile_email_name = 2131952048;

    public static int elratec_edit_profile_email_name_error = 2131952049;

    public static int elratec_edit_profile_finish = 2131952050;

    public static int elratec_edit_profile_first_name = 2131952051;

    public static int elratec_edit_profile_first_name_error = 2131952052;

    public static int elratec_edit_profile_last_name = 2131952053;

    public static int elratec_edit_profile_last_name_error = 2131952054;

    public static int elratec_edit_profile_password_name = 2131952055;

    public static int elratec_edit_profile_password_name_error = 2131952056;

    public static int elratec_edit_profile_screen_name = 2131952057;

    public static int elratec_edit_profile_screen_name_error = 2131952058;

    public static int elratec_edit_profile_title = 2131952059;

    public static int elratec_error = 2131952060;

    public static int elratec_first_try_scorer_edit = 2131952061;

    public static int elratec_first_try_scorer_no_selection = 2131952062;

    public static int elratec_first_try_scorer_no_try = 2131952063;

    public static int elratec_first_try_scorer_team_parentheses = 2131952064;

    public static int elratec_first_try_scorer_title = 2131952065;

    public static int elratec_forgot_password_error = 2131952066;

    public static int elratec_forgot_password_finish = 2131952067;

    public static int elratec_forgot_password_title = 2131952068;

    public static int elratec_home_full_name = 2131952069;

    public static int elratec_home_leaderboards = 2131952070;

    public static int elratec_home_leagues = 2131952071;

    public static int elratec_home_profile_button = 2131952072;

    public static int elratec_home_results = 2131952073;

    public static int elratec_home_win_streak = 2131952074;

    public static int elratec_log_in_dialog_create = 2131952121;

    public static int elratec_log_in_dialog_login = 2131952122;

    public static int elratec_log_in_dialog_message = 2131952123;

    public static int elratec_log_in_dialog_title = 2131952124;

    public static int elratec_log_out_dialog_cancel = 2131952125;

    public static int elratec_log_out_dialog_log_out = 2131952126;

    public static int elratec_log_out_dialog_message = 2131952127;

    public static int elratec_log_out_dialog_title = 2131952128;

    public static int elratec_logged_in_header_url = 2131952129;

    public static int elratec_logged_out_header_url = 2131952130;

    public static int elratec_logged_out_subtitle = 2131952131;

    public static int elratec_logged_out_tagline = 2131952132;

    public static int elratec_logged_out_title = 2131952133;

    public static int elratec_login_error = 2131952134;

    public static int elratec_manual_motm_time_remaining = 2131952135;

    public static int elratec_manual_motm_total_votes = 2131952136;

    public static int elratec_manual_motm_vote = 2131952137;

    public static int elratec_manual_motm_winner = 2131952138;

    public static int elratec_next_button = 2131952142;

    public static int elratec_no_polls_available = 2131952143;

    public static int elratec_page_count_1_of_1 = 2131952144;

    public static int elratec_play_now = 2131952145;

    public static int elratec_player_images_url = 2131952146;

    public static int elratec_points_dialog_away_score = 2131952147;

    public static int elratec_points_dialog_home_score = 2131952148;

    public static int elratec_points_dialog_one_point = 2131952149;

    public static int elratec_points_dialog_outcome = 2131952150;

    public static int elratec_points_dialog_question = 2131952151;

    public static int elratec_points_dialog_three_points = 2131952152;

    public static int elratec_points_dialog_three_points_streak_order = 2131952153;

    public static int elratec_poll_answer_error = 2131952154;

    public static int elratec_polls_error = 2131952155;

    public static int elratec_polls_expired_format = 2131952156;

    public static int elratec_polls_expiry_format = 2131952157;

    public static int elratec_polls_expiry_votes_format = 2131952158;

    public static int elratec_polls_url = 2131952159;

    public static int elratec_prediction_correct = 2131952160;

    public static int elratec_prediction_draw = 2131952161;

    public static int elratec_prediction_incorrect = 2131952162;

    public static int elratec_prediction_locked = 2131952163;

    public static int elratec_prediction_none = 2131952164;

    public static int elratec_predictions_complete_close = 2131952165;

    public static int elratec_predictions_complete_confirmed = 2131952166;

    public static int elratec_predictions_complete_create_account_button = 2131952167;

    public static int elratec_predictions_complete_edit_button = 2131952168;

    public static int elratec_predictions_complete_message = 2131952169;

    public static int elratec_predictions_complete_share_button = 2131952170;

    public static int elratec_predictions_complete_sign_in_button = 2131952171;

    public static int elratec_predictions_complete_title = 2131952172;

    public static int elratec_predictions_page_counter = 2131952173;

    public static int elratec_predictions_page_counter_end = 2131952174;

    public static int elratec_predictor_expiry = 2131952176;

    public static int elratec_register_account_exists = 2131952180;

    public static int elratec_register_account_exists_button = 2131952181;

    public static int elratec_register_error = 2131952182;

    public static int elratec_results_header_url = 2131952183;

    public static int elratec_results_title = 2131952184;

    public static int elratec_screen_name_already_exists_error = 2131952186;

    public static int elratec_share_subject = 2131952204;

    public static int elratec_share_text = 2131952205;

    public static int elratec_share_title = 2131952206;

    public static int elratec_sign_in_button = 2131952207;

    public static int elratec_sign_in_email = 2131952208;

    public static int elratec_sign_in_email_error = 2131952209;

    public static int elratec_sign_in_forgot = 2131952210;

    public static int elratec_sign_in_password = 2131952211;

    public static int elratec_sign_in_password_error = 2131952212;

    public static int elratec_sign_in_title = 2131952213;

    public static int elratec_sign_up_terms = 2131952214;

    public static int elratec_sponsors_filename = 2131952215;

    public static int elratec_storage_url = 2131952216;

    public static int elratec_terms_footer = 2131952217;

    public static int elratec_terms_no = 2131952218;

    public static int elratec_terms_yes = 2131952219;

    public static int elratec_ticket_login_sub_title = 2131952220;

    public static int elratec_ticket_login_title = 2131952221;

    public static int elratec_title = 2131952222;

    public static int elratec_url = 2131952223;

    public static int elratec_voucher_login_sub_title = 2131952224;

    public static int elratec_voucher_login_title = 2131952225;

    public static int menu_settings = 2131952550;

    public static int no_predictions = 2131952683;

    public static int resend_verification_email_button = 2131952775;

    public static int validation_error = 2131952853;

    public static int verification_email_success_message = 2131952854;

    private string() {}
  }

  public static final class style {

    public static int countdown_bar_text_appearance = 2132018486;

    public static int elratec_button = 2132018541;

    public static int elratec_button_alt = 2132018542;

    public static int elratec_button_trans = 2132018544;

    public static int elratec_edit_text_appearance = 2132018547;

    public static int elratec_first_try_scorer_player_name = 2132018548;

    public static int elratec_first_try_scorer_predictor_title = 2132018549;

    public static int elratec_home_header_subtitle = 2132018550;

    public static int elratec_home_header_tagline = 2132018551;

    public static int elratec_home_header_title = 2132018552;

    public static int elratec_home_leaderboard = 2132018553;

    public static int elratec_home_screen_name = 2132018554;

    public static int elratec_home_user_name = 2132018555;

    public static int elratec_label_text_appearance = 2132018556;

    public static int elratec_link_button = 2132018559;

    public static int elratec_play_now_button_style = 2132018562;

    public static int elratec_predictor_page_counter = 2132018563;

    public static int elratec_predictor_title = 2132018564;

    public static int elratec_results_title = 2132018568;

    public static int elratec_score_picker = 2132018572;

    public static int elratec_subtitle_text = 2132018598;

    public static int elratec_terms = 2132018603;

    public static int elratec_title_paging_text = 2132018606;

    public static int elratec_title_text = 2132018607;

    public static int text_input_edit_text = 2132018642;

    public static int text_input_layout_hint = 2132018643;

    private style() {}
  }

  public static final class styleable {

    public static int ElraTecEditText_error = 0;

    public static int ElraTecEditText_focusable = 1;

    public static int ElraTecEditText_input = 2;

    public static int ElraTecEditText_label = 3;

    public static int[] ElraTecEditText = { 2130969094, 2130969178, 2130969247, 2130969290 };

    private styleable() {}
  }
}
