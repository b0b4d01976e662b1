package data

import app.model.RideSummaryListModel
import com.galbevel.hpb.shared.model.RideSummaryModel
import io.reactivex.Single
import java.io.File

/** The cloud's ride data: summaries up and down, and a ride's protobuf and route image uploads. */
interface RideDataBackend {

    fun getSummary(serverId: String): Single<RideSummaryModel>

    fun getSummary(page: Int): Single<List<RideSummaryListModel>>

    fun uploadSummary(uploadSummaryModel: RideSummaryModel): Single<String>

    fun uploadProtobuf(file: File, id: String): Single<Boolean>

    fun uploadRouteImage(file: File, id: String): Single<Boolean>

    fun updateSummary(model: RideSummaryModel): Single<Boolean>
}
