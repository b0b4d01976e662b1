/*
 * Package container wrapping a Java class; equality and hashing use only jClass, so moduleName
 * never affects identity.
 */
package app.melreza

internal class PackageReference(override val jClass: Class<*>, private val moduleName: String) : JvmClassProvider {

    override fun equals(other: Any?): Boolean = other is PackageReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

}
