package com.alvovik.zforgan;

/**
 * Each constant is an Android string resource ID, in the platform's 0xPPTTEEEE layout: package
 * byte, type byte, then a 16-bit entry index. They are static final ints, so Java copies the
 * values into every class that reads them when that class is compiled. A class built against
 * different values keeps the old numbers until it is rebuilt, and can then fetch the wrong string
 * or fail with a missing-resource error. Being compile-time constants also lets the IDs serve as
 * case labels in switch statements. All 362 entries share the prefix 0x7f07, so the package byte
 * is 0x7f and the type byte is 0x07 throughout.
 */
public final class R$string {
	/**
	 * Worked decode: 0x7f070000 splits into package 0x7f, type 0x07 and entry 0x0000. This is the
	 * lowest entry index in the table.
	 */
	public static final int abc_action_bar_home_description = 0x7f070000;
	public static final int abc_action_bar_home_description_format = 0x7f070001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
	public static final int abc_action_bar_up_description = 0x7f070003;
	public static final int abc_action_menu_overflow_description = 0x7f070004;
	public static final int abc_action_mode_done = 0x7f070005;
	public static final int abc_activity_chooser_view_see_all = 0x7f070006;
	public static final int abc_activitychooserview_choose_application = 0x7f070007;
	public static final int abc_capital_off = 0x7f070008;
	public static final int abc_capital_on = 0x7f070009;
	/**
	 * The abc_font_family_* block takes entries 0x0014 to 0x001f. Those come after
	 * abc_toolbar_collapse_description (0x0012) and status_bar_notification_info_overflow
	 * (0x0013), even though the names sort earlier. Source order is alphabetical, not numeric, so
	 * nothing should assume that neighbouring lines hold neighbouring IDs.
	 */
	public static final int abc_font_family_body_1_material = 0x7f070014;
	public static final int abc_font_family_body_2_material = 0x7f070015;
	public static final int abc_font_family_button_material = 0x7f070016;
	public static final int abc_font_family_caption_material = 0x7f070017;
	public static final int abc_font_family_display_1_material = 0x7f070018;
	public static final int abc_font_family_display_2_material = 0x7f070019;
	public static final int abc_font_family_display_3_material = 0x7f07001a;
	public static final int abc_font_family_display_4_material = 0x7f07001b;
	public static final int abc_font_family_headline_material = 0x7f07001c;
	public static final int abc_font_family_menu_material = 0x7f07001d;
	public static final int abc_font_family_subhead_material = 0x7f07001e;
	public static final int abc_font_family_title_material = 0x7f07001f;
	/**
	 * Numbering picks up again at 0x000a, right after abc_capital_on (0x0009). The font-family
	 * lines between them belong to a separate, higher range.
	 */
	public static final int abc_search_hint = 0x7f07000a;
	public static final int abc_searchview_description_clear = 0x7f07000b;
	public static final int abc_searchview_description_query = 0x7f07000c;
	public static final int abc_searchview_description_search = 0x7f07000d;
	public static final int abc_searchview_description_submit = 0x7f07000e;
	public static final int abc_searchview_description_voice = 0x7f07000f;
	public static final int abc_shareactionprovider_share_with = 0x7f070010;
	public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
	public static final int abc_toolbar_collapse_description = 0x7f070012;
	/**
	 * From here on the entries continue from 0x0020 in name order. The range 0x0000 to 0x001f is
	 * taken up by the abc_* names plus status_bar_notification_info_overflow.
	 */
	public static final int about_version_dialog_sure = 0x7f070020;
	public static final int about_version_dialog_title = 0x7f070021;
	public static final int account_hit = 0x7f070022;
	public static final int accounts_check_text = 0x7f070023;
	public static final int accounts_hit = 0x7f070024;
	public static final int adverma_submit_success = 0x7f070025;
	public static final int am_bind_card = 0x7f070026;
	public static final int am_exit = 0x7f070027;
	public static final int am_title = 0x7f070028;
	public static final int am_update_pwd = 0x7f070029;
	public static final int app_name = 0x7f07002a;
	public static final int app_not_exist = 0x7f07002b;
	public static final int app_pull_already_last_page = 0x7f07002c;
	public static final int app_pull_not_data = 0x7f07002d;
	public static final int app_request_failture = 0x7f07002e;
	public static final int app_request_network_error = 0x7f07002f;
	public static final int app_token_invalid = 0x7f070030;
	public static final int authp_desc1 = 0x7f070031;
	public static final int authp_desc2 = 0x7f070032;
	public static final int authp_submit = 0x7f070033;
	public static final int authp_submit_please_img = 0x7f070034;
	public static final int authp_title = 0x7f070035;
	public static final int bank_account = 0x7f070036;
	public static final int bank_card_length = 0x7f070037;
	public static final int bank_card_not_bind = 0x7f070038;
	public static final int bank_info_update = 0x7f070039;
	public static final int bbca_bind = 0x7f07003a;
	public static final int bbca_open_bank = 0x7f07003b;
	public static final int bbca_open_bank_bind = 0x7f07003c;
	public static final int bbca_open_bank_card = 0x7f07003d;
	public static final int bbca_open_bank_name = 0x7f07003e;
	public static final int bbca_title = 0x7f07003f;
	public static final int bbd_account = 0x7f070040;
	public static final int bbd_bank_card = 0x7f070041;
	public static final int bbd_desc = 0x7f070042;
	public static final int bbd_info = 0x7f070043;
	public static final int bbd_line = 0x7f070044;
	public static final int bbd_open_bank = 0x7f070045;
	/**
	 * Within this group the IDs follow text order of the names, not the numeric suffix.
	 * bbstag_tag1 is 0x0046 and bbstag_tag10 is 0x0047, but bbstag_tag2 only comes at 0x004d. Only
	 * the suffixes listed here exist; for example, there is no tag12 to tag14 or tag16. Code that
	 * builds one of these names from a loop counter will therefore miss some values, so look each
	 * one up by its exact name.
	 */
	public static final int bbstag_tag1 = 0x7f070046;
	public static final int bbstag_tag10 = 0x7f070047;
	public static final int bbstag_tag11 = 0x7f070048;
	public static final int bbstag_tag15 = 0x7f070049;
	public static final int bbstag_tag17 = 0x7f07004a;
	public static final int bbstag_tag18 = 0x7f07004b;
	public static final int bbstag_tag19 = 0x7f07004c;
	public static final int bbstag_tag2 = 0x7f07004d;
	public static final int bbstag_tag20 = 0x7f07004e;
	public static final int bbstag_tag21 = 0x7f07004f;
	public static final int bbstag_tag22 = 0x7f070050;
	public static final int bbstag_tag23 = 0x7f070051;
	public static final int bbstag_tag24 = 0x7f070052;
	public static final int bbstag_tag25 = 0x7f070053;
	public static final int bbstag_tag26 = 0x7f070054;
	public static final int bbstag_tag27 = 0x7f070055;
	public static final int bbstag_tag28 = 0x7f070056;
	public static final int bbstag_tag3 = 0x7f070057;
	public static final int bbstag_tag4 = 0x7f070058;
	public static final int bbstag_tag5 = 0x7f070059;
	public static final int bbstag_tag6 = 0x7f07005a;
	public static final int bbstag_tag7 = 0x7f07005b;
	public static final int bbstag_tag8 = 0x7f07005c;
	public static final int bbstag_tag9 = 0x7f07005d;
	/**
	 * bbstag_title (0x005e) comes right after the last tag entry, bbstag_tag9 (0x005d).
	 */
	public static final int bbstag_title = 0x7f07005e;
	public static final int bind_bank_card = 0x7f07005f;
	public static final int blag_money_text = 0x7f070060;
	public static final int btn_complete = 0x7f070061;
	public static final int btn_login_text = 0x7f070062;
	public static final int btn_sign_contract_text = 0x7f070063;
	public static final int business_license_text = 0x7f070064;
	public static final int cd_content = 0x7f070065;
	public static final int cd_title = 0x7f070066;
	public static final int code_not_empty = 0x7f070067;
	public static final int code_num_isError = 0x7f070068;
	public static final int code_time_send = 0x7f070069;
	public static final int collect = 0x7f07006a;
	public static final int complete_register = 0x7f07006b;
	public static final int confirm_pwd_isempty = 0x7f07006c;
	public static final int cucrowd_dialog_title = 0x7f07006d;
	public static final int cuecmd_dialog_title = 0x7f07006e;
	public static final int cuphase_dialog_title = 0x7f07006f;
	public static final int cuphase_dialog_title_sure = 0x7f070070;
	public static final int curclassify_dialog_title = 0x7f070071;
	public static final int curri_people = 0x7f070072;
	public static final int curri_title = 0x7f070073;
	public static final int curric_time = 0x7f070074;
	public static final int curriculum_org = 0x7f070075;
	public static final int curriculum_price_cacu = 0x7f070076;
	public static final int curriculum_time = 0x7f070077;
	public static final int curriculum_title = 0x7f070078;
	public static final int data_load_error = 0x7f070079;
	public static final int datapicker_right_btn = 0x7f07007a;
	public static final int datapicker_submit_desc = 0x7f07007b;
	public static final int datapicker_submit_desc1 = 0x7f07007c;
	public static final int datapicker_title = 0x7f07007d;
	public static final int dialog_choose_camera = 0x7f07007e;
	public static final int dialog_choose_cancer = 0x7f07007f;
	public static final int dialog_choose_imglibs = 0x7f070080;
	public static final int edittext_hit = 0x7f070081;
	public static final int email_isempty = 0x7f070082;
	public static final int exitLogin_cancer = 0x7f070083;
	public static final int exitLogin_sure = 0x7f070084;
	public static final int exitLogin_title = 0x7f070085;
	public static final int forget_password_text = 0x7f070086;
	public static final int front_text = 0x7f070087;
	public static final int hand_credentials_text = 0x7f070088;
	public static final int homeTab_center = 0x7f070089;
	public static final int homeTab_home = 0x7f07008a;
	public static final int homeTab_preview = 0x7f07008b;
	public static final int home_auth_aptitude = 0x7f07008c;
	public static final int home_auth_boss = 0x7f07008d;
	public static final int home_auth_place = 0x7f07008e;
	public static final int home_cell_accountManager = 0x7f07008f;
	public static final int home_cell_advManager = 0x7f070090;
	public static final int home_cell_classManager = 0x7f070091;
	public static final int home_cell_orderManager = 0x7f070092;
	public static final int home_cell_orgInfo = 0x7f070093;
	public static final int im_sign_up_num = 0x7f070094;
	public static final int img_cancle = 0x7f070095;
	public static final int img_send = 0x7f070096;
	public static final int img_title = 0x7f070097;
	public static final int input_code_hit = 0x7f070098;
	public static final int input_org_name_hit = 0x7f070099;
	public static final int input_password_hit = 0x7f07009a;
	public static final int input_success_phone = 0x7f07009b;
	public static final int institutional_code_text = 0x7f07009c;
	public static final int introed_desc = 0x7f07009d;
	public static final int look_org = 0x7f07009e;
	public static final int lpfileutil_unidentified_sdcard = 0x7f07009f;
	public static final int money_balance = 0x7f0700a0;
	public static final int money_balance_isempty = 0x7f0700a1;
	public static final int mpa_comfirm_pwd = 0x7f0700a2;
	public static final int mpa_new_pwd = 0x7f0700a3;
	public static final int mpa_old_pwd = 0x7f0700a4;
	public static final int mpa_pwd = 0x7f0700a5;
	public static final int mpa_sesc = 0x7f0700a6;
	public static final int mpa_title = 0x7f0700a7;
	public static final int new_pwd_isempty = 0x7f0700a8;
	public static final int no = 0x7f0700a9;
	public static final int oca_submit_desc = 0x7f0700aa;
	public static final int oca_sure = 0x7f0700ab;
	public static final int old_pwd_isempty = 0x7f0700ac;
	public static final int open_bank_card_isempty = 0x7f0700ad;
	public static final int open_bank_isempty = 0x7f0700ae;
	public static final int order_maager_toa = 0x7f0700af;
	public static final int org_address_text = 0x7f0700b0;
	public static final int org_classify_text = 0x7f0700b1;
	public static final int org_created_text = 0x7f0700b2;
	public static final int org_edit = 0x7f0700b3;
	public static final int org_email_text = 0x7f0700b4;
	public static final int org_intro_text = 0x7f0700b5;
	public static final int org_last_login_text = 0x7f0700b6;
	public static final int org_logo = 0x7f0700b7;
	public static final int org_map_setpoint_text = 0x7f0700b8;
	public static final int org_name_isEmpty = 0x7f0700b9;
	public static final int org_name_text = 0x7f0700ba;
	public static final int org_org_status_audit = 0x7f0700bb;
	public static final int org_org_status_failed = 0x7f0700bc;
	public static final int org_org_status_succss = 0x7f0700bd;
	public static final int org_org_type = 0x7f0700be;
	public static final int org_phone_text = 0x7f0700bf;
	public static final int org_region_text = 0x7f0700c0;
	public static final int org_sign_contract_desc = 0x7f0700c1;
	public static final int org_telephone_text = 0x7f0700c2;
	public static final int org_title = 0x7f0700c3;
	public static final int org_type_text = 0x7f0700c4;
	public static final int org_update_text = 0x7f0700c5;
	public static final int organ_title = 0x7f0700c6;
	public static final int organization_attestation = 0x7f0700c7;
	public static final int orgc_co_prefix = 0x7f0700c8;
	public static final int orgc_co_suffix = 0x7f0700c9;
	public static final int orgdataed_submit_desc_address = 0x7f0700ca;
	public static final int orgdataed_submit_desc_area = 0x7f0700cb;
	public static final int orgdataed_submit_desc_classify = 0x7f0700cc;
	public static final int orgdataed_submit_desc_intro = 0x7f0700cd;
	public static final int orgdataed_submit_desc_logo = 0x7f0700ce;
	public static final int orgdataed_submit_desc_mapPoint = 0x7f0700cf;
	public static final int orgdataed_submit_desc_name = 0x7f0700d0;
	public static final int orsd_message = 0x7f0700d1;
	public static final int orsd_sure = 0x7f0700d2;
	public static final int orsd_title = 0x7f0700d3;
	public static final int password_check_text = 0x7f0700d4;
	public static final int password_hit = 0x7f0700d5;
	public static final int password_input_length_error = 0x7f0700d6;
	public static final int password_isEmpty = 0x7f0700d7;
	public static final int password_length_text = 0x7f0700d8;
	public static final int pay_safe = 0x7f0700d9;
	public static final int phone_isError = 0x7f0700da;
	public static final int phone_isempty = 0x7f0700db;
	public static final int principal_submit_cardid_desc = 0x7f0700dc;
	public static final int principal_submit_cardid_format_desc = 0x7f0700dd;
	public static final int principal_submit_img_desc = 0x7f0700de;
	public static final int principal_submit_name_desc = 0x7f0700df;
	public static final int principal_title = 0x7f0700e0;
	public static final int prinvipal_identity_hit = 0x7f0700e1;
	public static final int prinvipal_name_hit = 0x7f0700e2;
	public static final int prinvipal_sign_text = 0x7f0700e3;
	/**
	 * The names prinvipal_* and principal_* are separate entries with their own IDs. Each must be
	 * referenced exactly as spelled here.
	 */
	public static final int prinvipal_submit_identity = 0x7f0700e4;
	public static final int prinvipal_submit_identity_desc = 0x7f0700e5;
	public static final int pubcur_four_btn_next = 0x7f0700e6;
	public static final int pubcur_four_btn_previous = 0x7f0700e7;
	public static final int pubcur_four_hui = 0x7f0700e8;
	public static final int pubcur_four_please_choose = 0x7f0700e9;
	public static final int pubcur_four_please_input = 0x7f0700ea;
	public static final int pubcur_four_pre_fclassify = 0x7f0700eb;
	public static final int pubcur_four_pre_hui_desc = 0x7f0700ec;
	public static final int pubcur_four_pre_hui_suffix1 = 0x7f0700ed;
	public static final int pubcur_four_pre_hui_suffix2 = 0x7f0700ee;
	public static final int pubcur_four_pre_hui_suffix3 = 0x7f0700ef;
	public static final int pubcur_four_pre_img_desc = 0x7f0700f0;
	public static final int pubcur_four_pre_img_title = 0x7f0700f1;
	public static final int pubcur_four_pre_price = 0x7f0700f2;
	public static final int pubcur_four_pre_suggest_to_first = 0x7f0700f3;
	public static final int pubcur_four_pre_tuan_desc = 0x7f0700f4;
	public static final int pubcur_four_pre_tuan_suffix1 = 0x7f0700f5;
	public static final int pubcur_four_pre_tuan_suffix2 = 0x7f0700f6;
	public static final int pubcur_four_pre_zhe_desc = 0x7f0700f7;
	public static final int pubcur_four_pre_zhe_suffix = 0x7f0700f8;
	public static final int pubcur_four_rdb_bestpre = 0x7f0700f9;
	public static final int pubcur_four_rdb_normal = 0x7f0700fa;
	public static final int pubcur_four_rdb_pre = 0x7f0700fb;
	public static final int pubcur_four_submit_classify_desc = 0x7f0700fc;
	public static final int pubcur_four_submit_hui_desc = 0x7f0700fd;
	public static final int pubcur_four_submit_img_desc = 0x7f0700fe;
	public static final int pubcur_four_submit_price_desc = 0x7f0700ff;
	public static final int pubcur_four_submit_success = 0x7f070100;
	public static final int pubcur_four_submit_tuan_desc = 0x7f070101;
	public static final int pubcur_four_submit_zhe_desc = 0x7f070102;
	public static final int pubcur_four_title = 0x7f070103;
	public static final int pubcur_four_tuan = 0x7f070104;
	public static final int pubcur_four_zhe = 0x7f070105;
	public static final int pubcur_one_address_desc = 0x7f070106;
	public static final int pubcur_one_btn_desc = 0x7f070107;
	public static final int pubcur_one_caddress = 0x7f070108;
	public static final int pubcur_one_cancerpub = 0x7f070109;
	public static final int pubcur_one_chooser = 0x7f07010a;
	public static final int pubcur_one_cplan = 0x7f07010b;
	public static final int pubcur_one_crowd = 0x7f07010c;
	public static final int pubcur_one_crowd_desc = 0x7f07010d;
	public static final int pubcur_one_ctime_e = 0x7f07010e;
	public static final int pubcur_one_ctime_s = 0x7f07010f;
	public static final int pubcur_one_curName = 0x7f070110;
	public static final int pubcur_one_end_time_desc = 0x7f070111;
	public static final int pubcur_one_input = 0x7f070112;
	public static final int pubcur_one_input_limit_pnumber = 0x7f070113;
	public static final int pubcur_one_is_support_exit_money = 0x7f070114;
	public static final int pubcur_one_isexit_desc = 0x7f070115;
	public static final int pubcur_one_limit = 0x7f070116;
	public static final int pubcur_one_max_people_number = 0x7f070117;
	public static final int pubcur_one_maxregister_desc = 0x7f070118;
	public static final int pubcur_one_name_desc = 0x7f070119;
	public static final int pubcur_one_not_limit = 0x7f07011a;
	public static final int pubcur_one_nowPrice = 0x7f07011b;
	public static final int pubcur_one_originalPrice = 0x7f07011c;
	public static final int pubcur_one_periods_desc = 0x7f07011d;
	public static final int pubcur_one_phase = 0x7f07011e;
	public static final int pubcur_one_phase_desc = 0x7f07011f;
	public static final int pubcur_one_price_desc = 0x7f070120;
	public static final int pubcur_one_submit_success_desc = 0x7f070121;
	public static final int pubcur_one_title = 0x7f070122;
	public static final int pubcur_one_totalclass = 0x7f070123;
	public static final int pubcur_three_btn_next = 0x7f070124;
	public static final int pubcur_three_btn_previous = 0x7f070125;
	public static final int pubcur_three_img1_desc = 0x7f070126;
	public static final int pubcur_three_img1_title = 0x7f070127;
	public static final int pubcur_three_img2_desc = 0x7f070128;
	public static final int pubcur_three_img2_title = 0x7f070129;
	public static final int pubcur_three_please_img = 0x7f07012a;
	public static final int pubcur_three_please_img1 = 0x7f07012b;
	public static final int pubcur_three_title = 0x7f07012c;
	public static final int pubcur_two_btn_next = 0x7f07012d;
	public static final int pubcur_two_btn_previous = 0x7f07012e;
	public static final int pubcur_two_edit_hint = 0x7f07012f;
	public static final int pubcur_two_title = 0x7f070130;
	public static final int pwd_check = 0x7f070131;
	public static final int pwd_length = 0x7f070132;
	public static final int pwd_not_same = 0x7f070133;
	public static final int pwd_old_iserror = 0x7f070134;
	public static final int pwds_check = 0x7f070135;
	public static final int qca_desc = 0x7f070136;
	public static final int qca_submit_desc = 0x7f070137;
	public static final int qca_submit_desc1 = 0x7f070138;
	public static final int qca_title = 0x7f070139;
	public static final int re_collect = 0x7f07013a;
	public static final int refund = 0x7f07013b;
	public static final int refund_desc = 0x7f07013c;
	public static final int register_acount_text = 0x7f07013d;
	public static final int register_bottom_desc = 0x7f07013e;
	public static final int register_bottom_protocol = 0x7f07013f;
	public static final int reverse_text = 0x7f070140;
	public static final int searchInstitution_best_frist = 0x7f070141;
	public static final int searchInstitution_best_preferential = 0x7f070142;
	public static final int searchInstitution_best_shan = 0x7f070143;
	public static final int searchInstitution_discount = 0x7f070144;
	public static final int searchInstitution_groupbuying = 0x7f070145;
	public static final int searchInstitution_preferential = 0x7f070146;
	public static final int send_code_num = 0x7f070147;
	public static final int send_code_text = 0x7f070148;
	public static final int sign_up_subject = 0x7f070149;
	/**
	 * This entry sits alphabetically among the app names but holds entry 0x0013. It belongs to the
	 * low range that also contains the abc_* entries.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f070013;
	public static final int string_more_five_img_prefix = 0x7f07014a;
	public static final int string_more_five_img_suffix = 0x7f07014b;
	public static final int sub_title_login = 0x7f07014c;
	/**
	 * subject_addres (0x014d) and subject_address (0x014e) are two different resources with
	 * different IDs. Changing one reference into the other switches which string is shown.
	 */
	public static final int subject_addres = 0x7f07014d;
	public static final int subject_address = 0x7f07014e;
	/**
	 * subject_time and subject_times are likewise two separate IDs, 0x014f and 0x0150.
	 */
	public static final int subject_time = 0x7f07014f;
	public static final int subject_times = 0x7f070150;
	public static final int subject_title = 0x7f070151;
	public static final int takeImage_sdcard_hint = 0x7f070152;
	public static final int tax_enrol_certificate_text = 0x7f070153;
	public static final int text_select = 0x7f070154;
	public static final int title_login = 0x7f070155;
	public static final int use_blance = 0x7f070156;
	public static final int user_photo = 0x7f070157;
	public static final int wd_all = 0x7f070158;
	public static final int wd_bank_card = 0x7f070159;
	public static final int wd_blance = 0x7f07015a;
	public static final int wd_complete = 0x7f07015b;
	public static final int wd_input_money_hit = 0x7f07015c;
	public static final int wd_isempty = 0x7f07015d;
	public static final int wd_money = 0x7f07015e;
	public static final int wd_title = 0x7f07015f;
	public static final int wdd_message = 0x7f070160;
	public static final int webview_css_style = 0x7f070161;
	public static final int withdraw_deposit = 0x7f070162;
	public static final int xlistview_footer_hint_normal = 0x7f070163;
	public static final int xlistview_footer_hint_ready = 0x7f070164;
	public static final int xlistview_header_hint_loading = 0x7f070165;
	public static final int xlistview_header_hint_normal = 0x7f070166;
	public static final int xlistview_header_hint_ready = 0x7f070167;
	public static final int xlistview_header_last_time = 0x7f070168;
	/**
	 * Highest entry in the table: 0x0169 is 361. Together with entry 0x0000 that gives 362
	 * indices, the same as the number of constants here, so the IDs run from 0x7f070000 to
	 * 0x7f070169 with no gaps.
	 */
	public static final int yes = 0x7f070169;
}
