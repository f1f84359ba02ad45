package com.dratetia.fusionkitsdk;

public final class R {
  private R() {}

  public static final class attr {
    public static final int xinghe_clip_radius = 0x7f030144;

    public static final int xinghe_clip_side = 0x7f030145;

    private attr() {}
  }

  public static final class color {
    public static final int dratetia_email_red = 0x7f050050;

    public static final int dratetia_email_red_disabled = 0x7f050051;

    public static final int dratetia_email_red_pressed = 0x7f050052;

    public static final int dratetia_email_white = 0x7f050053;

    public static final int dratetia_sdk_bg_dim = 0x7f050054;

    public static final int dratetia_sdk_black = 0x7f050055;

    public static final int dratetia_sdk_line = 0x7f050056;

    public static final int dratetia_sdk_outline = 0x7f050057;

    public static final int dratetia_sdk_primary = 0x7f050058;

    public static final int dratetia_sdk_primary_pressed = 0x7f050059;

    public static final int dratetia_sdk_text_link = 0x7f05005a;

    public static final int dratetia_sdk_text_primary = 0x7f05005b;

    public static final int dratetia_sdk_text_secondary = 0x7f05005c;

    public static final int dratetia_sdk_text_white = 0x7f05005d;

    public static final int dratetia_sdk_warn = 0x7f05005e;

    public static final int dratetia_sdk_white = 0x7f05005f;

    public static final int xinghe_transparent = 0x7f050087;

    private color() {}
  }

  public static final class dimen {
    public static final int dratetia_sdk_btn_height = 0x7f06006c;

    public static final int dratetia_sdk_radius_12 = 0x7f06006d;

    public static final int dratetia_sdk_space_12 = 0x7f06006e;

    public static final int dratetia_sdk_space_13 = 0x7f06006f;

    public static final int dratetia_sdk_space_14 = 0x7f060070;

    public static final int dratetia_sdk_space_16 = 0x7f060071;

    public static final int dratetia_sdk_space_20 = 0x7f060072;

    public static final int dratetia_sdk_space_24 = 0x7f060073;

    public static final int dratetia_sdk_space_30 = 0x7f060074;

    public static final int dratetia_sdk_space_8 = 0x7f060075;

    public static final int dratetia_sdk_text_12 = 0x7f060076;

    public static final int dratetia_sdk_text_14 = 0x7f060077;

    public static final int dratetia_sdk_text_16 = 0x7f060078;

    public static final int dratetia_sdk_text_18 = 0x7f060079;

    public static final int dratetia_sdk_text_9 = 0x7f06007a;

    private dimen() {}
  }

  public static final class drawable {
    public static final int dratetia_bg_button = 0x7f070084;

    public static final int dratetia_bg_button_outline = 0x7f070085;

    public static final int dratetia_bg_button_primary = 0x7f070086;

    public static final int dratetia_bg_button_white = 0x7f070087;

    public static final int dratetia_bg_dialog_round = 0x7f070088;

    public static final int dratetia_bg_edittext = 0x7f070089;

    public static final int dratetia_bg_login_options_email = 0x7f07008a;

    public static final int dratetia_bg_login_options_facebook = 0x7f07008b;

    public static final int dratetia_bg_login_options_google = 0x7f07008c;

    public static final int dratetia_bg_login_options_guest = 0x7f07008d;

    public static final int dratetia_btn_email_outline = 0x7f07008e;

    public static final int dratetia_check = 0x7f07008f;

    public static final int dratetia_check_icon = 0x7f070090;

    public static final int dratetia_close_selector = 0x7f070091;

    public static final int dratetia_discord = 0x7f070092;

    public static final int dratetia_facebook = 0x7f070093;

    public static final int dratetia_ic_account_management = 0x7f070094;

    public static final int dratetia_ic_activity_announcement = 0x7f070095;

    public static final int dratetia_ic_allow_down = 0x7f070096;

    public static final int dratetia_ic_apple_placeholder = 0x7f070097;

    public static final int dratetia_ic_bind_management = 0x7f070098;

    public static final int dratetia_ic_change_password_management = 0x7f070099;

    public static final int dratetia_ic_close = 0x7f07009a;

    public static final int dratetia_ic_close_arrow = 0x7f07009b;

    public static final int dratetia_ic_close_arrow_white = 0x7f07009c;

    public static final int dratetia_ic_contact_us = 0x7f07009d;

    public static final int dratetia_ic_continue = 0x7f07009e;

    public static final int dratetia_ic_delete_account_management = 0x7f07009f;

    public static final int dratetia_ic_email = 0x7f0700a1;

    public static final int dratetia_ic_email_placeholder = 0x7f0700a2;

    public static final int dratetia_ic_fb_placeholder = 0x7f0700a3;

    public static final int dratetia_ic_google = 0x7f0700a4;

    public static final int dratetia_ic_google_placeholder = 0x7f0700a5;

    public static final int dratetia_ic_service_facebook = 0x7f0700a6;

    public static final int dratetia_ic_success = 0x7f0700a7;

    public static final int dratetia_ic_switch_management = 0x7f0700a8;

    public static final int dratetia_ic_user_avatar = 0x7f0700a9;

    public static final int dratetia_ic_warning = 0x7f0700aa;

    public static final int dratetia_icon_back_black = 0x7f0700ab;

    public static final int dratetia_new_link_games = 0x7f0700ac;

    public static final int dratetia_no_check_icon = 0x7f0700ad;

    public static final int hujiao_back = 0x7f0700b0;

    public static final int hujiao_cancel_btn = 0x7f0700b1;

    public static final int hujiao_common_loading_shape_bg = 0x7f0700b2;

    public static final int hujiao_confirm_btn = 0x7f0700b3;

    public static final int hujiao_fw_btn_bg_tran = 0x7f0700b4;

    public static final int hujiao_fw_dialog_bg = 0x7f0700b5;

    public static final int hujiao_scroll_bg = 0x7f0700b6;

    private drawable() {}
  }

  public static final class id {
    public static final int accept_btn = 0x7f080006;

    public static final int action_back = 0x7f080029;

    public static final int agree_ll = 0x7f080040;

    public static final int all = 0x7f080042;

    public static final int bottom = 0x7f080049;

    public static final int btnAction = 0x7f080050;

    public static final int btnBindAccount = 0x7f080051;

    public static final int btnBindConfirm = 0x7f080052;

    public static final int btnCancel = 0x7f080053;

    public static final int btnChangePwd = 0x7f080054;

    public static final int btnConfirm = 0x7f080055;

    public static final int btnConfirmChange = 0x7f080056;

    public static final int btnDeleteAccount = 0x7f080057;

    public static final int btnLoginConfirm = 0x7f080058;

    public static final int btnPayConfirm = 0x7f080059;

    public static final int btnRegisterConfirm = 0x7f08005a;

    public static final int btnResetConfirm = 0x7f08005b;

    public static final int btnSendCode = 0x7f08005c;

    public static final int btnSendImageCode = 0x7f08005d;

    public static final int btnSwitchAccount = 0x7f08005e;

    public static final int btn_copy = 0x7f08005f;

    public static final int cbAgreement = 0x7f080064;

    public static final int etCode = 0x7f080086;

    public static final int etEmail = 0x7f080087;

    public static final int etImageCode = 0x7f080088;

    public static final int etNewPwd = 0x7f080089;

    public static final int etNewPwdConfirm = 0x7f08008a;

    public static final int etPwd = 0x7f08008b;

    public static final int etPwdConfirm = 0x7f08008c;

    public static final int goto_account_manage = 0x7f080095;

    public static final int goto_activity_announcement = 0x7f080096;

    public static final int goto_service = 0x7f080097;

    public static final int hujiao_close = 0x7f08009b;

    public static final int hujiao_wb = 0x7f08009c;

    public static final int img_history = 0x7f0800a2;

    public static final int includeAgreement = 0x7f0800a3;

    public static final int includeCode = 0x7f0800a4;

    public static final int includeImageCode = 0x7f0800a5;

    public static final int ivIcon = 0x7f0800a9;

    public static final int iv_back = 0x7f0800aa;

    public static final int iv_clear = 0x7f0800ab;

    public static final int iv_head_logo = 0x7f0800ac;

    public static final int layout_title = 0x7f0800ae;

    public static final int left = 0x7f0800af;

    public static final int listBind = 0x7f0800b3;

    public static final int listService = 0x7f0800b5;

    public static final int listView = 0x7f0800b6;

    public static final int ll_main_base = 0x7f0800b8;

    public static final int loading_avi = 0x7f0800b9;

    public static final int loading_title = 0x7f0800ba;

    public static final int loginTypes = 0x7f0800bb;

    public static final int name_ll = 0x7f0800c0;

    public static final int payList = 0x7f0800cd;

    public static final int paylistRoot = 0x7f0800ce;

    public static final int pb_loading = 0x7f0800cf;

    public static final int radioBtn = 0x7f0800d5;

    public static final int refuse_btn = 0x7f0800d6;

    public static final int right = 0x7f0800d7;

    public static final int rl_agree_txt = 0x7f0800da;

    public static final int rl_content = 0x7f0800db;

    public static final int root = 0x7f0800dc;

    public static final int switch_account_btn = 0x7f0800fc;

    public static final int title_rl = 0x7f080112;

    public static final int title_tv = 0x7f080114;

    public static final int top = 0x7f080115;

    public static final int tvAgreement = 0x7f080117;

    public static final int tvForget = 0x7f080118;

    public static final int tvGoLogin = 0x7f080119;

    public static final int tvGoRegister = 0x7f08011a;

    public static final int tvName = 0x7f08011c;

    public static final int tvPlatform = 0x7f08011d;

    public static final int tv_agree_introduce = 0x7f08011e;

    public static final int tv_agree_txt = 0x7f08011f;

    public static final int tv_title = 0x7f080120;

    public static final int tv_userName = 0x7f080121;

    public static final int user_avatar = 0x7f080127;

    public static final int user_name = 0x7f080128;

    public static final int user_name_tv = 0x7f080129;

    public static final int webvie = 0x7f080130;

    private id() {}
  }

  public static final class layout {
    public static final int dratetia_dialog_account_manage = 0x7f0b0027;

    public static final int dratetia_dialog_bind_email = 0x7f0b0028;

    public static final int dratetia_dialog_bind_select = 0x7f0b0029;

    public static final int dratetia_dialog_change_password = 0x7f0b002a;

    public static final int dratetia_dialog_delete_account_success = 0x7f0b002b;

    public static final int dratetia_dialog_delete_account_warning = 0x7f0b002c;

    public static final int dratetia_dialog_head = 0x7f0b002d;

    public static final int dratetia_dialog_login_email = 0x7f0b002e;

    public static final int dratetia_dialog_login_options = 0x7f0b002f;

    public static final int dratetia_dialog_register_email = 0x7f0b0030;

    public static final int dratetia_dialog_reset_password = 0x7f0b0031;

    public static final int dratetia_dialog_swich_account_tips = 0x7f0b0032;

    public static final int dratetia_dialog_token_login = 0x7f0b0033;

    public static final int dratetia_dialog_unbind_tips = 0x7f0b0034;

    public static final int dratetia_dialog_user_center = 0x7f0b0035;

    public static final int dratetia_dialog_web = 0x7f0b0036;

    public static final int dratetia_include_agreement = 0x7f0b0037;

    public static final int dratetia_include_cancel_confirm = 0x7f0b0038;

    public static final int dratetia_include_code_row = 0x7f0b0039;

    public static final int dratetia_include_image_code = 0x7f0b003a;

    public static final int dratetia_item_bind_option = 0x7f0b003b;

    public static final int dratetia_item_login_option = 0x7f0b003c;

    public static final int dratetia_item_service_option = 0x7f0b003d;

    public static final int dratetia_layout_login_popwindow = 0x7f0b003e;

    public static final int dratetia_layout_pay_list = 0x7f0b003f;

    public static final int dratetia_layout_payment_item = 0x7f0b0040;

    public static final int dratetia_service_dialog = 0x7f0b0041;

    public static final int dratetia_view_item = 0x7f0b0042;

    public static final int hujiao_commmon_dialog_loading = 0x7f0b0043;

    public static final int hujiao_protocol_dialog = 0x7f0b0044;

    public static final int hujiao_protocol_dialog_webview = 0x7f0b0045;

    private layout() {}
  }

  public static final class string {
    public static final int dratetia_account_management = 0x7f0d004a;

    public static final int dratetia_activity_announcement = 0x7f0d004b;

    public static final int dratetia_btn_servicec = 0x7f0d004c;

    public static final int dratetia_code_invalid = 0x7f0d004d;

    public static final int dratetia_component_not_loaded = 0x7f0d004e;

    public static final int dratetia_contact_us = 0x7f0d004f;

    public static final int dratetia_copy = 0x7f0d0050;

    public static final int dratetia_copy_success = 0x7f0d0051;

    public static final int dratetia_email_format_invalid = 0x7f0d0052;

    public static final int dratetia_logging = 0x7f0d0055;

    public static final int dratetia_policy_tips = 0x7f0d0056;

    public static final int dratetia_resend_in_seconds = 0x7f0d0057;

    public static final int dratetia_sdk_account_delete_reviewing = 0x7f0d0058;

    public static final int dratetia_sdk_account_delete_submitted = 0x7f0d0059;

    public static final int dratetia_sdk_account_delete_warning = 0x7f0d005a;

    public static final int dratetia_sdk_agree_prefix = 0x7f0d005b;

    public static final int dratetia_sdk_and = 0x7f0d005c;

    public static final int dratetia_sdk_bind = 0x7f0d005d;

    public static final int dratetia_sdk_bind_account = 0x7f0d005e;

    public static final int dratetia_sdk_bind_email_before = 0x7f0d005f;

    public static final int dratetia_sdk_bound = 0x7f0d0060;

    public static final int dratetia_sdk_btn_confirm = 0x7f0d0061;

    public static final int dratetia_sdk_btn_login = 0x7f0d0062;

    public static final int dratetia_sdk_btn_register = 0x7f0d0063;

    public static final int dratetia_sdk_btn_reset = 0x7f0d0064;

    public static final int dratetia_sdk_btn_send_code = 0x7f0d0065;

    public static final int dratetia_sdk_cancel = 0x7f0d0066;

    public static final int dratetia_sdk_change_password = 0x7f0d0067;

    public static final int dratetia_sdk_change_pwd = 0x7f0d0068;

    public static final int dratetia_sdk_confirm = 0x7f0d0069;

    public static final int dratetia_sdk_delete_account = 0x7f0d006a;

    public static final int dratetia_sdk_error_code_empty = 0x7f0d006b;

    public static final int dratetia_sdk_error_email_format = 0x7f0d006c;

    public static final int dratetia_sdk_error_pwd_empty = 0x7f0d006d;

    public static final int dratetia_sdk_error_pwd_length = 0x7f0d006e;

    public static final int dratetia_sdk_error_pwd_not_same = 0x7f0d006f;

    public static final int dratetia_sdk_exit = 0x7f0d0070;

    public static final int dratetia_sdk_forget_pwd = 0x7f0d0071;

    public static final int dratetia_sdk_go_login = 0x7f0d0072;

    public static final int dratetia_sdk_go_register = 0x7f0d0073;

    public static final int dratetia_sdk_hint_code = 0x7f0d0074;

    public static final int dratetia_sdk_hint_email = 0x7f0d0075;

    public static final int dratetia_sdk_hint_email_code = 0x7f0d0076;

    public static final int dratetia_sdk_hint_pwd = 0x7f0d0077;

    public static final int dratetia_sdk_hint_pwd_confirm = 0x7f0d0078;

    public static final int dratetia_sdk_hint_pwd_new = 0x7f0d0079;

    public static final int dratetia_sdk_init_failed_message = 0x7f0d007a;

    public static final int dratetia_sdk_init_failed_title = 0x7f0d007b;

    public static final int dratetia_sdk_login_apple_options = 0x7f0d007c;

    public static final int dratetia_sdk_login_email = 0x7f0d007d;

    public static final int dratetia_sdk_login_email_options = 0x7f0d007e;

    public static final int dratetia_sdk_login_facebook_options = 0x7f0d007f;

    public static final int dratetia_sdk_login_google_options = 0x7f0d0080;

    public static final int dratetia_sdk_login_guest_options = 0x7f0d0081;

    public static final int dratetia_sdk_privacy_policy = 0x7f0d0082;

    public static final int dratetia_sdk_reg_email = 0x7f0d0083;

    public static final int dratetia_sdk_retry = 0x7f0d0084;

    public static final int dratetia_sdk_switch_account = 0x7f0d0085;

    public static final int dratetia_sdk_switch_account_confirm = 0x7f0d0086;

    public static final int dratetia_sdk_title_account_center = 0x7f0d0087;

    public static final int dratetia_sdk_title_bind_email = 0x7f0d0088;

    public static final int dratetia_sdk_title_bind_select = 0x7f0d0089;

    public static final int dratetia_sdk_title_login = 0x7f0d008a;

    public static final int dratetia_sdk_title_register = 0x7f0d008b;

    public static final int dratetia_sdk_title_reset = 0x7f0d008c;

    public static final int dratetia_sdk_unbind = 0x7f0d008d;

    public static final int dratetia_sdk_unbind_account_message = 0x7f0d008e;

    public static final int dratetia_sdk_unbind_account_title = 0x7f0d008f;

    public static final int dratetia_sdk_user_agreement = 0x7f0d0090;

    public static final int dratetia_sdk_user_center = 0x7f0d0091;

    public static final int dratetia_switch_account = 0x7f0d0092;

    public static final int dratetia_user_name = 0x7f0d0093;

    public static final int guest_image_footer_hint = 0x7f0d009a;

    public static final int guest_image_label_account = 0x7f0d009b;

    public static final int guest_image_label_password = 0x7f0d009c;

    public static final int guest_image_saved_hint = 0x7f0d009d;

    public static final int guest_image_title = 0x7f0d009e;

    public static final int hujiao_agreement = 0x7f0d009f;

    public static final int hujiao_agreement_tips = 0x7f0d00a0;

    public static final int hujiao_user_start_agreement_title = 0x7f0d00a1;

    public static final int hujiao_user_start_agreement_txt = 0x7f0d00a2;

    public static final int hujiao_user_start_agreement_txt2 = 0x7f0d00a3;

    public static final int identifier_hiad_str_2 = 0x7f0d00a4;

    public static final int identifier_hiad_str_3 = 0x7f0d00a5;

    private string() {}
  }

  public static final class style {
    public static final int dratetia_DialogTheme = 0x7f0e0170;

    public static final int dratetia_GoogleAuthProxy = 0x7f0e0172;

    public static final int dratetia_Sj_MyButton = 0x7f0e0174;

    public static final int dratetia_StyleInputIcon = 0x7f0e0175;

    public static final int dratetia_ThemeAppDialog = 0x7f0e0176;

    public static final int dratetia_ThemeAppDialogAnimation = 0x7f0e0177;

    public static final int dratetia_ThemeCustomDialog = 0x7f0e0178;

    public static final int dratetia_Transparent_test = 0x7f0e0179;

    public static final int dratetia_Transparent_test2 = 0x7f0e017a;

    public static final int dratetia_tab_item_style = 0x7f0e017b;

    public static final int hujiao_libcommon_ThemeAppDialog = 0x7f0e017c;

    public static final int hujiao_libcommon_ThemeAppDialogAnimation = 0x7f0e017d;

    public static final int hujiao_libcommon_updata_ThemeAppDialog = 0x7f0e017e;

    private style() {}
  }

  public static final class styleable {
    public static final int[] xinghe_viewOutLineStrategy = new int[] {
      0x7f030144, 0x7f030145
    };

    public static final int xinghe_viewOutLineStrategy_xinghe_clip_radius = 0;

    public static final int xinghe_viewOutLineStrategy_xinghe_clip_side = 1;

    private styleable() {}
  }

  public static final class xml {
    public static final int hujiao_network_security_config = 0x7f100003;

    public static final int hujiao_update_path = 0x7f100004;

    private xml() {}
  }
}
