/*
 * Loads each compiled view binding class from the build's classes directory and inflates it
 * through its static inflate method into a fresh FrameLayout. A binding that throws during
 * inflation or returns no root becomes a failure line. bindingClasses does the discovery, inflate
 * picks the overload, and the test reports all failures in one message.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.GiantGroup.app.TorlaNix2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Every view binding in the build binds its layout: each view it looks up is there, of its type. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    /**
     * Unused copies that bind the same layouts as the running ride bindings but cast to the other
     * copy of the ride widgets (shared.widget instead of shared.widget.ride).
     */
    private val unusedCopies = setOf(
        "com.galbevel.hpb.shared.databinding.DataModeBinding",
        "com.galbevel.hpb.shared.databinding.DataModeFullBinding",
        "com.galbevel.hpb.shared.databinding.SybeVelDisplayFieldBinding"
    )

    private fun bindingClasses(): List<Class<*>> {
        // first throws if no classpath entry ends in target/classes, so the test errors instead of
        // scanning nothing.
        val classes = System.getProperty("java.class.path").split(File.pathSeparator)
            .map(::File).first { it.path.endsWith("target" + File.separator + "classes") }
        // A file com/x/FooBinding.class becomes com.x.FooBinding; names with '$' are nested
        // classes and are skipped.
        return classes.walk()
            .filter { it.name.endsWith("Binding.class") && '$' !in it.name }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { !it.startsWith("androidx.") && !it.startsWith("com.google.") && it !in unusedCopies }
            .map { Class.forName(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .toList()
    }

    private fun inflate(type: Class<*>, inflater: LayoutInflater, parent: ViewGroup): Any? {
        // Static methods take a null receiver; false keeps the inflated view detached from the
        // parent.
        type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
            ?.let { return it.invoke(null, inflater, parent, false) }
        // A binding with no inflate of either shape throws NoSuchMethodException here, which the
        // test does not catch.
        return type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, parent)
    }

    @Test
    fun everyBindingBindsItsLayout() {
        // The app theme lets theme attributes in the layouts resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val types = bindingClasses()
        // Guards against a scan that finds few or no classes and so passes vacuously.
        assertTrue("bindings found: ${types.size}", types.size > 40)
        val failures = types.mapNotNull { type ->
            try {
                // Reflection wraps anything thrown inside inflate, such as a cast or missing view
                // error, in InvocationTargetException.
                val binding = inflate(type, inflater, FrameLayout(context)) as ViewBinding
                if (binding.root == null) "${type.name}: no root" else null
            } catch (e: InvocationTargetException) {
                "${type.name}: ${e.targetException}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
