package com.jalvevio.qygame;

/**
 * Resource identifiers.
 */
public final class R {
    private R() {}

    /**
     * Drawable resources.
     */
    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher = 0x7f010000;
        public static final int unity_static_splash = 0x7f010001;
    }

    /**
     * Mipmap resources.
     */
    public static final class mipmap {
        private mipmap() {}
        public static final int app_icon = 0x7f020000;
        public static final int app_icon_round = 0x7f020001;
    }

    /**
     * Styles.
     */
    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 0x7f040000;
        public static final int AppTheme = 0x7f040001;
        public static final int BaseUnityTheme = 0x7f040002;
        public static final int UnityThemeSelector = 0x7f040003;
        public static final int UnityThemeSelector_Translucent = 0x7f040004;
    }

    /**
     * String resources.
     */
    public static final class string {
        private string() {}
        public static final int app_name = 0x7f030000;
        public static final int com_game_channel = 0x7f030001;
        public static final int com_game_name = 0x7f030002;
        public static final int com_game_pvc = 0x7f030003;
        public static final int com_game_token = 0x7f030004;
        public static final int com_game_version = 0x7f030005;
        public static final int com_pakage_num = 0x7f030006;
        public static final int domain_host = 0x7f030007;
        public static final int game_view_content_description = 0x7f030008;
        public static final int pgame_sdk_error_default = 0x7f030009;
        public static final int qy_game_id = 0x7f03000a;
    }
}
