package app.dao.field

import app.binding.DataModeBindingDao

/** The data_field_data_mode_binding table, served by app.binding.DataModeBindingDao_Impl. */
interface DataFieldDataModeDao : DataModeBindingDao
