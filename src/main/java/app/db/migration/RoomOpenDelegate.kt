package app.db.migration

import androidx.appcompat.widget.ValidationResult
import androidx.work.impl.WorkDatabase_Impl
import c4.RoomDatabase
import com.brivatro.clause.christmas.prankcall.fakecall.database.Database_Impl
import e4.Column
import e4.ForeignKey
import e4.Index
import e4.TableInfo
import h4.SupportSQLiteDatabase
import v1.Delegate

/**
 * Serves two schemas from one class: variant 0 is the WorkSpec/Dependency schema and every other
 * value is the video/chat schema. The variant must match the concrete type of database. Each
 * callback casts it to WorkDatabase_Impl for 0 and to Database_Impl otherwise, so a mismatch
 * throws ClassCastException on the first callback.
 */
class RoomOpenDelegate(val database: RoomDatabase, version: Int, val variant: Int) : Delegate(version, 2) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // Dependency names WorkSpec as its parent before WorkSpec exists. SQLite resolves
                // foreign key targets when rows are written, not when the table is created, so
                // this order is accepted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 keeps a single row, and INSERT OR REPLACE overwrites the hash
                // from any earlier create. That includes a create after dropAllTables, which
                // leaves room_master_table in place. The hash belongs to this exact set of
                // statements and should be kept in step with them when any table above changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
            }

            else -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_name` TEXT NOT NULL, `_uriImage` TEXT NOT NULL, `_uriVideo` TEXT NOT NULL, `_type` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`_id` INTEGER NOT NULL, `_name` TEXT NOT NULL, `_image` INTEGER NOT NULL, `isAds` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `textChat` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_idChat` INTEGER NOT NULL, `_text` TEXT NOT NULL, `_imageAvatar` INTEGER NOT NULL, `_imageMessage` INTEGER NOT NULL, `_position` INTEGER NOT NULL, `_type` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_video` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_name` TEXT NOT NULL, `_uriImage` TEXT NOT NULL, `_uriVideo` TEXT NOT NULL, `_date` TEXT NOT NULL, `_type` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Same single-row rule as the other variant, with this schema's own hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5faece45fe04b63b2ebb60648248d287')")
            }
        }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // room_master_table is not dropped here; createAllTables reuses it through IF NOT
                // EXISTS and replaces its row.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
                // Callbacks hear of the destructive migration only after every table of this
                // schema has been dropped. When mCallbacks is null, nothing is notified.
                val _db =  (database as WorkDatabase_Impl)
                if (_db.mCallbacks != null) {
                    // The count is read once before the loop, and callbacks are called in list
                    // order.
                    val _size = _db.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        _db.mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            else -> {
                db.execSQL("DROP TABLE IF EXISTS `video`")
                db.execSQL("DROP TABLE IF EXISTS `chat`")
                db.execSQL("DROP TABLE IF EXISTS `textChat`")
                db.execSQL("DROP TABLE IF EXISTS `my_video`")
                val _db =  (database as Database_Impl)
                if (_db.mCallbacks != null) {
                    val _size = _db.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        _db.mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }
        }
    }

    /**
     * Only notifies callbacks; no SQL is run here for either variant.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                val _db =  (database as WorkDatabase_Impl)
                if (_db.mCallbacks != null) {
                    val _size = _db.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        _db.mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            else -> {
                val _db =  (database as Database_Impl)
                if (_db.mCallbacks != null) {
                    val _size = _db.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        _db.mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                val _db =  (database as WorkDatabase_Impl)
                // The order is: store the handle, enable foreign keys, set up the invalidation
                // tracker, then run callbacks. Registered callbacks therefore only get a
                // connection that has had every earlier step applied.
                _db.mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                _db.internalInitInvalidationTracker(db)
                if (_db.mCallbacks != null) {
                    val _size = _db.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        _db.mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            else -> {
                val _db =  (database as Database_Impl)
                _db.mDatabase = db
                _db.internalInitInvalidationTracker(db)
                if (_db.mCallbacks != null) {
                    val _size = _db.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        _db.mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }
        }
    }

    /**
     * Both variants run the same pre-migration step.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                w5.SqlUtil.execute(db)
            }

            else -> {
                w5.SqlUtil.execute(db)
            }
        }
    }

    /**
     * Nothing is done after migration for either variant.
     */
    override fun onPostMigrate() {
    }

    /**
     * Checks each table in turn against its expected shape and returns at the first mismatch. A
     * failure message therefore names only the first differing table, and later tables are not
     * read. Success is returned only when every table of the variant matches.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        when (variant) {
            0 -> {
                val _columnsDependency: HashMap<String, Column> = HashMap()
                // The first argument follows the column's position in the table's primary key as
                // written in the CREATE statement: 1 and 2 here for the composite key, 0 for
                // non-key columns. The boolean follows NOT NULL.
                _columnsDependency.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true, 1))
                _columnsDependency.put("prerequisite_id", Column(2, "prerequisite_id", "TEXT", null, true, 1))
                val _foreignKeysDependency: HashSet<ForeignKey> = HashSet()
                // Both foreign keys point at WorkSpec.id with CASCADE for update and delete,
                // matching the CREATE statement. Leaving one out or changing an action makes
                // validation fail against an existing database.
                _foreignKeysDependency.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
                _foreignKeysDependency.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id")))
                val _indicesDependency: HashSet<Index> = HashSet()
                _indicesDependency.add(Index("index_Dependency_work_spec_id", listOf("work_spec_id")))
                _indicesDependency.add(Index("index_Dependency_prerequisite_id", listOf("prerequisite_id")))
                val _infoDependency: TableInfo = TableInfo("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency)
                val _existingDependency: TableInfo = TableInfo.read(db, "Dependency")
                if (!_infoDependency.equals(_existingDependency)) {
                    // The message gives the table, its model class, then the expected and found
                    // shapes, so a mismatch can be diagnosed from the text alone.
                    return ValidationResult(false, ("Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + _infoDependency + "\n"
                            + " Found:\n" + _existingDependency), 2)
                }
                val _columnsWorkSpec: HashMap<String, Column> = HashMap()
                // id is the only key column, at position 1. The three nullable columns below
                // (input_merger_class_name, required_network_type, content_uri_triggers) carry
                // false to match their missing NOT NULL.
                _columnsWorkSpec.put("id", Column(1, "id", "TEXT", null, true, 1))
                _columnsWorkSpec.put("state", Column(0, "state", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("worker_class_name", Column(0, "worker_class_name", "TEXT", null, true, 1))
                _columnsWorkSpec.put("input_merger_class_name", Column(0, "input_merger_class_name", "TEXT", null, false, 1))
                _columnsWorkSpec.put("input", Column(0, "input", "BLOB", null, true, 1))
                _columnsWorkSpec.put("output", Column(0, "output", "BLOB", null, true, 1))
                _columnsWorkSpec.put("initial_delay", Column(0, "initial_delay", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("interval_duration", Column(0, "interval_duration", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("flex_duration", Column(0, "flex_duration", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("run_attempt_count", Column(0, "run_attempt_count", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("backoff_policy", Column(0, "backoff_policy", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("backoff_delay_duration", Column(0, "backoff_delay_duration", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("period_start_time", Column(0, "period_start_time", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("minimum_retention_duration", Column(0, "minimum_retention_duration", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("schedule_requested_at", Column(0, "schedule_requested_at", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("run_in_foreground", Column(0, "run_in_foreground", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("out_of_quota_policy", Column(0, "out_of_quota_policy", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("required_network_type", Column(0, "required_network_type", "INTEGER", null, false, 1))
                _columnsWorkSpec.put("requires_charging", Column(0, "requires_charging", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("requires_device_idle", Column(0, "requires_device_idle", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("requires_battery_not_low", Column(0, "requires_battery_not_low", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("requires_storage_not_low", Column(0, "requires_storage_not_low", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("trigger_content_update_delay", Column(0, "trigger_content_update_delay", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("trigger_max_content_delay", Column(0, "trigger_max_content_delay", "INTEGER", null, true, 1))
                _columnsWorkSpec.put("content_uri_triggers", Column(0, "content_uri_triggers", "BLOB", null, false, 1))
                val _foreignKeysWorkSpec: HashSet<ForeignKey> = HashSet()
                // WorkSpec declares no foreign keys of its own; it is only the parent side of the
                // others.
                val _indicesWorkSpec: HashSet<Index> = HashSet()
                _indicesWorkSpec.add(Index("index_WorkSpec_schedule_requested_at", listOf("schedule_requested_at")))
                _indicesWorkSpec.add(Index("index_WorkSpec_period_start_time", listOf("period_start_time")))
                val _infoWorkSpec: TableInfo = TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec)
                val _existingWorkSpec: TableInfo = TableInfo.read(db, "WorkSpec")
                if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                    return ValidationResult(false, ("WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + _infoWorkSpec + "\n"
                            + " Found:\n" + _existingWorkSpec), 2)
                }
                val _columnsWorkTag: HashMap<String, Column> = HashMap()
                _columnsWorkTag.put("tag", Column(1, "tag", "TEXT", null, true, 1))
                _columnsWorkTag.put("work_spec_id", Column(2, "work_spec_id", "TEXT", null, true, 1))
                val _foreignKeysWorkTag: HashSet<ForeignKey> = HashSet()
                _foreignKeysWorkTag.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
                val _indicesWorkTag: HashSet<Index> = HashSet()
                _indicesWorkTag.add(Index("index_WorkTag_work_spec_id", listOf("work_spec_id")))
                val _infoWorkTag: TableInfo = TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag)
                val _existingWorkTag: TableInfo = TableInfo.read(db, "WorkTag")
                if (!_infoWorkTag.equals(_existingWorkTag)) {
                    return ValidationResult(false, ("WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + _infoWorkTag + "\n"
                            + " Found:\n" + _existingWorkTag), 2)
                }
                val _columnsSystemIdInfo: HashMap<String, Column> = HashMap()
                _columnsSystemIdInfo.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true, 1))
                _columnsSystemIdInfo.put("system_id", Column(0, "system_id", "INTEGER", null, true, 1))
                val _foreignKeysSystemIdInfo: HashSet<ForeignKey> = HashSet()
                _foreignKeysSystemIdInfo.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
                // Empty because SystemIdInfo has only its primary key and no CREATE INDEX. Primary
                // keys are not listed as indices here; only the CREATE INDEX statements are.
                val _indicesSystemIdInfo: HashSet<Index> = HashSet()
                val _infoSystemIdInfo: TableInfo = TableInfo("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
                val _existingSystemIdInfo: TableInfo = TableInfo.read(db, "SystemIdInfo")
                if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                    return ValidationResult(false, ("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + _infoSystemIdInfo + "\n"
                            + " Found:\n" + _existingSystemIdInfo), 2)
                }
                val _columnsWorkName: HashMap<String, Column> = HashMap()
                _columnsWorkName.put("name", Column(1, "name", "TEXT", null, true, 1))
                _columnsWorkName.put("work_spec_id", Column(2, "work_spec_id", "TEXT", null, true, 1))
                val _foreignKeysWorkName: HashSet<ForeignKey> = HashSet()
                _foreignKeysWorkName.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
                val _indicesWorkName: HashSet<Index> = HashSet()
                _indicesWorkName.add(Index("index_WorkName_work_spec_id", listOf("work_spec_id")))
                val _infoWorkName: TableInfo = TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName)
                val _existingWorkName: TableInfo = TableInfo.read(db, "WorkName")
                if (!_infoWorkName.equals(_existingWorkName)) {
                    return ValidationResult(false, ("WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + _infoWorkName + "\n"
                            + " Found:\n" + _existingWorkName), 2)
                }
                val _columnsWorkProgress: HashMap<String, Column> = HashMap()
                _columnsWorkProgress.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true, 1))
                _columnsWorkProgress.put("progress", Column(0, "progress", "BLOB", null, true, 1))
                val _foreignKeysWorkProgress: HashSet<ForeignKey> = HashSet()
                _foreignKeysWorkProgress.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
                val _indicesWorkProgress: HashSet<Index> = HashSet()
                val _infoWorkProgress: TableInfo = TableInfo("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress)
                val _existingWorkProgress: TableInfo = TableInfo.read(db, "WorkProgress")
                if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                    return ValidationResult(false, ("WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + _infoWorkProgress + "\n"
                            + " Found:\n" + _existingWorkProgress), 2)
                }
                val _columnsPreference: HashMap<String, Column> = HashMap()
                _columnsPreference.put("key", Column(1, "key", "TEXT", null, true, 1))
                // long_value is the one nullable column in Preference, matching its CREATE
                // statement.
                _columnsPreference.put("long_value", Column(0, "long_value", "INTEGER", null, false, 1))
                val _foreignKeysPreference: HashSet<ForeignKey> = HashSet()
                val _indicesPreference: HashSet<Index> = HashSet()
                val _infoPreference: TableInfo = TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference)
                val _existingPreference: TableInfo = TableInfo.read(db, "Preference")
                if (!_infoPreference.equals(_existingPreference)) {
                    return ValidationResult(false, ("Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference), 2)
                }
                return ValidationResult(true, null, 2)
            }

            else -> {
                val _columnsVideo: HashMap<String, Column> = HashMap()
                // AUTOINCREMENT does not appear in the expected columns; _id is recorded only as
                // primary-key position 1 and NOT NULL.
                _columnsVideo.put("_id", Column(1, "_id", "INTEGER", null, true, 1))
                _columnsVideo.put("_name", Column(0, "_name", "TEXT", null, true, 1))
                _columnsVideo.put("_uriImage", Column(0, "_uriImage", "TEXT", null, true, 1))
                _columnsVideo.put("_uriVideo", Column(0, "_uriVideo", "TEXT", null, true, 1))
                // _type is INTEGER here but TEXT in my_video. Each must match its own CREATE
                // statement, not the other table.
                _columnsVideo.put("_type", Column(0, "_type", "INTEGER", null, true, 1))
                val _foreignKeysVideo: HashSet<ForeignKey> = HashSet()
                val _indicesVideo: HashSet<Index> = HashSet()
                val _infoVideo: TableInfo = TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
                val _existingVideo: TableInfo = TableInfo.read(db, "video")
                if (!_infoVideo.equals(_existingVideo)) {
                    return ValidationResult(false, ("video(com.brivatro.clause.christmas.prankcall.fakecall.model.Video).\n"
                            + " Expected:\n" + _infoVideo + "\n"
                            + " Found:\n" + _existingVideo), 2)
                }
                val _columnsChat: HashMap<String, Column> = HashMap()
                _columnsChat.put("_id", Column(1, "_id", "INTEGER", null, true, 1))
                _columnsChat.put("_name", Column(0, "_name", "TEXT", null, true, 1))
                _columnsChat.put("_image", Column(0, "_image", "INTEGER", null, true, 1))
                _columnsChat.put("isAds", Column(0, "isAds", "INTEGER", null, true, 1))
                val _foreignKeysChat: HashSet<ForeignKey> = HashSet()
                val _indicesChat: HashSet<Index> = HashSet()
                val _infoChat: TableInfo = TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat)
                val _existingChat: TableInfo = TableInfo.read(db, "chat")
                if (!_infoChat.equals(_existingChat)) {
                    return ValidationResult(false, ("chat(com.brivatro.clause.christmas.prankcall.fakecall.model.Chat).\n"
                            + " Expected:\n" + _infoChat + "\n"
                            + " Found:\n" + _existingChat), 2)
                }
                val _columnsTextChat: HashMap<String, Column> = HashMap()
                _columnsTextChat.put("_id", Column(1, "_id", "INTEGER", null, true, 1))
                _columnsTextChat.put("_idChat", Column(0, "_idChat", "INTEGER", null, true, 1))
                _columnsTextChat.put("_text", Column(0, "_text", "TEXT", null, true, 1))
                _columnsTextChat.put("_imageAvatar", Column(0, "_imageAvatar", "INTEGER", null, true, 1))
                _columnsTextChat.put("_imageMessage", Column(0, "_imageMessage", "INTEGER", null, true, 1))
                _columnsTextChat.put("_position", Column(0, "_position", "INTEGER", null, true, 1))
                _columnsTextChat.put("_type", Column(0, "_type", "TEXT", null, true, 1))
                val _foreignKeysTextChat: HashSet<ForeignKey> = HashSet()
                val _indicesTextChat: HashSet<Index> = HashSet()
                val _infoTextChat: TableInfo = TableInfo("textChat", _columnsTextChat, _foreignKeysTextChat, _indicesTextChat)
                val _existingTextChat: TableInfo = TableInfo.read(db, "textChat")
                if (!_infoTextChat.equals(_existingTextChat)) {
                    return ValidationResult(false, ("textChat(com.brivatro.clause.christmas.prankcall.fakecall.model.TextChat).\n"
                            + " Expected:\n" + _infoTextChat + "\n"
                            + " Found:\n" + _existingTextChat), 2)
                }
                val _columnsMyVideo: HashMap<String, Column> = HashMap()
                _columnsMyVideo.put("_id", Column(1, "_id", "INTEGER", null, true, 1))
                _columnsMyVideo.put("_name", Column(0, "_name", "TEXT", null, true, 1))
                _columnsMyVideo.put("_uriImage", Column(0, "_uriImage", "TEXT", null, true, 1))
                _columnsMyVideo.put("_uriVideo", Column(0, "_uriVideo", "TEXT", null, true, 1))
                _columnsMyVideo.put("_date", Column(0, "_date", "TEXT", null, true, 1))
                _columnsMyVideo.put("_type", Column(0, "_type", "TEXT", null, true, 1))
                val _foreignKeysMyVideo: HashSet<ForeignKey> = HashSet()
                val _indicesMyVideo: HashSet<Index> = HashSet()
                val _infoMyVideo: TableInfo = TableInfo("my_video", _columnsMyVideo, _foreignKeysMyVideo, _indicesMyVideo)
                val _existingMyVideo: TableInfo = TableInfo.read(db, "my_video")
                if (!_infoMyVideo.equals(_existingMyVideo)) {
                    return ValidationResult(false, ("my_video(com.brivatro.clause.christmas.prankcall.fakecall.model.MyVideo).\n"
                            + " Expected:\n" + _infoMyVideo + "\n"
                            + " Found:\n" + _existingMyVideo), 2)
                }
                return ValidationResult(true, null, 2)
            }
        }

    }

}
