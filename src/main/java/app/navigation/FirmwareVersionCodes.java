/*
 * Re-exports the R.raw ids of the bundled firmware images as constants named after their
 * resources.
 */
package app.navigation;

import com.galbevel.hpb.api.R;

/**
 * The firmware files shipped in res/raw, by file name: each value is the raw resource id that the
 * upgrade flow opens.
 */
public final class FirmwareVersionCodes {
  /**
   * Each value is copied from the api module's R.raw. A constant therefore exists only while a
   * file of the same name is in that module's res/raw, and renaming a file means renaming its
   * constant.
   */
  public static final int dumcusdfapp_20210703 = R.raw.dumcusdfapp_20210703;

  public static final int dumcusdfapp_20220127 = R.raw.dumcusdfapp_20220127;

  public static final int dumcusdfisp_20210703 = R.raw.dumcusdfisp_20210703;

  public static final int uibleapp_20180321000 = R.raw.uibleapp_20180321000;

  public static final int uibleapp_20190826009 = R.raw.uibleapp_20190826009;

  public static final int uimcucs5app_20190731000 = R.raw.uimcucs5app_20190731000;

  public static final int uimcucs5app_20210702000 = R.raw.uimcucs5app_20210702000;

  public static final int uimcue45app_20181121000 = R.raw.uimcue45app_20181121000;

  public static final int uimcuevoapp_20190801000 = R.raw.uimcuevoapp_20190801000;

  public static final int uimcuevoapp_20200608000 = R.raw.uimcuevoapp_20200608000;

  public static final int uimcuevopic_20190801000 = R.raw.uimcuevopic_20190801000;

  public static final int uimcuobaapp_20200106000 = R.raw.uimcuobaapp_20200106000;

  public static final int uimcuojpapp_20190711000 = R.raw.uimcuojpapp_20190711000;

  /**
   * Adding a firmware image takes a new file in res/raw plus a matching constant here.
   */
  public static final int uimcuoneapp_20190924000 = R.raw.uimcuoneapp_20190924000;
}
