package com.dratetia.libcommon;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int xinghe_clip_radius = 2130903364;
        public static final int xinghe_clip_side = 2130903365;

        private attr() {
        }
    }

    public static final class color {
        public static final int xinghe_transparent = 2131034247;

        private color() {
        }
    }

    public static final class drawable {
        public static final int hujiao_back = 2131165360;
        public static final int hujiao_cancel_btn = 2131165361;
        public static final int hujiao_common_loading_shape_bg = 2131165362;
        public static final int hujiao_confirm_btn = 2131165363;
        public static final int hujiao_fw_btn_bg_tran = 2131165364;
        public static final int hujiao_fw_dialog_bg = 2131165365;
        public static final int hujiao_scroll_bg = 2131165366;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accept_btn = 2131230726;
        public static final int agree_ll = 2131230784;
        public static final int all = 2131230786;
        public static final int bottom = 2131230793;
        public static final int iv_back = 2131230890;
        public static final int left = 2131230895;
        public static final int ll_main_base = 2131230904;
        public static final int loading_avi = 2131230905;
        public static final int loading_title = 2131230906;
        public static final int pb_loading = 2131230927;
        public static final int refuse_btn = 2131230934;
        public static final int right = 2131230935;
        public static final int rl_agree_txt = 2131230938;
        public static final int rl_content = 2131230939;
        public static final int title_rl = 2131230994;
        public static final int title_tv = 2131230996;
        public static final int top = 2131230997;
        public static final int tv_agree_introduce = 2131231006;
        public static final int tv_agree_txt = 2131231007;
        public static final int webvie = 2131231024;

        private id() {
        }
    }

    public static final class layout {
        public static final int hujiao_commmon_dialog_loading = 2131427395;
        public static final int hujiao_protocol_dialog = 2131427396;
        public static final int hujiao_protocol_dialog_webview = 2131427397;

        private layout() {
        }
    }

    public static final class string {
        public static final int hujiao_agreement = 2131558559;
        public static final int hujiao_agreement_tips = 2131558560;
        public static final int hujiao_user_start_agreement_title = 2131558561;
        public static final int hujiao_user_start_agreement_txt = 2131558562;
        public static final int hujiao_user_start_agreement_txt2 = 2131558563;
        public static final int identifier_hiad_str_2 = 2131558564;
        public static final int identifier_hiad_str_3 = 2131558565;

        private string() {
        }
    }

    public static final class style {
        public static final int hujiao_libcommon_ThemeAppDialog = 2131624316;
        public static final int hujiao_libcommon_ThemeAppDialogAnimation = 2131624317;
        public static final int hujiao_libcommon_updata_ThemeAppDialog = 2131624318;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] xinghe_viewOutLineStrategy = new int[]{2130903364, 2130903365};
        public static final int xinghe_viewOutLineStrategy_xinghe_clip_radius = 0;
        public static final int xinghe_viewOutLineStrategy_xinghe_clip_side = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int hujiao_network_security_config = 2131755011;
        public static final int hujiao_update_path = 2131755012;

        private xml() {
        }
    }
}
