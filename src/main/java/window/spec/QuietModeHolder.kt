/*
 * Exposes the QUIET verification mode, under which FailingSpecificationComputer neither throws nor
 * logs.
 */
package window.spec

import androidx.window.core.SpecificationComputer

/** Holds the quiet [SpecificationComputer.VerificationMode] */
internal object QuietModeHolder {
  val mode: SpecificationComputer.VerificationMode = SpecificationComputer.VerificationMode.QUIET
}
