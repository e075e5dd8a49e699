package com.ralleren.zg.jy;

public final class R {
	
	
	
	public static final class bool {

		public static final int game_sdk_debug = 0x7f020000;
	}
	
	public static final class xml {
		
		public static final int game_sdk_download_file_paths = 0x7f0b0000;
	}
	
	public static final class style {
		public static final int BaseUnityTheme = 0x7f090000;
		public static final int UnityThemeSelector =  0x7f090001;
		public static final int UnityThemeSelector_Translucent =  0x7f090002;
		/** 标题 */
		public static final int game_sdk_title = 0x7f090004;
		public static final int yy_common_divide = 0x7f090005;
		public static final int yy_common_title = 0x7f090006;
		public static final int yy_common_title_txt = 0x7f090007;
		public static final int yy_permission_dialog = 0x7f090008;
		public static final int Theme_No_Frame = 0x7f090003;
	}



	/** String声明 */
	public static final class string {

		public static final int yy_permission_confirm_cancel = 0x7f08008d;

		public static final int yy_permission_confirm_ok = 0x7f08008e;

		public static final int yy_permission_confirm_title = 0x7f08008f;

		public static final int yy_permission_confirm_txt1 = 0x7f080090;

		public static final int yy_permission_confirm_txt2 = 0x7f080091;

		public static final int yy_permission_desc = 0x7f080092;

		public static final int yy_permission_detail_ok = 0x7f080093;

		public static final int yy_permission_detail_title = 0x7f080094;

		public static final int yy_permission_exit_tip = 0x7f080095;

		public static final int yy_permission_ok = 0x7f080096;

		public static final int yy_permission_protocol = 0x7f080097;

		public static final int yy_permission_read = 0x7f080098;

		public static final int yy_permission_tip = 0x7f080099;

		public static final int yy_permission_title = 0x7f08009a;

		public static final int yy_protocol_agree_desc = 0x7f08009b;

		public static final int yy_protocol_and = 0x7f08009c;

		public static final int yy_protocol_desc = 0x7f08009d;

		public static final int yy_protocol_desc1 = 0x7f08009e;

		public static final int yy_protocol_desc_custom = 0x7f08009f;

		public static final int yy_protocol_desc_old = 0x7f0800a0;

		public static final int yy_protocol_detail = 0x7f0800a1;

		public static final int yy_protocol_private = 0x7f0800a2;

		public static final int yy_protocol_read = 0x7f0800a3;

		public static final int yy_protocol_title = 0x7f0800a4;

		public static final int yy_protocol_user = 0x7f0800a5;
		
		public static final int app_name = 0x7f080000;
		public static final int game_view_content_description = 0x7f080001;
		public static final int game_sdk_account_choose_other = 0x7f080002;
		public static final int game_sdk_account_choose_title = 0x7f080003;
		public static final int game_sdk_accounts_empty = 0x7f080004;
		public static final int game_sdk_api_domain = 0x7f080005;
		public static final int game_sdk_api_failure = 0x7f080006;
		public static final int game_sdk_auth_anti_addiction = 0x7f080007;
		public static final int game_sdk_auth_commitment = 0x7f080008;
		public static final int game_sdk_auth_commitment_hint = 0x7f080009;
		public static final int game_sdk_auth_failure = 0x7f08000a;
		public static final int game_sdk_auth_hint = 0x7f08000b;
		public static final int game_sdk_auth_hint_2 = 0x7f08000c;
		public static final int game_sdk_auth_idcard_hint = 0x7f08000d;
		public static final int game_sdk_auth_idcard_hint_2 = 0x7f08000e;
		public static final int game_sdk_auth_know = 0x7f08000f;
		public static final int game_sdk_auth_know_hint = 0x7f080010;
		public static final int game_sdk_auth_name_hint = 0x7f080011;
		public static final int game_sdk_auth_no = 0x7f080012;
		public static final int game_sdk_auth_submit = 0x7f080013;
		public static final int game_sdk_auth_title = 0x7f080014;
		public static final int game_sdk_exit = 0x7f080015;
		public static final int game_sdk_exit_hint = 0x7f080016;
		public static final int game_sdk_exit_no = 0x7f080017;
		public static final int game_sdk_h5_domain = 0x7f080018;
		public static final int game_sdk_i_know = 0x7f080019;
		public static final int game_sdk_init_failure = 0x7f08001a;
		public static final int game_sdk_loading = 0x7f08001b;
		public static final int game_sdk_next = 0x7f08001c;
		public static final int game_sdk_order_failure = 0x7f08001d;
		public static final int game_sdk_order_pay_alipay = 0x7f08001e;
		public static final int game_sdk_order_pay_coin = 0x7f08001f;
		public static final int game_sdk_order_pay_coupon_case = 0x7f080020;
		public static final int game_sdk_order_pay_coupon_case_hint = 0x7f080021;
		public static final int game_sdk_order_pay_coupon_case_hint_2 = 0x7f080022;
		public static final int game_sdk_order_pay_coupon_case_hint_3 = 0x7f080023;
		public static final int game_sdk_order_pay_coupon_case_no = 0x7f080024;
		public static final int game_sdk_order_pay_coupon_discount = 0x7f080025;
		public static final int game_sdk_order_pay_coupon_empty = 0x7f080026;
		public static final int game_sdk_order_pay_failure = 0x7f080027;
		public static final int game_sdk_order_pay_game_name = 0x7f080028;
		public static final int game_sdk_order_pay_goods_name = 0x7f080029;
		public static final int game_sdk_order_pay_not = 0x7f08002a;
		public static final int game_sdk_order_pay_pwd = 0x7f08002b;
		public static final int game_sdk_order_pay_pwd_hint = 0x7f08002c;
		public static final int game_sdk_order_pay_success = 0x7f08002d;
		public static final int game_sdk_order_pay_sure = 0x7f08002e;
		public static final int game_sdk_order_pay_title = 0x7f08002f;
		public static final int game_sdk_order_pay_total = 0x7f080030;
		public static final int game_sdk_order_pay_way = 0x7f080031;
		public static final int game_sdk_order_pay_wechat = 0x7f080032;
		public static final int game_sdk_order_pay_wechat_uninstall = 0x7f080033;
		public static final int game_sdk_phone_bind = 0x7f080034;
		public static final int game_sdk_phone_bind_success = 0x7f080035;
		public static final int game_sdk_phone_cancel = 0x7f080036;
		public static final int game_sdk_phone_hint = 0x7f080037;
		public static final int game_sdk_phone_title_bind = 0x7f080038;
		public static final int game_sdk_phone_title_sms = 0x7f080039;
		public static final int game_sdk_phone_title_validation = 0x7f08003a;
		public static final int game_sdk_phone_validation = 0x7f08003b;
		public static final int game_sdk_phone_validation_hint = 0x7f08003c;
		public static final int game_sdk_phone_validation_success = 0x7f08003d;
		public static final int game_sdk_profile_activity = 0x7f08003e;
		public static final int game_sdk_profile_floating = 0x7f08003f;
		public static final int game_sdk_profile_floating_hide = 0x7f080040;
		public static final int game_sdk_profile_floating_show = 0x7f080041;
		public static final int game_sdk_profile_help = 0x7f080042;
		public static final int game_sdk_profile_user = 0x7f080043;
		public static final int game_sdk_profile_wallet = 0x7f080044;
		public static final int game_sdk_register_account_error = 0x7f080045;
		public static final int game_sdk_register_account_hint = 0x7f080046;
		public static final int game_sdk_register_pwd_again_hint = 0x7f080047;
		public static final int game_sdk_register_pwd_error = 0x7f080048;
		public static final int game_sdk_register_pwd_hint = 0x7f080049;
		public static final int game_sdk_register_pwd_not_same = 0x7f08004a;
		public static final int game_sdk_register_title = 0x7f08004b;
		public static final int game_sdk_register_title_short = 0x7f08004c;
		public static final int game_sdk_sdk_channel = 0x7f08004d;
		public static final int game_sdk_sdk_id = 0x7f08004e;
		public static final int game_sdk_sdk_key = 0x7f08004f;
		public static final int game_sdk_sdk_type = 0x7f080050;
		public static final int game_sdk_sign = 0x7f080051;
		public static final int game_sdk_sign_401 = 0x7f080052;
		public static final int game_sdk_sign_401_auto = 0x7f080053;
		public static final int game_sdk_sign_account = 0x7f080054;
		public static final int game_sdk_sign_account_not_phone = 0x7f080055;
		public static final int game_sdk_sign_account_register = 0x7f080056;
		public static final int game_sdk_sign_account_register_not = 0x7f080057;
		public static final int game_sdk_sign_agreement_agree = 0x7f080058;
		public static final int game_sdk_sign_agreement_agree_hint = 0x7f080059;
		public static final int game_sdk_sign_agreement_and = 0x7f08005a;
		public static final int game_sdk_sign_agreement_name = 0x7f08005b;
		public static final int game_sdk_sign_agreement_name_2 = 0x7f08005c;
		public static final int game_sdk_sign_agreement_name_2_short = 0x7f08005d;
		public static final int game_sdk_sign_agreement_name_short = 0x7f08005e;
		public static final int game_sdk_sign_auto = 0x7f08005f;
		public static final int game_sdk_sign_auto_switch = 0x7f080060;
		public static final int game_sdk_sign_choose_hint = 0x7f080061;
		public static final int game_sdk_sign_failure = 0x7f080062;
		public static final int game_sdk_sign_forget_pwd = 0x7f080063;
		public static final int game_sdk_sign_hint_account = 0x7f080064;
		public static final int game_sdk_sign_hint_phone = 0x7f080065;
		public static final int game_sdk_sign_hint_phone_error = 0x7f080066;
		public static final int game_sdk_sign_hint_pwd = 0x7f080067;
		public static final int game_sdk_sign_hint_sms = 0x7f080068;
		public static final int game_sdk_sign_no = 0x7f080069;
		public static final int game_sdk_sign_not = 0x7f08006a;
		public static final int game_sdk_sign_phone_not_register = 0x7f08006b;
		public static final int game_sdk_sign_sms = 0x7f08006c;
		public static final int game_sdk_sign_sms_countdown = 0x7f08006d;
		public static final int game_sdk_sign_sms_get = 0x7f08006e;
		public static final int game_sdk_sign_sms_hint = 0x7f08006f;
		public static final int game_sdk_sign_success = 0x7f080070;
		public static final int game_sdk_sign_title_pwd = 0x7f080071;
		public static final int game_sdk_sign_title_sms = 0x7f080072;
		public static final int game_sdk_sign_title_sms_2 = 0x7f080073;
		public static final int game_sdk_splash_app_version = 0x7f080074;
		public static final int game_sdk_splash_floating = 0x7f080075;
		public static final int game_sdk_splash_init_success = 0x7f080076;
		public static final int game_sdk_splash_load_msg = 0x7f080077;
		public static final int game_sdk_splash_sdk_version = 0x7f080078;
		public static final int game_sdk_sure = 0x7f080079;
		public static final int game_sdk_verify_failure = 0x7f08007a;
		public static final int game_sdk_verify_phone_title = 0x7f08007b;
		public static final int game_sdk_version_content = 0x7f08007c;
		public static final int game_sdk_version_download_failure = 0x7f08007d;
		public static final int game_sdk_version_download_hint = 0x7f08007e;
		public static final int game_sdk_version_hint = 0x7f08007f;
		public static final int game_sdk_version_hint_no_wifi = 0x7f080080;
		public static final int game_sdk_version_install_now = 0x7f080081;
		public static final int game_sdk_version_name = 0x7f080082;
		public static final int game_sdk_version_no_wifi = 0x7f080083;
		public static final int game_sdk_version_switch_network = 0x7f080084;
		public static final int game_sdk_version_title = 0x7f080085;
		public static final int game_sdk_version_title_cancel = 0x7f080086;
		public static final int game_sdk_version_update_now = 0x7f080087;
		public static final int game_sdk_version_update_sure = 0x7f080088;
		public static final int game_sdk_version_wifi = 0x7f080089;
		public static final int hours_ago = 0x7f08008a;
		public static final int just_now = 0x7f08008b;
		public static final int minutes_ago = 0x7f08008c;

	}



	/** 图片声明 */
	public static final class mipmap {
		public static final int app_icon = 0x7f070000;
		public static final int app_icon_round = 0x7f070001;
	}



	/** 布局声明 */
	public static final class layout {
       
		public static final int yy_permission_dialog_layout =  0x7f0a001a;
		/**
           权限引导框内布局
         */
		public static final int yy_permission_detail_layout =  0x7f0a0019;
		public static final int yy_permission_grid_item =  0x7f0a001b;
		public static final int yy_permission_gridview =  0x7f0a001c;
		public static final int yy_protocol_confirm_layout =  0x7f0a001e;
		public static final int yy_protocol_dialog_layout =  0x7f0a001f;
		public static final int yy_protocol2_dialog_layout =  0x7f0a001d;
		public static final int yy_protocol_webview =  0x7f0a0020;
		public static final int yy_protocol_webview_content =  0x7f0a0021;
		
		public static final int game_sdk_item_account = 0x7f0a0001;
		public static final int game_sdk_item_account_sign = 0x7f0a0002;
		public static final int game_sdk_item_coupon = 0x7f0a0003;
		public static final int game_sdk_item_menu = 0x7f0a0004;
		public static final int game_sdk_item_pay_way = 0x7f0a0005;
		public static final int game_sdk_ui_account_choose = 0x7f0a0006;
		public static final int game_sdk_ui_auth = 0x7f0a0007;
		public static final int game_sdk_ui_exit = 0x7f0a0008;
		public static final int game_sdk_ui_floating = 0x7f0a0009;
		public static final int game_sdk_ui_hint = 0x7f0a000a;
		public static final int game_sdk_ui_loading = 0x7f0a000b;
		public static final int game_sdk_ui_pay = 0x7f0a000c;
		public static final int game_sdk_ui_pay_coin = 0x7f0a000d;
		public static final int game_sdk_ui_phone = 0x7f0a000e;
		public static final int game_sdk_ui_profile = 0x7f0a000f;
		public static final int game_sdk_ui_register = 0x7f0a0010;
		public static final int game_sdk_ui_sign = 0x7f0a0011;
		public static final int game_sdk_ui_sign_auto = 0x7f0a0012;
		public static final int game_sdk_ui_splash = 0x7f0a0013;
		public static final int game_sdk_ui_toast = 0x7f0a0014;
		public static final int game_sdk_ui_verify_phone = 0x7f0a0015;
		public static final int game_sdk_ui_version = 0x7f0a0016;
		public static final int game_sdk_ui_web = 0x7f0a0017;
		public static final int game_sdk_view_floating = 0x7f0a0018;
		public static final int activity_simulate = 0x7f0a0000;
	}

	/** id声明 */
	public static final class id {
		
		public static final int game_sdk_account_back = 0x7f060000;
		public static final int game_sdk_account_choose = 0x7f060001;
		public static final int game_sdk_account_list = 0x7f060002;
		public static final int game_sdk_account_other = 0x7f060003;
		public static final int game_sdk_account_title = 0x7f060004;
		public static final int game_sdk_auth_commitment = 0x7f060005;
		public static final int game_sdk_auth_idcard = 0x7f060006;
		public static final int game_sdk_auth_idcard_clear = 0x7f060007;
		public static final int game_sdk_auth_know = 0x7f060008;
		public static final int game_sdk_auth_name = 0x7f060009;
		public static final int game_sdk_auth_name_clear = 0x7f06000a;
		public static final int game_sdk_auth_scroll = 0x7f06000b;
		public static final int game_sdk_auth_submit = 0x7f06000c;
		public static final int game_sdk_content_layout = 0x7f06000d;
		public static final int game_sdk_exit = 0x7f06000e;
		public static final int game_sdk_exit_no = 0x7f06000f;
		public static final int game_sdk_floating_countdown = 0x7f060010;
		public static final int game_sdk_floating_icon = 0x7f060011;
		public static final int game_sdk_hint_button = 0x7f060012;
		public static final int game_sdk_hint_text = 0x7f060013;
		public static final int game_sdk_item_case = 0x7f060014;
		public static final int game_sdk_item_icon = 0x7f060015;
		public static final int game_sdk_item_last_time = 0x7f060016;
		public static final int game_sdk_item_money = 0x7f060017;
		public static final int game_sdk_item_name = 0x7f060018;
		public static final int game_sdk_item_select = 0x7f060019;
		public static final int game_sdk_item_selected = 0x7f06001a;
		public static final int game_sdk_item_thumb = 0x7f06001b;
		public static final int game_sdk_loading = 0x7f06001c;
		public static final int game_sdk_msg_text = 0x7f06001d;
		public static final int game_sdk_pay_back = 0x7f06001e;
		public static final int game_sdk_pay_close = 0x7f06001f;
		public static final int game_sdk_pay_coin = 0x7f060020;
		public static final int game_sdk_pay_coupon_layout = 0x7f060021;
		public static final int game_sdk_pay_coupon_switch = 0x7f060022;
		public static final int game_sdk_pay_game_name = 0x7f060023;
		public static final int game_sdk_pay_goods_name = 0x7f060024;
		public static final int game_sdk_pay_layout = 0x7f060025;
		public static final int game_sdk_pay_money = 0x7f060026;
		public static final int game_sdk_pay_pwd = 0x7f060027;
		public static final int game_sdk_pay_pwd_forget = 0x7f060028;
		public static final int game_sdk_pay_sure = 0x7f060029;
		public static final int game_sdk_phone_back = 0x7f06002a;
		public static final int game_sdk_phone_button = 0x7f06002b;
		public static final int game_sdk_phone_cancel = 0x7f06002c;
		public static final int game_sdk_phone_clear = 0x7f06002d;
		public static final int game_sdk_phone_input = 0x7f06002e;
		public static final int game_sdk_phone_layout = 0x7f06002f;
		public static final int game_sdk_phone_show = 0x7f060030;
		public static final int game_sdk_phone_sms = 0x7f060031;
		public static final int game_sdk_phone_sms_layout = 0x7f060032;
		public static final int game_sdk_phone_title = 0x7f060033;
		public static final int game_sdk_profile_close = 0x7f060034;
		public static final int game_sdk_profile_floating_switch = 0x7f060035;
		public static final int game_sdk_profile_help = 0x7f060036;
		public static final int game_sdk_profile_menu_layout = 0x7f060037;
		public static final int game_sdk_profile_opts_layout = 0x7f060038;
		public static final int game_sdk_profile_setting = 0x7f060039;
		public static final int game_sdk_profile_user_Layout = 0x7f06003a;
		public static final int game_sdk_profile_user_account = 0x7f06003b;
		public static final int game_sdk_profile_user_level = 0x7f06003c;
		public static final int game_sdk_profile_user_name = 0x7f06003d;
		public static final int game_sdk_profile_user_thumb = 0x7f06003e;
		public static final int game_sdk_profile_version_game = 0x7f06003f;
		public static final int game_sdk_profile_version_sdk = 0x7f060040;
		public static final int game_sdk_profile_wallet = 0x7f060041;
		public static final int game_sdk_profile_web = 0x7f060042;
		public static final int game_sdk_profile_web_close = 0x7f060043;
		public static final int game_sdk_profile_web_layout = 0x7f060044;
		public static final int game_sdk_profile_web_opt = 0x7f060045;
		public static final int game_sdk_profile_web_refresh = 0x7f060046;
		public static final int game_sdk_register_account = 0x7f060047;
		public static final int game_sdk_register_account_clear = 0x7f060048;
		public static final int game_sdk_register_account_history = 0x7f060049;
		public static final int game_sdk_register_agreement_agree = 0x7f06004a;
		public static final int game_sdk_register_agreement_name = 0x7f06004b;
		public static final int game_sdk_register_agreement_name_2 = 0x7f06004c;
		public static final int game_sdk_register_logo = 0x7f06004d;
		public static final int game_sdk_register_pwd = 0x7f06004e;
		public static final int game_sdk_register_pwd_clear = 0x7f06004f;
		public static final int game_sdk_register_pwd_sh = 0x7f060050;
		public static final int game_sdk_register_scroll = 0x7f060051;
		public static final int game_sdk_register_submit = 0x7f060052;
		public static final int game_sdk_sign = 0x7f060053;
		public static final int game_sdk_sign_account = 0x7f060054;
		public static final int game_sdk_sign_account_clear = 0x7f060055;
		public static final int game_sdk_sign_account_layout = 0x7f060056;
		public static final int game_sdk_sign_accounts = 0x7f060057;
		public static final int game_sdk_sign_accounts_empty = 0x7f060058;
		public static final int game_sdk_sign_agreement_agree = 0x7f060059;
		public static final int game_sdk_sign_agreement_layout = 0x7f06005a;
		public static final int game_sdk_sign_agreement_name = 0x7f06005b;
		public static final int game_sdk_sign_agreement_name_2 = 0x7f06005c;
		public static final int game_sdk_sign_button = 0x7f06005d;
		public static final int game_sdk_sign_logo = 0x7f06005e;
		public static final int game_sdk_sign_pwd_forget = 0x7f06005f;
		public static final int game_sdk_sign_pwd_switch = 0x7f060060;
		public static final int game_sdk_sign_scroll = 0x7f060061;
		public static final int game_sdk_sign_sms = 0x7f060062;
		public static final int game_sdk_sign_sms_clear = 0x7f060063;
		public static final int game_sdk_sign_sms_layout = 0x7f060064;
		public static final int game_sdk_sign_sms_snd = 0x7f060065;
		public static final int game_sdk_sign_sms_switch = 0x7f060066;
		public static final int game_sdk_sign_switch = 0x7f060067;
		public static final int game_sdk_sign_text = 0x7f060068;
		public static final int game_sdk_sign_title = 0x7f060069;
		public static final int game_sdk_splash_ad = 0x7f06006a;
		public static final int game_sdk_splash_app_version = 0x7f06006b;
		public static final int game_sdk_splash_load_anim = 0x7f06006c;
		public static final int game_sdk_splash_logo = 0x7f06006d;
		public static final int game_sdk_splash_sdk_version = 0x7f06006e;
		public static final int game_sdk_splash_version = 0x7f06006f;
		public static final int game_sdk_title_text = 0x7f060070;
		public static final int game_sdk_verify_back = 0x7f060071;
		public static final int game_sdk_verify_sms = 0x7f060072;
		public static final int game_sdk_verify_sure = 0x7f060073;
		public static final int game_sdk_version_content = 0x7f060074;
		public static final int game_sdk_version_download_hint = 0x7f060075;
		public static final int game_sdk_version_download_perc = 0x7f060076;
		public static final int game_sdk_version_download_pro = 0x7f060077;
		public static final int game_sdk_version_hint = 0x7f060078;
		public static final int game_sdk_version_switch_network = 0x7f060079;
		public static final int game_sdk_version_title = 0x7f06007a;
		public static final int game_sdk_version_update_now = 0x7f06007b;
		public static final int game_sdk_version_update_sure = 0x7f06007c;
		public static final int game_sdk_web = 0x7f06007d;
		public static final int game_sdk_web_close = 0x7f06007e;
		public static final int game_sdk_web_next = 0x7f06007f;
		public static final int game_sdk_web_previous = 0x7f060080;
		public static final int game_sdk_web_refresh = 0x7f060081;
		public static final int text_tip = 0x7f060082;
		public static final int x_login_go = 0x7f060083;
		public static final int x_login_showpwd = 0x7f060084;
		public static final int x_login_showpwdImg = 0x7f060085;
		public static final int x_login_username = 0x7f060086;
		public static final int x_login_userpwd = 0x7f060087;
		public static final int x_login_view = 0x7f060088;
		public static final int x_pay_back = 0x7f060089;
		public static final int x_pay_c_name = 0x7f06008a;
		public static final int x_pay_gv_rl_bg = 0x7f06008b;
		public static final int x_pay_img = 0x7f06008c;
		public static final int x_pay_main = 0x7f06008d;
		public static final int x_pay_slt = 0x7f06008e;
		public static final int x_pay_view = 0x7f06008f;
		public static final int x_paybtn = 0x7f060090;
		public static final int x_paybtn_fail = 0x7f060091;
		public static final int x_paygridview = 0x7f060092;
		public static final int x_paymaintitle = 0x7f060093;
		public static final int x_payorderinfo = 0x7f060094;
		public static final int x_payorderinfomsg = 0x7f060095;
		public static final int x_register_name = 0x7f060096;
		public static final int x_register_pwd = 0x7f060097;
		public static final int x_register_user_back = 0x7f060098;
		public static final int x_register_user_go = 0x7f060099;
		public static final int x_register_user_jump = 0x7f06009a;
		public static final int x_register_user_view = 0x7f06009b;
		public static final int x_regu_showpwd = 0x7f06009c;
		public static final int x_regu_showpwdImg = 0x7f06009d;
		public static final int x_rl_iv = 0x7f06009e;
		
		
		public static final int yy_permission_gridview =  0x7f0600a6;
		public static final int yy_permission_ok =  0x7f0600ab;
		public static final int yy_agree =  0x7f06009f;
		public static final int yy_no_agree =  0x7f0600a0;
		public static final int yy_permission_desc = 0x7f0600a5;
		public static final int yy_permission_item_bg = 0x7f0600a7;
		public static final int yy_permission_item_img = 0x7f0600a8;
		public static final int yy_permission_item_name = 0x7f0600a9;
		public static final int yy_permission_item_wrapper = 0x7f0600aa;
		public static final int yy_p_titlebar = 0x7f0600a3;
		public static final int yy_protocol_addr2 = 0x7f0600ac;
		public static final int yy_protocol_cancel = 0x7f0600ad;
		public static final int yy_protocol_desc = 0x7f0600ae;
		public static final int yy_protocol_ok = 0x7f0600af;
		public static final int yy_protocol_webview = 0x7f0600b0;
		public static final int yy_p_webprotocol = 0x7f0600a4;
		public static final int yy_webview_protocol =  0x7f0600b1;
		/** 标题栏返回按钮*/
		public static final int yy_p_back = 0x7f0600a1;
		public static final int yy_p_title = 0x7f0600a2;
		
		
	}




	/** 常图声明 */
	public static final class drawable {
		
		public static final int yy_app_icon =  0x7f050043;
		public static final int yy_calendar =  0x7f050044;
		public static final int yy_camera =  0x7f050045;
		public static final int yy_checkbox_bg =  0x7f050046;
		public static final int yy_checkbox_normal =  0x7f050047;
		public static final int yy_checkbox_sel =  0x7f050048;
		/** 联系人权限图片 */
		public static final int yy_contacts =  0x7f050049;
		public static final int yy_corner_button =  0x7f05004a;
		public static final int yy_corner_button_normal =  0x7f05004b;
		public static final int yy_corner_button_pressed =  0x7f05004c;
		public static final int yy_corner_gray =  0x7f05004d;
		public static final int yy_corner_title =  0x7f05004e;
		public static final int yy_dialog_corner_bg = 0x7f05004f;
		
		public static final int yy_location = 0x7f050050;
		public static final int yy_microphone = 0x7f050051;
		public static final int yy_phone = 0x7f050052;
		public static final int yy_sensors = 0x7f050053;
		public static final int yy_sms = 0x7f050054;
		public static final int yy_storage = 0x7f050055;
		public static final int yy_title_back =  0x7f050056;
		public static final int yy_title_left_bg =  0x7f050057;
		
		public static final int game_sdk_account_default = 0x7f050000;
		public static final int game_sdk_account_history_down = 0x7f050001;
		public static final int game_sdk_account_history_up = 0x7f050002;
		public static final int game_sdk_account_last_time = 0x7f050003;
		public static final int game_sdk_account_normal = 0x7f050004;
		public static final int game_sdk_account_selected = 0x7f050005;
		public static final int game_sdk_account_selector = 0x7f050006;
		public static final int game_sdk_back = 0x7f050007;
		public static final int game_sdk_button_bg = 0x7f050008;
		public static final int game_sdk_button_bg_2 = 0x7f050009;
		public static final int game_sdk_button_bg_gary = 0x7f05000a;
		public static final int game_sdk_button_bg_gary_2 = 0x7f05000b;
		public static final int game_sdk_button_bg_orange = 0x7f05000c;
		public static final int game_sdk_button_bg_orange_2 = 0x7f05000d;
		public static final int game_sdk_button_bg_stroke = 0x7f05000e;
		public static final int game_sdk_checked = 0x7f05000f;
		public static final int game_sdk_clear = 0x7f050010;
		public static final int game_sdk_close = 0x7f050011;
		public static final int game_sdk_code_item_bg = 0x7f050012;
		public static final int game_sdk_edit_bg = 0x7f050013;
		public static final int game_sdk_floating = 0x7f050014;
		public static final int game_sdk_floating_icon = 0x7f050015;
		public static final int game_sdk_hint_bg = 0x7f050016;
		public static final int game_sdk_level = 0x7f050017;
		public static final int game_sdk_loading = 0x7f050018;
		public static final int game_sdk_msg_bg = 0x7f050019;
		public static final int game_sdk_normal = 0x7f05001a;
		public static final int game_sdk_notice = 0x7f05001b;
		public static final int game_sdk_pay_alipay = 0x7f05001c;
		public static final int game_sdk_pay_coins = 0x7f05001d;
		public static final int game_sdk_pay_coupon_normal = 0x7f05001e;
		public static final int game_sdk_pay_coupon_selected = 0x7f05001f;
		public static final int game_sdk_pay_coupon_selector = 0x7f050020;
		public static final int game_sdk_pay_normal = 0x7f050021;
		public static final int game_sdk_pay_selected = 0x7f050022;
		public static final int game_sdk_pay_selector = 0x7f050023;
		public static final int game_sdk_pay_switch_off = 0x7f050024;
		public static final int game_sdk_pay_switch_on = 0x7f050025;
		public static final int game_sdk_pay_way_item_bg = 0x7f050026;
		public static final int game_sdk_pay_wechat = 0x7f050027;
		public static final int game_sdk_phone = 0x7f050028;
		public static final int game_sdk_profile_help = 0x7f050029;
		public static final int game_sdk_profile_setting = 0x7f05002a;
		public static final int game_sdk_profile_wallet = 0x7f05002b;
		public static final int game_sdk_register_icon_account = 0x7f05002c;
		public static final int game_sdk_register_icon_pwd = 0x7f05002d;
		public static final int game_sdk_sign_accounts_bg = 0x7f05002e;
		public static final int game_sdk_sign_logo = 0x7f05002f;
		public static final int game_sdk_sign_phone = 0x7f050030;
		public static final int game_sdk_sign_pwd_hide = 0x7f050031;
		public static final int game_sdk_sign_pwd_show = 0x7f050032;
		public static final int game_sdk_sign_sms = 0x7f050033;
		public static final int game_sdk_sms_send = 0x7f050034;
		public static final int game_sdk_splash_loading = 0x7f050035;
		public static final int game_sdk_splash_loading_bg = 0x7f050036;
		public static final int game_sdk_splash_logo = 0x7f050037;
		public static final int game_sdk_ui_bg = 0x7f050038;
		public static final int game_sdk_ui_bg_icon = 0x7f050039;
		public static final int game_sdk_user_bg = 0x7f05003a;
		public static final int game_sdk_user_default = 0x7f05003b;
		public static final int game_sdk_user_thumb_bg = 0x7f05003c;
		public static final int game_sdk_version_download_pro = 0x7f05003d;
		public static final int game_sdk_web_close = 0x7f05003e;
		public static final int game_sdk_web_h_bg = 0x7f05003f;
		public static final int game_sdk_web_next = 0x7f050040;
		public static final int game_sdk_web_previous = 0x7f050041;
		public static final int game_sdk_web_refresh = 0x7f050042;
		
		
		
	}
	
	/** 尺寸声明 */
	public static final class dimen {
	
		/** 标题高度 */
		public static final int yy_common_title_height = 0x7f040007;
		public static final int yy_autologin_textsize = 0x7f040002;
		public static final int yy_common_textsize_ml = 0x7f040005;
		public static final int yy_common_textsize_m = 0x7f040004;
		public static final int yy_common_textsize_l = 0x7f040003;
		public static final int yy_common_textsize_s = 0x7f040006;
		public static final int mohist_utility_large_pad_min_width = 0x7f040001;
		public static final int mohist_utility_large_pad_min_height = 0x7f040000;
	}

	/** 颜色声明 */
	public static final class color {
		
		public static final int white = 0x7f030018;
		public static final int colorTransparent = 0x7f030007;
		public static final int colorToolbarText = 0x7f030006;
		public static final int colorControlActivated = 0x7f030003;
		public static final int colorAccent = 0x7f030002;
		public static final int w5 = 0x7f030017;
		public static final int w4 = 0x7f030016;
		public static final int w3 = 0x7f030015;
		public static final int w2 = 0x7f030014;
		public static final int w1 = 0x7f030013;
		public static final int game_sdk_sms_send = 0x7f030010;
		public static final int game_sdk_profile_tab_switch = 0x7f03000f;
		public static final int game_sdk_profile_tab_selected = 0x7f03000e;
		public static final int game_sdk_main_color = 0x7f03000d;
		public static final int game_sdk_hint_color = 0x7f03000c;
		public static final int black = 0x7f030001;
		public static final int background_light_dark = 0x7f030000;
		public static final int switch_blue = 0x7f030012;
		public static final int colorSplashBackground = 0x7f030005;
		public static final int yy_title_blue = 0x7f03001f;
		public static final int game_sdk_version_download_progress = 0x7f030011;
		public static final int colorPrimaryDark = 0x7f030004;
		public static final int yy_light_gray = 0x7f03001e;
		public static final int yy_background_gray = 0x7f030019;
		public static final int yy_dark = 0x7f03001d;
		public static final int defaultMainText = 0x7f03000b;
		public static final int defaultLinkText = 0x7f03000a;
		/** 默认横向分隔线 */
		public static final int defaultDivisionLine =  0x7f030008;
		public static final int defaultHintText = 0x7f030009;
		/** 按钮蓝色字体 */
		public static final int yy_btn_blue = 0x7f03001a;
		/** 按钮蓝色点击 */
		public static final int yy_btn_blue_pressed =  0x7f03001b;
		/** 灰色按钮 */
		public static final int yy_btn_gray =  0x7f03001c;
	}

	public static final class anim {
		public static final int game_sdk_splash_load_anim = 0x7f010000;
	}
}
