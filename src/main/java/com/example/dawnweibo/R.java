package com.example.dawnweibo;

public final class R {

  private R() {
  }

  public static final class color {

    public static int app_accent = 2131034141;
    public static int app_background = 2131034142;
    public static int app_border = 2131034143;
    public static int app_muted = 2131034144;
    public static int app_on_primary = 2131034145;
    public static int app_on_secondary = 2131034146;
    public static int app_primary = 2131034147;
    public static int app_secondary = 2131034148;
    public static int app_surface = 2131034149;
    public static int app_text = 2131034150;
    public static int black = 2131034155;
    public static int white = 2131034866;

    private color() {
    }
  }

  public static final class dimen {

    public static int fab_margin = 2131099792;

    private dimen() {
    }
  }

  public static final class drawable {

    public static int bg_avatar = 2131165305;
    public static int bg_header = 2131165306;
    public static int ic_heart = 2131165329;
    public static int ic_launcher_background = 2131165331;
    public static int ic_launcher_foreground = 2131165332;
    public static int ic_splash_foreground = 2131165341;
    public static int ic_star = 2131165342;

    private drawable() {
    }
  }

  public static final class id {

    public static int empty_view = 2131230895;
    public static int error_group = 2131230900;
    public static int error_message = 2131230901;
    public static int fragment_container = 2131230919;
    public static int like_button_1 = 2131230959;
    public static int like_button_2 = 2131230960;
    public static int like_button_3 = 2131230961;
    public static int like_button_4 = 2131230962;
    public static int like_button_5 = 2131230963;
    public static int like_effect_layer = 2131230964;
    public static int like_row = 2131230965;
    public static int loading_indicator = 2131230971;
    public static int post_digest = 2131231089;
    public static int post_list = 2131231090;
    public static int post_time = 2131231091;
    public static int retry_button = 2131231099;
    public static int toolbar = 2131231206;

    private id() {
    }
  }

  public static final class layout {

    public static int activity_main = 2131427356;
    public static int content_main = 2131427357;
    public static int fragment_first = 2131427374;
    public static int item_loading = 2131427375;
    public static int item_post = 2131427376;

    private layout() {
    }
  }

  public static final class mipmap {

    public static int ic_launcher = 2131558400;
    public static int ic_launcher_round = 2131558401;
    public static int ic_splash = 2131558402;

    private mipmap() {
    }
  }

  public static final class string {

    public static int app_handle = 2131689500;
    public static int app_intro = 2131689501;
    public static int app_name = 2131689502;
    public static int app_subtitle = 2131689503;
    public static int app_title = 2131689504;
    public static int author_name = 2131689506;
    public static int empty_hint = 2131689525;
    public static int like_button = 2131689534;
    public static int like_reward = 2131689535;
    public static int load_failed = 2131689536;
    public static int loading_more = 2131689537;
    public static int post_time_prefix = 2131689645;
    public static int retry = 2131689646;

    private string() {
    }
  }

  public static final class style {

    public static int Base_Theme_DawnWeibo = 2131755097;
    public static int Theme_DawnWeibo = 2131755554;
    public static int Theme_DawnWeibo_Splash = 2131755555;

    private style() {
    }
  }

  public static final class xml {

    public static int backup_rules = 2131886080;
    public static int data_extraction_rules = 2131886081;

    private xml() {
    }
  }
}
