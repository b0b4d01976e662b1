package app.melreza

/**
 * Instances of this interface are able to provide corresponding [java.lang.Class] objects.
 */
interface JvmClassProvider : kotlin.reflect.KDeclarationContainer {

    /**
     * The Java class this instance stands for; PackageReference compares only this.
     */
    val jClass: Class<*>

}
