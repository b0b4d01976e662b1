package app.dao.field

import app.binding.MixModeBindingDao

/** The data_field_mix_mode_binding table, served by app.binding.MixModeBindingDao_Impl. */
interface DataFieldMixModeDaoInterface : MixModeBindingDao
