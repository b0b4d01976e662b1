package com.galbevel.hpb.shared.usecase

import app.core.Cipher2
import app.ride.Encryptor

/** The bike's frame cipher, through the app's Encryptor. */
class TorlaNixAES : Cipher2 {

    private val encryptor = Encryptor()

    override fun encode(length: Byte, input: ByteArray): ByteArray = encryptor.encode(length, input)

    override fun decode(length: Byte, input: ByteArray): ByteArray = encryptor.decode(length, input)
}
