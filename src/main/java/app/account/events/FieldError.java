/*
 * Models per-field validation outcomes for the account forms as small value objects, one final
 * subclass per field, each carrying a single isValid flag. Two objects are equal only when they
 * are the same subclass with the same flag, and hashCode maps the flag to 1 or 0 so it agrees with
 * equals. Subclasses reach the no-argument base constructor through the DefaultConstructorMarker
 * overload by passing null.
 */
package app.account.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The base class holds no state; all data lives in the subclasses.
 */
public  abstract class FieldError {
    public FieldError() {
    }

    /**
     * The marker value is ignored, so passing null is enough; the argument only selects this
     * overload, which then delegates to the no-argument constructor.
     */
    public FieldError(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * This class has only the implicit no-argument constructor, so a new instance starts with
     * isValid false and callers set the flag by assigning the public field.
     */
    public static final class VerifyCodeError extends FieldError{
/**
 * The field is mutable, so an instance's equals and hashCode change if the flag is reassigned
 * after the instance is stored in a hash-based collection.
 */
public boolean isValid;
        public final boolean getIsValid() {
            return this.isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                // The exact-class check keeps different field errors apart: a VerifyCodeError
                // never equals, say, a PasswordError with the same flag.
                if (o instanceof VerifyCodeError) {
                    VerifyCodeError other = (VerifyCodeError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            // The second step leaves the value unchanged: true gives 1 and false gives 0, so equal
            // objects always share a hash.
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "VerifyCodeError(isValid=" + this.isValid + ")";
        }
    }
    public static final class LastNameError extends FieldError {
        /**
         * Each of these constructors passes null to pick the marker overload of the base
         * constructor, then stores the flag in a final field.
         */
        public LastNameError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                // For example, new LastNameError(true) equals another new LastNameError(true) but
                // not new FirstNameError(true), even though both hash to 1.
                if (o instanceof FieldError.LastNameError) {
                    FieldError.LastNameError other = (FieldError.LastNameError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "LastNameError(isValid=" + this.isValid + ")";
        }

        /**
         * The field is final and has no getter here, so callers read it directly; the same holds
         * for FirstNameError and EmailError.
         */
        public final boolean isValid;
    }
    public static final class FirstNameError extends FieldError {
        public FirstNameError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof FirstNameError) {
                    FirstNameError other = (FirstNameError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "FirstNameError(isValid=" + this.isValid + ")";
        }

        public final boolean isValid;
    }

    public static final class PasswordConfirmError extends FieldError {
        public final boolean getIsValid() {
            return this.isValid;
        }

        public PasswordConfirmError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof FieldError.PasswordConfirmError) {
                    FieldError.PasswordConfirmError other = (FieldError.PasswordConfirmError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            // A false flag gives hash 0, so PasswordConfirmError(false) and PasswordError(false)
            // share a hash; equals still tells them apart by class.
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "PasswordConfirmError(isValid=" + this.isValid + ")";
        }

        public final boolean isValid;
    }
    public static final class PasswordError extends FieldError {
        public final boolean getIsValid() {
            return this.isValid;
        }

        public PasswordError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof FieldError.PasswordError) {
                    FieldError.PasswordError other = (FieldError.PasswordError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "PasswordError(isValid=" + this.isValid + ")";
        }

        public final boolean isValid;
    }
    /**
     * Same shape as PasswordError: the flag is fixed at construction and readable through
     * getIsValid or the field.
     */
    public static final class PasswordOldError extends FieldError {
        public final boolean getIsValid() {
            return this.isValid;
        }

        public PasswordOldError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof FieldError.PasswordOldError) {
                    FieldError.PasswordOldError other = (FieldError.PasswordOldError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "PasswordOldError(isValid=" + this.isValid + ")";
        }

        public final boolean isValid;
    }

    public static final class EmailError extends FieldError {
        public EmailError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                // Compared only with other EmailError instances; the flag is the sole state.
                if (o instanceof FieldError.EmailError) {
                    FieldError.EmailError other = (FieldError.EmailError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            return "EMAILError(isValid=" + this.isValid + ")";
        }

        public final boolean isValid;
    }
    /**
     * Like the password classes, this class offers both getIsValid and the public final field for
     * the same value.
     */
    public static final class UserNameError extends FieldError {
        public final boolean getIsValid() {
            return this.isValid;
        }

        public UserNameError(boolean isValid) {
            super(null);
            this.isValid = isValid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof FieldError.UserNameError) {
                    FieldError.UserNameError other = (FieldError.UserNameError)o;
                    if (this.isValid == other.isValid) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int valid = this.isValid ? 1 : 0;
            return valid != 0 ? 1 : valid;
        }

        @Override
        public String toString() {
            // toString names the class and flag, for example UserNameError(isValid=false).
            return "UserNameError(isValid=" + this.isValid + ")";
        }

        public final boolean isValid;
    }

}
