package app.di

import com.galbevel.hpb.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main screen's graph: every fragment in MainHostFragment's factory map and every view model in
 * the main activity's map, and the ride view model from the creator map, are built from the graph's bindings, so each raw-typed provider resolves to
 * the type its constructor takes (a wrong binding fails here, not when the user opens the screen).
 */
@RunWith(RobolectricTestRunner::class)
class GraphMainScreensTest {

    @Test
    fun everyMainScreenAndViewModelIsBuiltFromTheGraph() {
        val graph = AppComponent(RuntimeEnvironment.getApplication() as App)
        val main = AppComponent.MainActivitySubcomponentImpl(graph, null)
        main.mapOfClassOfAndProviderOfFragment().forEach { (type, provider) -> assertTrue(type.name, type.isInstance(provider.get())) }
        main.mapOfClassOfAndProviderOfViewModel().forEach { (type, provider) -> assertTrue(type.name, type.isInstance(provider.get())) }
        graph.mapOfClassOfAndProviderOfViewModel().forEach { (type, provider) -> assertTrue(type.name, type.isInstance(provider.get())) }
        val owner = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val ride = androidx.lifecycle.ViewModelProvider(owner, graph.creatorViewModelFactoryProvider.get().create(owner, null))[com.galbevel.hpb.ride.RideViewModel::class.java]
        assertTrue(ride is com.galbevel.hpb.ride.RideViewModel)
    }
}
