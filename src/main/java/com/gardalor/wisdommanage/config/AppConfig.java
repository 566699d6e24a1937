/*
 * Process-wide settings kept in static fields that other classes read and write directly; a change
 * to a non-final field is seen by all code in the process.
 */
package com.gardalor.wisdommanage.config;

/**
 * Describe: 配置
 */
public class AppConfig {
  //设置拍照密码
  public static String cameraPassword = "";
  public static int appStatus = 0;
  //判断定位状态
  public static boolean isReportLocation = false;

  public static final String AES_KEY = "aes-key-16-chars";
  public static String aboutUrl = "";
  public static String pictureUrl = "";
  public static String helloImgUrl = "";
  public static String pictureResize = "_resize_?w=200&h=200";
  public static final int VIDEO_SDK_APP_ID = 0;
  public static String lawUrl = "file:///android_asset/privacy.html";
  public static String service = "http://www.provider.example/webfile/about/service.html";
  //分页item
  public static int PAGE_SIZE = 10;

  public static final String DEFAULT_COLOR = "#ffffff";
  public static final String RED_COLOR = "#d55b56";
  public static final String BLUE_COLOR = "#78b5ff";
  /**
   * Null until some code assigns it.
   */
  public static String ENV_LABEL;
  /**
   * Starts true, so the new-version flag stays on until cleared.
   */
  public static boolean dialogNewVersion = true;


  public static boolean SPECIAL = false;

  //默认区
  public static final int AREA_XIHU = 0;

  public static final int AREA_PARENTS_LENGTH = 133;


  /**
   * Titles sit at indices 1 to 5; index 0 has no title.
   */
  public static final String[] NEWS_TITLE = {"", "法律法规", "应知应会", "警示案例", "工作交流", "文件通知",};

  public static final int STATUS_RECYCLE = 0;
  public static final int STATUS_NORMAL = 1;

}
