package com.leon.base;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static final int anim_left = 0x7f01000c;
        public static final int anim_right = 0x7f01000d;
        public static final int dialog_in_anim = 0x7f01002b;
        public static final int dialog_out_anim = 0x7f01002c;
        public static final int dialog_top_in = 0x7f01002f;
        public static final int dialog_top_out = 0x7f010030;
        public static final int down = 0x7f010031;
        public static final int up = 0x7f010050;
    }
    public static final class color {
        private color() {}
        public static final int black = 0x7f060023;
        public static final int color_101010 = 0x7f060036;
        public static final int grey_A6A6A6 = 0x7f060086;
        public static final int purple_200 = 0x7f06028b;
        public static final int purple_500 = 0x7f06028c;
        public static final int purple_700 = 0x7f06028d;
        public static final int teal_200 = 0x7f06029d;
        public static final int teal_700 = 0x7f06029e;
        public static final int white = 0x7f0602fa;
    }
    public static final class dimen {
        private dimen() {}
        public static final int dp_0 = 0x7f070096;
        public static final int dp_10 = 0x7f070097;
        public static final int dp_12 = 0x7f070098;
        public static final int dp_15 = 0x7f070099;
        public static final int dp_16 = 0x7f07009a;
        public static final int dp_20 = 0x7f07009c;
        public static final int dp_3 = 0x7f07009e;
        public static final int dp_30 = 0x7f07009f;
        public static final int dp_4 = 0x7f0700a0;
        public static final int dp_45 = 0x7f0700a2;
        public static final int dp_5 = 0x7f0700a3;
        public static final int dp_50 = 0x7f0700a4;
        public static final int dp_6 = 0x7f0700a5;
        public static final int dp_7 = 0x7f0700a7;
        public static final int dp_8 = 0x7f0700a9;
        public static final int dp_80 = 0x7f0700aa;
        public static final int home_book_margin = 0x7f0700d9;
        public static final int sp_16 = 0x7f070360;
        public static final int sp_18 = 0x7f070361;
        public static final int sp_20 = 0x7f070362;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ad_cover_btn_bg = 0x7f0802ae;
        public static final int back_black = 0x7f0802b5;
        public static final int bg_btn_classify_add = 0x7f080312;
        public static final int bg_edt_feedback = 0x7f080313;
        public static final int btn_bg_blue = 0x7f080317;
        public static final int btn_bg_creative = 0x7f080318;
        public static final int btn_bg_red = 0x7f080319;
        public static final int default_img = 0x7f080327;
        public static final int demo_dislike_icon = 0x7f080328;
        public static final int demo_mute = 0x7f080329;
        public static final int dialog_btn_bg = 0x7f08032f;
        public static final int dislike_icon = 0x7f080330;
        public static final int ic_launcher_background = 0x7f080391;
        public static final int ic_launcher_foreground = 0x7f080392;
        public static final int loading_1 = 0x7f0806e4;
        public static final int loading_2 = 0x7f0806e5;
        public static final int loading_3 = 0x7f0806e6;
        public static final int loading_4 = 0x7f0806e7;
        public static final int loading_5 = 0x7f0806e8;
        public static final int loading_6 = 0x7f0806e9;
        public static final int loading_7 = 0x7f0806ea;
        public static final int loading_8 = 0x7f0806eb;
        public static final int loading_dialog_cycle_corner = 0x7f0806ec;
        public static final int loading_drawable = 0x7f0806ed;
        public static final int logo = 0x7f0806ee;
        public static final int mediation_btn_bg_creative = 0x7f080703;
        public static final int shape_btn_bg = 0x7f080721;
        public static final int shape_btn_transparent_bg = 0x7f080722;
        public static final int shape_corner_15_ffffff = 0x7f080743;
        public static final int shape_dialog_bg = 0x7f080758;
        public static final int shape_feedback_notify_bg = 0x7f08075c;
        public static final int shape_menu_bg = 0x7f08075f;
        public static final int shape_my_toast = 0x7f080760;
        public static final int shape_rectangle_000000 = 0x7f080763;
        public static final int shape_rectangle_0370ec = 0x7f080764;
        public static final int shape_rectangle_0c0c0c = 0x7f080765;
        public static final int shape_rectangle_35363c = 0x7f080767;
        public static final int shape_rectangle_999999 = 0x7f080769;
        public static final int shape_rectangle_eeeeee = 0x7f08076a;
        public static final int shape_rectangle_f59503 = 0x7f08076b;
        public static final int shape_rectangle_ffffff = 0x7f08076c;
        public static final int shape_user_agree_dialog_cofirm_bg = 0x7f080774;
        public static final int shape_user_agree_dialog_refuse_bg = 0x7f080775;
        public static final int splash = 0x7f080778;
        public static final int splash_1 = 0x7f080779;
        public static final int splash_bg = 0x7f08077a;
        public static final int splash_progress_bg = 0x7f08077b;
        public static final int splash_vivo = 0x7f08077c;
        public static final int tt_ad_cover_btn_begin_bg = 0x7f080784;
        public static final int tt_dislike = 0x7f0807a4;
        public static final int tt_mute = 0x7f0807c0;
        public static final int video = 0x7f080833;
    }
    public static final class id {
        private id() {}
        public static final int ad_contentPanel = 0x7f0a0048;
        public static final int ad_title_creative_btn_layout = 0x7f0a0052;
        public static final int app_info = 0x7f0a006e;
        public static final int app_name = 0x7f0a0070;
        public static final int appname = 0x7f0a0075;
        public static final int appversion = 0x7f0a0076;
        public static final int author_name = 0x7f0a007a;
        public static final int back_iv = 0x7f0a0080;
        public static final int btn_commit = 0x7f0a00a6;
        public static final int btn_listitem_creative = 0x7f0a00a7;
        public static final int btn_listitem_remove = 0x7f0a00a8;
        public static final int btn_listitem_stop = 0x7f0a00a9;
        public static final int btn_notification = 0x7f0a00aa;
        public static final int cancel_tv = 0x7f0a00b8;
        public static final int close_tv = 0x7f0a00d6;
        public static final int comment_iv = 0x7f0a00db;
        public static final int confirm_tv = 0x7f0a00e0;
        public static final int content_tv = 0x7f0a00eb;
        public static final int developername = 0x7f0a010b;
        public static final int edt_contact = 0x7f0a0126;
        public static final int edt_message = 0x7f0a0127;
        public static final int email_tv = 0x7f0a0129;
        public static final int fb_iv = 0x7f0a0165;
        public static final int feed_type = 0x7f0a0167;
        public static final int fl_content = 0x7f0a0172;
        public static final int function_desc_url = 0x7f0a017a;
        public static final int guide_iv = 0x7f0a0187;
        public static final int icon_source_layout = 0x7f0a019f;
        public static final int img_logo = 0x7f0a01a4;
        public static final int img_rv = 0x7f0a01a5;
        public static final int iv_listitem_dislike = 0x7f0a01bf;
        public static final int iv_listitem_dislike_layout = 0x7f0a01c0;
        public static final int iv_listitem_icon = 0x7f0a01c2;
        public static final int iv_listitem_image = 0x7f0a01c3;
        public static final int iv_listitem_image1 = 0x7f0a01c4;
        public static final int iv_listitem_image2 = 0x7f0a01c5;
        public static final int iv_listitem_image3 = 0x7f0a01c6;
        public static final int iv_listitem_video = 0x7f0a01c7;
        public static final int layout_image_group = 0x7f0a0457;
        public static final int listitem_ad_compliance_layout = 0x7f0a0462;
        public static final int package_size = 0x7f0a04e0;
        public static final int permissionlist = 0x7f0a04ef;
        public static final int permissions_content = 0x7f0a04f0;
        public static final int permissions_url = 0x7f0a04f1;
        public static final int permissionurl = 0x7f0a04f2;
        public static final int privacy_agreement = 0x7f0a0501;
        public static final int privacyurl = 0x7f0a0503;
        public static final int progressBar1 = 0x7f0a0506;
        public static final int progress_bar = 0x7f0a0507;
        public static final int refuse_iv = 0x7f0a051f;
        public static final int remove_iv = 0x7f0a0520;
        public static final int title_tv = 0x7f0a05eb;
        public static final int toast_tv = 0x7f0a05ec;
        public static final int tt_ad_logo = 0x7f0a05fc;
        public static final int tv_agree = 0x7f0a0615;
        public static final int tv_cancel = 0x7f0a061b;
        public static final int tv_card_tag = 0x7f0a061c;
        public static final int tv_contact = 0x7f0a061d;
        public static final int tv_content = 0x7f0a061e;
        public static final int tv_listitem_ad_desc = 0x7f0a0625;
        public static final int tv_listitem_ad_source = 0x7f0a0626;
        public static final int tv_listitem_ad_title = 0x7f0a0627;
        public static final int tv_message = 0x7f0a0629;
        public static final int tv_message_number = 0x7f0a062a;
        public static final int tv_source_desc_layout = 0x7f0a062d;
        public static final int type_0_tv = 0x7f0a062f;
        public static final int type_1_tv = 0x7f0a0630;
        public static final int type_2_tv = 0x7f0a0631;
        public static final int type_3_tv = 0x7f0a0632;
        public static final int version_name = 0x7f0a063a;
        public static final int view_pager = 0x7f0a0644;
        public static final int web_view = 0x7f0a065a;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_app_looper_ad = 0x7f0d001d;
        public static final int activity_feedback = 0x7f0d0021;
        public static final int activity_guide = 0x7f0d0022;
        public static final int activity_main = 0x7f0d0027;
        public static final int activity_market_comment = 0x7f0d0028;
        public static final int activity_web = 0x7f0d0037;
        public static final int dialog_ad_complaint = 0x7f0d004a;
        public static final int dialog_loading = 0x7f0d004e;
        public static final int dialog_notice = 0x7f0d004f;
        public static final int dialog_permission = 0x7f0d0052;
        public static final int dialog_user_agree = 0x7f0d0056;
        public static final int dialog_yes_no = 0x7f0d0057;
        public static final int fragment_guide = 0x7f0d0068;
        public static final int item_feedback_add = 0x7f0d0078;
        public static final int item_feedback_img = 0x7f0d0079;
        public static final int listitem_ad_compliance_layout = 0x7f0d0a9c;
        public static final int listitem_ad_download_btn_layout = 0x7f0d0a9d;
        public static final int listitem_ad_group_pic = 0x7f0d0a9e;
        public static final int listitem_ad_icon_source_layout = 0x7f0d0a9f;
        public static final int listitem_ad_large_pic = 0x7f0d0aa0;
        public static final int listitem_ad_large_video = 0x7f0d0aa1;
        public static final int listitem_ad_small_pic = 0x7f0d0aa2;
        public static final int listitem_ad_title_creative_btn_layout = 0x7f0d0aa3;
        public static final int listitem_ad_vertical_pic = 0x7f0d0aa4;
        public static final int mediation_activity_foreground = 0x7f0d0ab7;
        public static final int mediation_listitem_ad_download_btn_layout = 0x7f0d0ab8;
        public static final int mediation_listitem_ad_group_pic = 0x7f0d0ab9;
        public static final int mediation_listitem_ad_icon_source_layout = 0x7f0d0aba;
        public static final int mediation_listitem_ad_large_pic = 0x7f0d0abb;
        public static final int mediation_listitem_ad_large_video = 0x7f0d0abc;
        public static final int mediation_listitem_ad_small_pic = 0x7f0d0abd;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 0x7f0d0abe;
        public static final int mediation_listitem_ad_vertical_pic = 0x7f0d0abf;
        public static final int widget_header_view = 0x7f0d0b29;
        public static final int widget_my_toast = 0x7f0d0b2e;
        public static final int widget_splash_progressbar = 0x7f0d0b2f;
    }
    public static final class mipmap {
        private mipmap() {}
        public static final int back_black = 0x7f0e0002;
        public static final int feedback_add_img = 0x7f0e0005;
        public static final int feedback_remove_img = 0x7f0e0006;
        public static final int float_menu = 0x7f0e0007;
        public static final int ic_launcher = 0x7f0e000f;
        public static final int ic_launcher_round = 0x7f0e0010;
        public static final int icon_mine_vip = 0x7f0e0024;
        public static final int market_comment_bg = 0x7f0e0042;
        public static final int market_comment_btn = 0x7f0e0043;
        public static final int market_comment_refuse_btn = 0x7f0e0044;
        public static final int user_agree_top_bg = 0x7f0e005e;
    }
    public static final class string {
        private string() {}
        public static final int app_name = 0x7f11001e;
        public static final int email_content = 0x7f110029;
    }
    public static final class style {
        private style() {}
        public static final int AppLooperAdTransparentTheme = 0x7f12000a;
        public static final int AppTheme = 0x7f12000b;
        public static final int BottomDialogAnimation = 0x7f120117;
        public static final int MyAppTheme = 0x7f120160;
        public static final int SplashTheme = 0x7f1201a8;
        public static final int Theme_BaseLibrary = 0x7f120236;
        public static final int TopDialogAnimation = 0x7f1202ee;
        public static final int TransparentTheme = 0x7f1202f0;
        public static final int dialog = 0x7f120453;
        public static final int loadingDialogStyle = 0x7f12045d;
        public static final int splash_progress_style = 0x7f120460;
    }
    public static final class xml {
        private xml() {}
        public static final int backup_rules = 0x7f140000;
        public static final int bd_file_paths = 0x7f140001;
        public static final int data_extraction_rules = 0x7f140002;
        public static final int gdt_file_path = 0x7f140003;
        public static final int network_security_config = 0x7f140006;
        public static final int pangle_file_paths = 0x7f140007;
        public static final int provider_paths = 0x7f140008;
    }
}
