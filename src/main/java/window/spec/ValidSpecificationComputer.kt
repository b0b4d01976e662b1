package window.spec

import androidx.window.core.SpecificationComputer
import functional.UnaryFunction

/**
 * An implementation of [SpecificationComputer] that represents a successful specification condition,
 * allowing yet more failing checks as well as retrieving the final result.
 *
 * @param [T] the type of the verifiable condition passed into the [SpecificationComputer]
 * @param [value] the value that the specification was checking against
 * @param [tag] a logging tag to be used if there is a failure
 * @param [verificationMode] the verification mode that dictates behavior if the check fails
 * @param [logger] a method of logging failure messages in case of [VerificationMode.LOG]
 */
internal class ValidSpecificationComputer<T : Any>(
  val value: T,
  val tag: String,
  val verificationMode: SpecificationComputer.VerificationMode,
  val logger: Resource,
) : SpecificationComputer<T>() {
  /**
   * Returns the value that was checked against.
   */
  override fun a(): T? {
    // Every condition held so far, so the checked value is returned unchanged.
    return value
  }

  /**
   * Checks an additional condition of the specification and allows chaining conditions; returns a
   * failing computer if the condition does not hold
   */
  override fun c(message: String, condition: UnaryFunction<in T, Boolean>): SpecificationComputer<T> {
    // Conditions run in chaining order; the first false one switches to a failing computer
    // carrying that message.
    return if (condition(value)) {
      this
    } else {
      // Tag, logger and mode are forwarded so the failure is reported under the same settings.
      FailingSpecificationComputer(value, tag, message, logger, verificationMode)
    }
  }
}
