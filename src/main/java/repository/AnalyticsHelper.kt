package repository

import androidx.lifecycle.MutableLiveData
import com.galbevel.hpb.shared.model.Td23
import com.galbevel.hpb.shared.Resource
import io.reactivex.Flowable

/** The bike's workout data stream during a ride: start and stop it, and read its state and data. */
interface AnalyticsHelper {

    val streamState: MutableLiveData<Resource<Boolean>>

    val resultLiveData: MutableLiveData<Resource<Boolean>>

    fun setModeThenStartTd23(mode: Int)

    fun workoutFlowable(): Flowable<Td23>

    fun startDataStream()

    fun stopRide(status: Boolean?)

    fun stopDataStream()

    fun dispose()
}
