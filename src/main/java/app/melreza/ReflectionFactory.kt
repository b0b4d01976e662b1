/*
 * Default reflection factory: references are returned as-is or wrapped in lightweight class or
 * package references, and subclasses may override any method.
 */
package app.melreza

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0

open class ReflectionFactory {
    open fun function(f: FunctionReference): kotlin.reflect.KFunction<*> = f
    open fun kotlinClass(jClass: Class<*>): kotlin.reflect.KClass<*> = ClassReference(jClass)
    open fun kotlinPackage(jClass: Class<*>, moduleName: String): kotlin.reflect.KDeclarationContainer = PackageReference(jClass, moduleName)
    open fun mutableProperty1(p: MutablePropertyReference1): kotlin.reflect.KMutableProperty1<*, *> = p
    open fun property0(p: PropertyReference0): kotlin.reflect.KProperty0<*> = p

    open fun renderLambda(lambda: Lambda<*>) = renderFunction(lambda)
    open fun renderFunction(function: FunctionWithArity<*>): String {
        // Renders the first generic interface, e.g.
        // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>, then strips the
        // 21-character kotlin.jvm.functions. prefix, leaving Function1<...>.
        val s = function.javaClass.genericInterfaces[0].toString()
        var name: String
        name = if (s.startsWith("kotlin.jvm.functions.")) s.substring(21) else s
        return name
    }
}
