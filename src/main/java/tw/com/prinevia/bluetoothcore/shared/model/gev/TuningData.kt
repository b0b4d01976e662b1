/*
 * Keeps five tuning settings, each stored as an index from 0 to 2 into a three-value row picked by
 * the drive-unit type duType, and reports them either as row values or as one-based levels. Writes
 * go through setAsmo1 to setAsmo5, which ignore out-of-range input and, for some drive-unit types,
 * raise a requested 0 to 1; setToDefault applies per-type defaults through those same setters. Row
 * values are looked up from duType at read time, but the raise to 1 is decided from duType at
 * write time, so duType should be set before any setAsmo or setToDefault call.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVTorlaNixType

class TuningData {
     /**
      * Each asmoN and asmoNLv pair is written together with the same value in every setter, so the
      * two stay equal; asmoN indexes the value rows and asmoNLv feeds readAllLv. Both start at 0.
      */
     private var asmo1 = 0
     private var asmo1Lv:Int = 0
     private var asmo2 = 0
     private var asmo2Lv:Int = 0
     private var asmo3 = 0
     private var asmo3Lv:Int = 0
     private var asmo4 = 0
     private var asmo4Lv:Int = 0
     private var asmo5 = 0
     private var asmo5Lv:Int = 0

    /**
     * With the default DU_UNKNOW, the getAsmo methods return 0, the tables read as all zeros,
     * setToDefault does nothing, and no setter raises 0 to 1. Assigning a new type does not
     * re-check stored indices, so an asmo1 of 0 set under DU2 stays 0 after switching to DU4.
     */
    var duType:EDUType = EDUType.DU_UNKNOW
        set(value) {
            field = value
        }

    /**
     * Only stored here; no code in this class reads it.
     */
    var torlaNixType:EGEVTorlaNixType = EGEVTorlaNixType.UNKNOW
        set(value) {
            field = value
        }

    // The stored value is kept by the setter, but the getter always reports the table of the current drive unit
    var asmo1Table: IntArray = IntArray(3)
        get() {
            return when(duType) {
                EDUType.DU2 -> {
                    intArrayOf(360, 350, 300)
                }
                EDUType.DU3 -> {
                    intArrayOf(350, 300, 250)
                }
                EDUType.DU4, EDUType.DU4_1RB -> {
                    intArrayOf(300, 300, 250)
                }
                EDUType.DU6 -> {
                    intArrayOf(350, 300, 250)
                }
                EDUType.DU7 -> {
                    intArrayOf(360, 350, 300)
                }
                else -> {
                    IntArray(3)
                }
            }
        }
    /**
     * As with asmo1Table, the getter ignores the backing field and builds a fresh array on each
     * read, so writing into the returned array has no effect on later reads.
     */
    var asmo2Table: IntArray = IntArray(3)
        get() {
            return when(duType) {
                EDUType.DU2 -> {
                    intArrayOf(300, 250, 200)
                }
                EDUType.DU3 -> {
                    intArrayOf(250, 200, 175)
                }
                EDUType.DU4, EDUType.DU4_1RB -> {
                    intArrayOf(200, 175, 150)
                }
                EDUType.DU6 -> {
                    intArrayOf(250, 200, 175)
                }
                EDUType.DU7 -> {
                    intArrayOf(300, 250, 200)
                }
                else -> {
                    IntArray(3)
                }
            }
        }
    /**
     * The rows here must stay in step with the literal rows in getAsmo3, because the two are kept
     * separately.
     */
    var asmo3Table: IntArray = IntArray(3)
        get() {
            return when(duType) {
                EDUType.DU2 -> {
                    intArrayOf(250, 200, 175)
                }
                EDUType.DU3 -> {
                    intArrayOf(175, 150, 125)
                }
                EDUType.DU4, EDUType.DU4_1RB -> {
                    intArrayOf(150, 125, 100)
                }
                EDUType.DU6 -> {
                    intArrayOf(175, 150, 125)
                }
                EDUType.DU7 -> {
                    intArrayOf(250, 200, 175)
                }
                else -> {
                    IntArray(3)
                }
            }
        }
    /**
     * For DU4 and DU4_1RB, indices 0 and 1 both give 100.
     */
    var asmo4Table: IntArray = IntArray(3)
        get() {
            return when(duType) {
                EDUType.DU2 -> {
                    intArrayOf(175, 150, 125)
                }
                EDUType.DU3 -> {
                    intArrayOf(125, 100, 75)
                }
                EDUType.DU4, EDUType.DU4_1RB -> {
                    intArrayOf(100, 100, 75)
                }
                EDUType.DU6 -> {
                    intArrayOf(125, 100, 75)
                }
                EDUType.DU7 -> {
                    intArrayOf(175, 150, 125)
                }
                else -> {
                    IntArray(3)
                }
            }
        }
    /**
     * DU3, DU4, DU4_1RB and DU6 share the row (75, 75, 50), where indices 0 and 1 give the same
     * value.
     */
    var asmo5Table: IntArray = IntArray(3)
        get() {
            return when(duType) {
                EDUType.DU2 -> {
                    intArrayOf(100, 75, 50)
                }
                EDUType.DU3 -> {
                    intArrayOf(75, 75, 50)
                }
                EDUType.DU4, EDUType.DU4_1RB -> {
                    intArrayOf(75, 75, 50)
                }
                EDUType.DU6 -> {
                    intArrayOf(75, 75, 50)
                }
                EDUType.DU7 -> {
                    intArrayOf(100, 75, 50)
                }
                else ->{
                    IntArray(3)
                }
            }
        }

    /**
     * Picks the row for duType and indexes it with asmo1, which the setters keep within 0..2. For
     * example, DU3 with asmo1 = 2 gives 250. Any other type gives 0. The rows repeat asmo1Table by
     * value, so a change to one must be copied to the other.
     */
    fun getAsmo1():Int {
        return when(duType) {
            EDUType.DU2 -> {
                intArrayOf(360, 350, 300)[asmo1]
            }
            EDUType.DU3 -> {
                intArrayOf(350, 300, 250)[asmo1]
            }
            EDUType.DU4, EDUType.DU4_1RB -> {
                intArrayOf(300, 300, 250)[asmo1]
            }

            EDUType.DU6 -> {
                intArrayOf(350, 300, 250)[asmo1]
            }

            EDUType.DU7 -> {
                intArrayOf(360, 350, 300)[asmo1]
            }
            else -> {
                0
            }
        }
    }

    /**
     * For example, DU4 with asmo2 = 1 gives 175, and DU7 with asmo2 = 0 gives 300.
     */
    fun getAsmo2():Int {
        return when(duType) {
            EDUType.DU2 -> {
                intArrayOf(300, 250, 200)[asmo2]
            }
            EDUType.DU3 -> {
                intArrayOf(250, 200, 175)[asmo2]
            }
            EDUType.DU4, EDUType.DU4_1RB -> {
                intArrayOf(200, 175, 150)[asmo2]
            }

            EDUType.DU6 -> {
                intArrayOf(250, 200, 175)[asmo2]
            }

            EDUType.DU7 -> {
                intArrayOf(300, 250, 200)[asmo2]
            }
            else -> {
                0
            }
        }
    }

    /**
     * For example, DU2 with asmo3 = 2 gives 175. An unknown type gives 0.
     */
    fun getAsmo3():Int {
        return when(duType) {
            EDUType.DU2 -> {
                intArrayOf(250, 200, 175)[asmo3]
            }
            EDUType.DU3 -> {
                intArrayOf(175, 150, 125)[asmo3]
            }
            EDUType.DU4, EDUType.DU4_1RB -> {
                intArrayOf(150, 125, 100)[asmo3]
            }
            EDUType.DU6 -> {
                intArrayOf(175, 150, 125)[asmo3]
            }
            EDUType.DU7 -> {
                intArrayOf(250, 200, 175)[asmo3]
            }
            else -> {
                0
            }
        }
    }

    /**
     * For example, DU6 with asmo4 = 1 gives 100, which is also what DU3 gives for the same index.
     */
    fun getAsmo4():Int {
        return when(duType) {
            EDUType.DU2 -> {
                intArrayOf(175, 150, 125)[asmo4]
            }
            EDUType.DU3 -> {
                intArrayOf(125, 100, 75)[asmo4]
            }
            EDUType.DU4, EDUType.DU4_1RB -> {
                intArrayOf(100, 100, 75)[asmo4]
            }

            EDUType.DU6 -> {
                intArrayOf(125, 100, 75)[asmo4]
            }

            EDUType.DU7 -> {
                intArrayOf(175, 150, 125)[asmo4]
            }
            else -> {
                0
            }
        }
    }

    /**
     * For example, DU3 after setAsmo5(0) holds index 1 and gives 75.
     */
    fun getAsmo5():Int {
        return when(duType) {
            EDUType.DU2 -> {
                intArrayOf(100, 75, 50)[asmo5]
            }
            EDUType.DU3 -> {
                intArrayOf(75, 75, 50)[asmo5]
            }
            EDUType.DU4, EDUType.DU4_1RB -> {
                intArrayOf(75, 75, 50)[asmo5]
            }
            EDUType.DU6 -> {
                intArrayOf(75, 75, 50)[asmo5]
            }
            EDUType.DU7 -> {
                intArrayOf(100, 75, 50)[asmo5]
            }
            else -> {
                0
            }
        }
    }

    /**
     * A value outside 0..2 leaves the previous index in place.
     */
    fun setAsmo1(value: Int) {
        if (value >= 0 && value <= 2) {
            asmo1 = value
            asmo1Lv = value
        }
        // This runs after the range check and overrides it. For DU4 and DU4_1RB, a request of 0 is
        // stored as 1, so setAsmo1(0) yields index 1 and getAsmo1 returns 300.
        when(duType) {
            EDUType.DU4,EDUType.DU4_1RB -> {
                if (value == 0) {
                    asmo1 = 1
                    asmo1Lv = 1
                }
            }
            else -> {

            }
        }
    }

    /**
     * There is no per-type raise here, so 0 is accepted for every drive-unit type. Values outside
     * 0..2 are dropped without notice.
     */
    fun setAsmo2(value: Int) {
        if (value >= 0 && value <= 2) {
            asmo2 = value
            asmo2Lv = value
        }
    }

    /**
     * This behaves the same as setAsmo2: it takes the range check only and keeps no type-specific
     * rule.
     */
    fun setAsmo3(value: Int) {
        if (value >= 0 && value <= 2) {
            asmo3 = value
            asmo3Lv = value
        }
    }

    fun setAsmo4(value: Int) {
        if (value >= 0 && value <= 2) {
            asmo4 = value
            asmo4Lv = value
        }
        // For DU4 and DU4_1RB, setAsmo4(0) stores index 1, and getAsmo4 then returns 100.
        when(duType) {
            EDUType.DU4,EDUType.DU4_1RB -> {
                if (value == 0) {
                    asmo4 = 1
                    asmo4Lv = 1
                }
            }
            else -> {

            }
        }
    }

    fun setAsmo5(value: Int) {
        if (value >= 0 && value <= 2) {
            asmo5 = value
            asmo5Lv = value
        }
        // This raise also covers DU3, unlike setAsmo1 and setAsmo4. For example, setAsmo5(0) under
        // DU3 stores index 1.
        when(duType) {
            EDUType.DU3,EDUType.DU4,EDUType.DU4_1RB -> {
                if (value == 0) {
                    asmo5 = 1
                    asmo5Lv = 1
                }
            }
            else -> {

            }
        }
    }

    /**
     * An id from 1 to 5 selects which setting to reset. Any other id, or an unlisted drive-unit
     * type, changes nothing. Each reset goes through the setters, so range checks and raises
     * apply.
     */
    fun setToDefault(id: Int) {
        if (id >= 1 && id <= 5) {
            when(duType) {
                // DU2 and DU7 reset every setting to index 0.
                EDUType.DU2 -> {
                    when (id) {
                        1 -> {
                            setAsmo1(0)
                        }
                        2 -> {
                            setAsmo2(0)
                        }
                        3 -> {
                            setAsmo3(0)
                        }
                        4 -> {
                            setAsmo4(0)
                        }
                        5 -> {
                            setAsmo5(0)
                        }
                    }
                }
                // DU3 and DU6 reset settings 1 to 3 to index 0, setting 4 to index 1, and setting
                // 5 to index 2. For example, id 5 under DU3 makes getAsmo5 return 50.
                EDUType.DU3 -> {
                    when (id) {
                        1 -> {
                            setAsmo1(0)
                        }
                        2 -> {
                            setAsmo2(0)
                        }
                        3 -> {
                            setAsmo3(0)
                        }
                        4 -> {
                            setAsmo4(1)
                        }
                        5 -> {
                            setAsmo5(2)
                        }
                    }
                }
                // For DU4 and DU4_1RB, the defaults for settings 1 and 4 are 1, which matches the
                // floor their setters enforce for these types.
                EDUType.DU4,EDUType.DU4_1RB -> {
                    when (id) {
                        1 -> {
                            setAsmo1(1)
                        }
                        2 -> {
                            setAsmo2(0)
                        }
                        3 -> {
                            setAsmo3(0)
                        }
                        4 -> {
                            setAsmo4(1)
                        }
                        5 -> {
                            setAsmo5(2)
                        }
                    }
                }
                EDUType.DU6 -> {
                    when (id) {
                        1 -> {
                            setAsmo1(0)
                        }
                        2 -> {
                            setAsmo2(0)
                        }
                        3 -> {
                            setAsmo3(0)
                        }
                        4 -> {
                            setAsmo4(1)
                        }
                        5 -> {
                            setAsmo5(2)
                        }
                    }
                }
                EDUType.DU7 -> {
                    when (id) {
                        1 -> {
                            setAsmo1(0)
                        }
                        2 -> {
                            setAsmo2(0)
                        }
                        3 -> {
                            setAsmo3(0)
                        }
                        4 -> {
                            setAsmo4(0)
                        }
                        5 -> {
                            setAsmo5(0)
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Returns the levels in setting order 1 to 5, shifted to be one-based, so each entry is
     * between 1 and 3. For example, asmo1Lv = 0 and asmo5Lv = 2 give a first entry of 1 and a last
     * entry of 3. A new array is built on each call.
     */
    fun readAllLv(): IntArray {
        return intArrayOf(asmo1Lv + 1, asmo2Lv + 1, asmo3Lv + 1, asmo4Lv + 1, asmo5Lv + 1)
    }

}
