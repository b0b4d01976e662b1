package app.melreza

/**
 * Instances of this interface are able to provide corresponding [java.lang.Class] objects.
 */
interface JvmClassProvider : tb.c_2 {

    /**
     * The Java class this instance stands for; PackageReference compares only this.
     */
    val jClass: Class<*>

}
