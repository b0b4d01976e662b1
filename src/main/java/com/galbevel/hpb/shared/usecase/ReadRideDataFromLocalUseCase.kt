/*
 * Parses a RideDataSequence protobuf from a file in the app files directory. Only input.name is
 * used, because openFileInput resolves names there, so the file's directory is ignored. use closes
 * the stream, and parse or missing-file errors propagate to the caller.
 */
package com.galbevel.hpb.shared.usecase

import android.content.Context
import com.galbevel.hpb.shared.domain.UseCase
import unnamed.RideDataOuterClass.RideDataSequence
import java.io.File

class ReadRideDataFromLocalUseCase constructor(
    private val context: Context
) : UseCase.Execute<File, RideDataSequence> {
    override fun invoke(input: File): RideDataSequence = context.openFileInput(input.name).use { RideDataSequence.parseFrom(it) }
}
