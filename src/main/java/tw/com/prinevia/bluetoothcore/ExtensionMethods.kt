/*
 * Provides byte-level helpers for the Bluetooth layer. These include a reversible ARS scramble
 * (rotate plus XOR), hex-text and little-endian number conversions, bit-array packing, slicing and
 * padding of byte arrays, and classification of a device from its advertised service UUIDs. The
 * Intel HEX converter makes two passes with the same record walk: calculateBinLength sizes the
 * buffer, then convertToBin fills it. Both stop at the same segment break, so their results must
 * agree.
 */
package tw.com.prinevia.bluetoothcore

import android.os.ParcelUuid
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Queue
import tw.com.prinevia.bluetoothcore.command.CommandDataBuilder

/**
 * ARS資料解碼：以最後一個Byte為XOR金鑰還原，再依還原後最後一個Byte(位移量)將資料轉回原順序
 */
fun ByteArray.ARSDecodeData(): ByteArray {
    // The last byte is the XOR key. Every other byte is XORed with it, and the last decoded byte
    // is the rotation amount.
    val key = last()
    val decoded = ArrayList<Byte>()
    for (i in 0..size - 2) {
        decoded.add((this[i].toInt() xor key.toInt()).toByte())
    }
    val shift = decoded.last()
    if (shift > size - 2) {
        throw Exception("error!")
    }
    val result = ArrayList<Byte>()
    // Undoes the rotation. For original [A,B,C] rotated by 1, decoded is [B,C,A,1] and size is 5,
    // so this loop takes index 2 (A) and the next loop takes indexes 0..1 (B,C), giving [A,B,C].
    for (i in size - 2 - shift..size - 3) {
        result.add(decoded[i])
    }
    for (i in 0..size - 2 - shift - 1) {
        result.add(decoded[i])
    }
    return result.toByteArray()
}

/**
 * ARS資料編碼：以隨機位移量旋轉資料並附加位移量，再以隨機金鑰XOR後附加金鑰
 */
fun ByteArray.ARSEncodeData(): ByteArray {
    val length = size
    val totalLength = length + 2
    val rotated = ArrayList<Byte>()
    val encoded = ArrayList<Byte>()
    // The shift falls in 1..size. A shift equal to size leaves the data unrotated, because the
    // first loop adds nothing.
    val shift = (Math.random() * size + 1).toInt().toByte()
    for (i in shift until size) {
        rotated.add(this[i])
    }
    for (i in 0..shift - 1) {
        rotated.add(this[i])
    }
    rotated.add(shift)
    // The key falls in 1..254, so it is never zero.
    val key = (Math.random() * 254 + 1).toInt().toByte()
    // Covers all length+1 rotated bytes, including the appended shift.
    for (i in 0..length) {
        encoded.add((rotated[i].toInt() xor key.toInt()).toByte())
    }
    encoded.add(key)
    // The output is length+2 bytes: the rotated data, the shift and the key.
    return encoded.toByteArray().fastOf(totalLength)
}

/**
 * Byte擴展，將Byte轉換成HexString 輸出
 */
fun Byte.toHexString(): String{
    // The high nibble is printed first in lowercase, so 0xAB gives "0xab".
    val char = CHARS[this.toInt() and 15]
    return "0x${ CHARS[this.toInt() shr 4 and 15]}${char}"
}

/**
 * ByteArray擴展，將Byte轉換成HexString 輸出
 */
fun ByteArray.toHexString():String{
    StringBuilder().apply {
        (0 until size).map {
            // Each byte is followed by a dash, trailing one included: [0x01, 0xff] gives
            // "0x01-0xff-".
            this@toHexString[it].toHexString().apply { append("$this-") }
        }
        return this.toString()
    }
}

/**
 * 增加一個Byte進入陣列，型別為Int，提供Int之擴展
 * overload add(Byte)
 * 用於第二位之自動轉型
 */
fun ArrayList<Byte>.add(i: Int){
    // Only the low 8 bits are kept, so 300 is stored as 44.
    this.add(i.toByte())
}

/**
 * 增加一組datas進入陣列，提供ByteArray之擴展
 * overload addALl(Byte)
 * 用於第二位之自動轉型
 */
fun ArrayList<Byte>.addAll(datas:ByteArray){
    datas.forEach {
        add(it)
    }
}
fun Int.toBytes(o: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    // The default order is little-endian, so 1 becomes [1,0,0,0].
    return ByteBuffer.allocate(4).order(o).putInt(this).array()
}


fun Short.toBytes(o: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    return ByteBuffer.allocate(2).order(o).putShort(this).array()
}


fun Long.toBytes(o: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray{
    return ByteBuffer.allocate(8).order(o).putLong(this).array()
}

fun ByteArray.toInt(): Int{
    val byteBuffer = ByteBuffer.wrap(this).apply { order(ByteOrder.LITTLE_ENDIAN) }
    // Input that is not exactly 4 bytes yields 0 rather than an exception.
    return if(this.size == 4){ byteBuffer.int }else{ 0 }
}




fun ByteArray.toShort(): Short{
    val byteBuffer = ByteBuffer.wrap(this).apply { order(ByteOrder.LITTLE_ENDIAN) }
    return if(this.size == 2){ byteBuffer.short }else{ 0 }
}

/**
 * hex檔案轉码為bin檔
 */
fun ByteArray.convertToBin():ByteArray?{

    // The buffer is sized by a first pass that applies the same filtering and stopping rules as
    // the loop below.
    val malloc = ByteArray(calculateBinLength(this))
    var off = 0
    var offset = 0
    var index = 0
    do {

        // Each record must start with ':'. Any other start makes the whole result null.
        if(this[index++] != ':'.toByte()){
            return null
        }

        val count = this.readByte(index)
        val addr = this.readAddress(index+2)
        val type = this.readByte(index+6)
        index += 8


        when(type.toInt()){
            0x00->{
                // The address is masked to read the Short as unsigned. Data that lands below
                // 0x1000 after adding the segment offset is skipped. For example, record address
                // 0x0800 with offset 0 is dropped, while the same address after an 04 record of
                // 0x0001 is kept.
                if((addr.toInt() and 0xffff) + offset >= 0x1000){
                    var i = 0
                    // Each data byte takes two ASCII characters, hence the double step.
                    while (i++ < count){
                        malloc[off++] = this.readByte(index)
                        index++
                        index++
                    }
                }else{
                    index += count.toInt() shl 1
                }
            }
            0x04->{
                val segment = this.readAddress(index)
                index += 4
                // Once data has been collected, only the next 64 KiB block continues the image.
                // With offset 0x10000, a record of 0x0002 continues, but 0x0005 ends conversion
                // with the bytes gathered so far.
                if(off > 0 && segment.toInt() != (offset shr 16) + 1){
                    return malloc.dataWithBytesNoCopy(off)
                }else{
                    offset = segment.toInt() shl 16
                }
            }
            0x02->{
                val segment = this.readAddress(index)
                index += 4
                // An 02 record value is shifted left by 4 to form the offset. Its upper 16 bits
                // must then be the next block, as in the 04 case.
                if(off > 0 && (segment.toInt() shl 4) shr 16 != (offset shr 16) + 1){
                    return malloc.dataWithBytesNoCopy(off)
                }else{
                    offset = segment.toInt() shl 4
                }
            }
            else->{
                // Other record types, such as end-of-file, have their data characters skipped
                // unread.
                index += count.toInt() shl 1
            }
        }

        // 略過檢查碼
        index += 2
        // CR and LF after the checksum are optional. The loop ends only when the index lands
        // exactly on the array size.
        index = if (index < size && this[index] == '\r'.toByte()) index + 1 else index
        index = if (index < size && this[index] == '\n'.toByte()) index + 1 else index
    } while(index != size)
    return malloc.dataWithBytesNoCopy(off)
}

/**
 * Counts the data bytes convertToBin will copy. It returns 0 for empty input or for a record not
 * starting with ':'.
 */
private fun calculateBinLength(hex:ByteArray):Int{
    val size = hex.size
    var index = 0
    var segment = 0
    var length = 0
    if(hex.isEmpty()){
        return 0
    }

    do {
        if(hex[index++] != ':'.toByte()) return 0

        val count = hex.readByte(index)
        val addr = hex.readAddress(index+2)
        val type = hex.readByte(index+6)

        index += 8
        when(type.toInt()){
            0x00 -> {
                // Extended-address records add 4 data characters, which the common step after the
                // when skips through count.
                if((addr.toInt() and 0xffff) + segment >= 0x1000){
                    length += count
                }
            }
            0x04 ->{
                val s = hex.readAddress(index)
                if (length > 0 && s.toInt() != (segment shr 16) + 1){
                    return length
                }
                segment = s.toInt() shl 16
            }
            0x02->{
                val s = hex.readAddress(index).toInt() shl 4
                if (length > 0 && (s shr 16) != (segment shr 16) + 1){
                    return length
                }
                segment = s
            }
            else->null
        }

        // 略過資料與檢查碼
        index += (count.toInt() shl 1) + 2

        index = if (index < size && hex[index]  == '\r'.toByte()) index + 1 else index
        index = if (index < size && hex[index] == '\n'.toByte()) index + 1 else index
    } while (index != size)

    return length
}

private fun ByteArray.readAddress(pointer:Int):Short{
    // Reads four hex characters as a big-endian 16-bit value: "1A2B" gives 0x1A2B.
    return ((readByte(pointer).toUnsigned() shl 8) or readByte(pointer + 2).toUnsigned()).toShort()
}

private fun ByteArray.readByte(pointer:Int):Byte{
    return ((ascii2char(this[pointer]).toInt() shl 4) or ascii2char(this[pointer + 1]).toInt()).toByte()
}

private fun ascii2char(ascii:Byte):Byte{
    return when {
        // Digits and uppercase A–F map to 0–15. For example, 'C' (0x43) maps to 12.
        ascii >= 0x41 -> ascii - 0x37
        ascii >= 0x30 -> ascii - 0x30
        else -> -1
    }.toByte()
}

private fun ByteArray.dataWithBytesNoCopy(length:Int):ByteArray{
    return ByteArray(length).let {
        // Returns a new array holding the first length bytes of the buffer.
        System.arraycopy(this@dataWithBytesNoCopy,0, it, 0,length )
        it
    }
}

fun Byte.toBitArray():BooleanArray{
    val i = this.toInt()
    // Index 0 is the most significant bit, so 0x05 gives seven falses apart from true at indexes 5
    // and 7.
    return booleanArrayOf(
            (i shr 7 and 0x01) == 0x01,
            (i shr 6 and 0x01) == 0x01,
            (i shr 5 and 0x01) == 0x01,
            (i shr 4 and 0x01) == 0x01,
            (i shr 3 and 0x01) == 0x01,
            (i shr 2 and 0x01) == 0x01,
            (i shr 1 and 0x01) == 0x01,
            (i shr 0 and 0x01) == 0x01
    ).copyOf()
}

fun BooleanArray.toByte():Byte{
    require((8) == size){ "轉換來源長度必須正好為8" }
    val b = this.copyOf()
    // Inverse of toBitArray: index 0 becomes bit 7.
    return ((if(b[0]) 0b10000000 else 0)+
            (if(b[1]) 0b01000000 else 0)+
            (if(b[2]) 0b00100000 else 0)+
            (if(b[3]) 0b00010000 else 0)+
            (if(b[4]) 0b00001000 else 0)+
            (if(b[5]) 0b00000100 else 0)+
            (if(b[6]) 0b00000010 else 0)+
            (if(b[7]) 0b00000001 else 0)).toByte()
}

fun Queue<Byte>.poll(i:Int):ByteArray{
    return mutableListOf<Byte>().apply {
        (1..i).map {
            add(poll()) }
    }.toByteArray()
}

fun ByteArray.lastOf(getCount:Int):ByteArray{
    return ByteBuffer.allocate(getCount).apply {
        // Copies the last getCount bytes in their original order.
        for (it in getCount downTo 1){
            put(this@lastOf[this@lastOf.size-it])
        }
    }.array()
}

fun ByteArray.fastOf(getCount:Int):ByteArray{
    return ByteBuffer.allocate(getCount).apply {
        for (it in 0..getCount-1){
            put(this@fastOf[it])
        }
    }.array()
}

fun List<ParcelUuid>.getDeviceType():Int {
    // The four specific profile UUIDs are checked first, so they win over the generic ones
    // whatever the list order.
    forEach {
        when (it) {
            BluetoothManger.CONTINUUM_UUID -> return 5
            BluetoothManger.NEOSSYNC_UUID -> return 6
            BluetoothManger.ARS_UUID -> return 3
            BluetoothManger.RS_UUID -> return 4
        }
    }
    // The generic UUIDs are checked only if no specific UUID matched. An empty list or no match at
    // all gives 8.
    forEach {
        when (it) {
            BluetoothManger.CSC_UUID -> return 2
            BluetoothManger.HR_UUID -> return 1
            BluetoothManger.NRF_DFU_MODE_UUID -> return 7
        }
    }
    return 8
}

/**
 * 位元遮罩長運算後會超過Byte，因此轉型為Int
 */
fun Byte.toUnsigned():Int{
    // For example, -1 becomes 255.
    return this.toInt() and 0xff
}

fun ByteArray.padding(i:Int, b:Byte):ByteArray{
    var result = this
    if(size < i){
        val builder = CommandDataBuilder(result)
        // Bytes b are appended until the length reaches i. An array already i long or longer is
        // returned as the same instance.
        while ((builder.size) < i){
            builder.add(b)
        }
        result = builder.toByteArray()
    }
    return result
}

fun String.hexToByte():Byte{
    if(this.length != 2)throw IllegalArgumentException("String長度錯誤，只允許長度2")
    val char = this.toCharArray()
    val byte = Character.digit(char[0], 16).shl(4) or Character.digit(char[1], 16)
    // For example, "ff" gives 255, which is stored as -1.
    return (if(byte>127) byte - 256 else byte).toByte()
}

fun <T: Any> T?.removeNullable(o:T):T{
    return this ?: o
}
/**
 * Lowercase digits, indexed by nibble value 0–15.
 */
private val CHARS = arrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
