/*
 * Routes Kotlin reflection requests through one ReflectionFactory, chosen once when the object
 * initializes. It uses the full implementation if that class loads, otherwise the lightweight
 * default. Each static entry point only delegates, so results differ only by which factory was
 * chosen.
 */
package app.melreza

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0

internal object Reflection {
    private val FACTORY: ReflectionFactory = run {
        var factory: ReflectionFactory = ReflectionFactory()
        // Falls back to the default factory when the full reflection implementation can't be loaded
        try {
            val className = "kotlin.reflect.jvm.internal.ReflectionFactoryImpl"
            // newInstance calls the public no-arg constructor; a loaded class that is not a
            // ReflectionFactory lands in the ClassCastException branch.
            factory = Class.forName(className).newInstance() as ReflectionFactory
        } catch (e: ClassCastException) {
        } catch (e: ClassNotFoundException) {
        } catch (e: InstantiationException) {
        } catch (e: IllegalAccessException) {
        }
        factory
    }

    @JvmField
    val EMPTY_CLASSES = emptyArray<kotlin.reflect.KClass<*>>()

    @JvmStatic
    fun function(f: FunctionReference): kotlin.reflect.KFunction<*> = FACTORY.function(f)
    @JvmStatic
    fun kotlinClass(jClass: Class<*>): kotlin.reflect.KClass<*> = FACTORY.kotlinClass(jClass)
    @JvmStatic
    fun kotlinPackage(jClass: Class<*>): kotlin.reflect.KDeclarationContainer = FACTORY.kotlinPackage(jClass, "")
    @JvmStatic
    fun mutableProperty1(p: MutablePropertyReference1): kotlin.reflect.KMutableProperty1<*, *> = FACTORY.mutableProperty1(p)
    @JvmStatic
    fun property0(p: PropertyReference0): kotlin.reflect.KProperty0<*> = FACTORY.property0(p)

    @JvmStatic
    fun renderLambda(lambda: Lambda<*>) = FACTORY.renderLambda(lambda)
    @JvmStatic
    fun renderFunction(function: FunctionWithArity<*>) = FACTORY.renderFunction(function)
}
