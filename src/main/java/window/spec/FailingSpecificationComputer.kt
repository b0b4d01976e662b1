package window.spec

import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException
import functional.UnaryFunction

/**
 * An implementation of [SpecificationComputer] that represents a failed specification condition.
 * This class records a failed specification check and allows reporting yet more checks as well as
 * retrieving the final result
 *
 * @param [T] the type of the verifiable condition passed into the [SpecificationComputer]
 * @param [value] the value that the specification was checking against
 * @param [tag] a logging tag to be used if there is a failure
 * @param [message] a message to be used if there was a failure
 * @param [logger] a method of logging failure messages
 */
internal class FailingSpecificationComputer<T : Any>(
  val value: T,
  val tag: String,
  val message: String,
  val logger: Resource,
  val verificationMode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {
  /**
   * Built eagerly at construction, so the stack trace is captured where the failing computer is
   * created.
   */
  val failure: WindowStrictModeException =
    WindowStrictModeException(b(value, message)).apply {
      // Removes the two innermost frames so the trace begins nearer the code that requested the
      // check.
      stackTrace = stackTrace.drop(2).toTypedArray()
    }

  /**
   * Returns null after handling the failure according to the [verificationMode]: throws the
   * failure in strict mode and logs it in log mode.
   */
  override fun a(): T? {
    // QUIET yields null silently, STRICT throws the prebuilt failure, LOG writes through the
    // logger and then yields null.
    when (verificationMode) {
      SpecificationComputer.VerificationMode.QUIET -> {}
      SpecificationComputer.VerificationMode.STRICT -> {
        throw failure
      }
      SpecificationComputer.VerificationMode.LOG -> {
        logger.log(tag, b(value, message))
      }
    }
    return null
  }

  /**
   * The specification is already in a failed state, so further conditions are not checked and
   * this is a no-op
   */
  override fun c(message: String, condition: UnaryFunction<in T, Boolean>): SpecificationComputer<T> {
    // Returns the same instance, so the first failure's message is the one reported and later
    // conditions are never evaluated.
    return this
  }
}
