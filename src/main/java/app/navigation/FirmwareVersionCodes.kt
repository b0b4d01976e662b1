package app.navigation

import android.content.res.Resources

/**
 * The firmware images bundled in res/raw, by name. An image that is not in the tree has no
 * resource: its code is Resources.ID_NULL, as UpgradeTargetDetail's res defaults to.
 */
object FirmwareVersionCodes {
    const val uibleapp_20180321000 = Resources.ID_NULL
    const val uibleapp_20190826009 = Resources.ID_NULL
    const val uimcuevoapp_20190801000 = Resources.ID_NULL
    const val uimcuevopic_20190801000 = Resources.ID_NULL
    const val uimcue45app_20181121000 = Resources.ID_NULL
    const val uimcucs5app_20190731000 = Resources.ID_NULL
    const val uimcucs5app_20210702000 = Resources.ID_NULL
    const val uimcuoneapp_20190924000 = Resources.ID_NULL
    const val uimcuobaapp_20200106000 = Resources.ID_NULL
    const val uimcuojpapp_20190711000 = Resources.ID_NULL
    const val uimcuevoapp_20200608000 = Resources.ID_NULL
    const val dumcusdfapp_20210703 = Resources.ID_NULL
    const val dumcusdfapp_20220127 = Resources.ID_NULL
    val dumcusdfisp_20210703 = R.raw.dumcusdfisp_20210703
}
