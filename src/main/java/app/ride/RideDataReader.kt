package app.ride

import android.content.Context
import java.io.File
import unnamed.RideDataOuterClass.RideDataSequence

class RideDataReader(private val context: Context) {
    
    /**
     * Reads and parses a RideDataSequence from a protobuf file in the app's files directory.
     * @param input The file to read from; only its name is used.
     */
    fun readSequence(input: File): RideDataSequence {
        // openFileInput throws FileNotFoundException when the files directory has no file of that
        // name.
        return context.openFileInput(input.name).use { RideDataSequence.parseFrom(it) }
    }
}
