/*
 * Rx consumer that publishes the first leg's step polylines, or an empty list when steps are null,
 * to LiveData via setValue, which LiveData allows only on the main thread.
 */
package app.navigation

import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.model.NavigationRouteLeg
import com.google.android.libraries.maps.model.LatLng
import io.reactivex.functions.Consumer
import kotlin.Pair
import androidx.lifecycle.MutableLiveData
class RouteStepsConsumer(private val routeStepsLiveData: MutableLiveData<Resource<List<String>>>)
    : Consumer<Pair<LatLng, List<NavigationRouteLeg>>> {
    override fun accept(t: Pair<LatLng, List<NavigationRouteLeg>>) {
        routeStepsLiveData.setValue(Resource(data = t.second.first().steps?.map { it.polyline } ?: listOf()))
    }
}
