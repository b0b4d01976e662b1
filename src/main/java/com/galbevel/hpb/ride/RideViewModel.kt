/*
 * Serves the ride screens. It holds the live ride layout and tab state, the device location, the
 * bindings for the ride's display fields, the paged list of saved ride summaries, place search
 * history and chart data for a finished ride. Most public methods start an RxJava chain on a
 * background scheduler. That chain posts a Resource (loading, success or error) into a private
 * MutableLiveData, and the UI observes it through a read-only LiveData. Every subscription goes
 * into one CompositeDisposable that onCleared empties. A few chains also keep their own
 * Disposable, so a repeat call or onPause can cancel them early.
 */
package com.galbevel.hpb.ride

import android.annotation.SuppressLint
import android.location.Location
import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.model.ConnectionState
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import androidx.paging.LivePagedListBuilder
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.galbevel.hpb.api.plan.Route
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase
import com.galbevel.hpb.shared.domain.SyncStatus
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideMode
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.presentation.RideBinaryDataProccessException
import com.galbevel.hpb.shared.presentation.RideDataLostException
import com.galbevel.hpb.shared.usecase.SyncSummaryUseCase
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.Event
import app.navigation.SchedulerProvider
import app.dao.field.RideSummaryDao
import com.galbevel.hpb.shared.model.PlaceSearchHistory
import app.model.RideDataCache
import app.model.RideDisplayFields
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.ceil
import kotlin.math.roundToInt
import logging.Logger
import org.threeten.bp.Instant
import repository.DataFieldRepository
import com.galbevel.hpb.shared.domain.PlaceSearchHistoryRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import data.RideDataBackend
import com.galbevel.hpb.shared.domain.RideDataCacheRepository
import com.galbevel.hpb.shared.domain.RouteLegRepository
import com.galbevel.hpb.shared.Resource
import com.github.mikephil.charting.utils.EntryXComparator as ChartEntryComparator
import unnamed.RideDataOuterClass.RideData
import app.ride.RideDataFileWriter
import app.ride.RideDataReader
import app.ride.RideSummaryCalculator

/**
 * Besides being a ViewModel, it is a DefaultLifecycleObserver. So onResume and onPause follow the
 * lifecycle of whatever owner registers it, while onCleared runs only when the ViewModel itself is
 * discarded.
 */
class RideViewModel(
    val handle: SavedStateHandle,
    private val scheduler: SchedulerProvider,
    private val preferenceStore: PreferenceStore,
    internal val summaryDAO: RideSummaryDao,
    private val boundaryCallback: RideSummaryBoundaryCallback,
    val rideDataBackend: RideDataBackend,
    private val dataFieldRepository: DataFieldRepository,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val syncSummaryUseCase: SyncSummaryUseCase,
    private val rideDataCacheRepository: RideDataCacheRepository,
    private val calculateRideSummaryUseCase: RideSummaryCalculator,
    private val buildRideDataBinaryUseCase: RideDataFileWriter,
    private val checkOrDownloadProtoBufUseCase: CheckOrDownloadProtoBufUseCase,
    private val readRideDataFromLocalUseCase: RideDataReader,
    private val placeSearchHistoryRepository: PlaceSearchHistoryRepository,
    private val routeLegRepository: RouteLegRepository,
    private val routeLegMapperUseCase: RouteLegMapperUseCase,
    private val measure: Measure,
    private val analytics: FirebaseAnalytics
) : ViewModel(), DefaultLifecycleObserver {
    init {
        if (!handle.contains("")) {
            handle.set("", "")
        }
    }

    /**
     * Every subscription started here is added to this composite. The nullable fields below keep a
     * second handle on single chains, so that chain can be disposed on its own before it is
     * restarted.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var dataFieldsDisposable: Disposable? = null
    private var calculateSummaryDisposable: Disposable? = null
    private var createSummaryDisposable: Disposable? = null
    private var summaryListDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        Logger.debug("RideViewModel onCleared called")
        // clear() disposes every tracked chain but leaves the composite usable, unlike dispose(),
        // so later adds would still be tracked.
        disposables.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        //specify primary tab index
        setPrimaryTabIndex(0)
        //specify default secondary tab index
        setSecondaryTabIndex(2)
    }

    /**
     * Only the display-field stream and the two summary chains are stopped here. After a pause,
     * subscribeToDataFieldsBinding must be called again before dataBinding receives new values.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.debug("RideViewModel onPause called, disposing disposables")
        dataFieldsDisposable?.dispose()
        calculateSummaryDisposable?.dispose()
        createSummaryDisposable?.dispose()
    }

    /**
     * Same as the summary part of onPause, but the display-field stream keeps running.
     */
    fun disposeSummaryFlowables() {
        Logger.debug("dispose summary flowable")
        calculateSummaryDisposable?.dispose()
        createSummaryDisposable?.dispose()
    }

    /** The live ride screen's layout: 0 map and data, 2 data only. */
    private val uiModeData = MutableLiveData<Int>()
    val uiMode: LiveData<Int> = uiModeData
    fun setUiMode(mode: Int) = uiModeData.setValue(mode)

    /** The live ride map's camera: 0 free, 2 following the rider with the compass bearing. */
    private val myLocationModeData = MutableLiveData<Int>()
    val myLocationMode: LiveData<Int> = myLocationModeData
    fun setMyLocationMode(mode: Int) = myLocationModeData.setValue(mode)

    /** primary tab **/
    val primaryTabIndex = MutableLiveData<Int>()
    val primaryTabIndexFlow: LiveData<Int> = primaryTabIndex
    /**
     * Assigning value is setValue, so this must be called on the main thread. onResume calls it
     * with 0 on every resume, overwriting any tab chosen earlier.
     */
    fun setPrimaryTabIndex(tabIndex: Int) {
        primaryTabIndex.value = tabIndex
    }

    /** secondary tab **/
    private val secondaryTabIndex = MutableLiveData<Int>()
    val secondaryTabIndexFlow: LiveData<Int> = secondaryTabIndex
    fun setSecondaryTabIndex(index: Int) {
        secondaryTabIndex.value = index
    }

    /** location **/
    val lastLocation: MutableLiveData<Location?> = MutableLiveData()
    val locationLiveData: LiveData<Location?> = lastLocation

    private val resolvedLocation: MutableLiveData<Resource<Location>> = MutableLiveData()
    val locationResourceLiveData: LiveData<Resource<Location>> = resolvedLocation

    @SuppressLint("MissingPermission")
    fun requestLastLocation(selectFromRequest: Boolean = false) {
        try {
            Logger.debug("Get last location.")
            val locationTask: Task<Location>? = fusedLocationProviderClient.lastLocation
            locationTask?.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    if (selectFromRequest) {
                        resolvedLocation.postValue(Resource(task.result))
                    } else {
                        lastLocation.postValue(task.result)
                    }
                } else if (selectFromRequest) {
                    // The error carries no message. Observers can only tell that no location was
                    // available.
                    resolvedLocation.postValue(Resource.error(null))
                } else {
                    // On failure a newly constructed Location is posted rather than nothing, so
                    // lastLocation observers still receive an update for this request.
                    lastLocation.postValue(Location(""))
                }
            }
        } catch (se: SecurityException) {
            Logger.debug("Lost location permission.$se")
            FirebaseCrashlytics.getInstance().recordException(se)
        }
    }

    /** calculate ride summary **/
    private val calculatedSummary = MutableLiveData<Resource<RideSummaryModel>>()
    val calculatedSummaryLiveData: LiveData<Resource<RideSummaryModel>> = calculatedSummary

    /** create ride summary **/
    private val createdSummary = MutableLiveData<Resource<RideSummaryModel>>()
    val createdSummaryLiveData: LiveData<Resource<RideSummaryModel>> = createdSummary

    //summary that is created only and not persisted to database yet
    fun calculateSummary(id: Long) {
        calculateSummaryDisposable?.dispose()
        val calculateFlow = rideDataCacheRepository.getRideDataCache(
            preferenceStore.userSub,
            id
        ).flatMap { rideDataResult ->
            calculateRideSummaryUseCase.buildRideSummary(rideDataResult, id)
        }.subscribeOn(scheduler.io2())
        calculateSummaryDisposable = calculateFlow.subscribe({
            Logger.debug("current summary $it")
            calculatedSummary.postValue(Resource.success(it))
        }, { throwable ->
            Logger.error(throwable)
            // Only the exception's simple class name reaches the UI; the full throwable goes to
            // the log and Crashlytics.
            calculatedSummary.postValue(Resource.error(throwable::class.java.simpleName))
            FirebaseCrashlytics.getInstance().recordException(throwable)
        })
        disposables.add(calculateSummaryDisposable!!)
    }

    /**
     * Runs a strict sequence: post loading, write the binary ride file, calculate the summary,
     * stamp it with the caller's text and image, insert it, post success, then delete the raw
     * cache. If any step throws, the chain stops there. An error is posted, and every step after
     * it is skipped, including the cache deletion, so the raw data stays available for another
     * attempt.
     */
    fun createRideSummary(
        id: Long,
        title: String,
        description: String,
        image: String,
        images: List<String>
    ) {
        createSummaryDisposable?.dispose()
        val flow = rideDataCacheRepository.getRideDataCache(
            preferenceStore.userSub,
            id
        ).doOnSubscribe {
            createdSummary.postValue(Resource.loading())
        }.flatMap { rideDataResult ->
            analytics.logEvent("ride_data_processing_raw", null)
            // A false result from the file writer is turned into an exception. Thrown inside
            // flatMap, it ends the chain through onError, so no summary is calculated or stored.
            if (!buildRideDataBinaryUseCase(rideDataResult)) {
                FirebaseCrashlytics.getInstance()
                    .recordException(RideBinaryDataProccessException("Cannot build ride data", null))
                throw RideBinaryDataProccessException("Cannot build ride data", null)
            }
            calculateRideSummaryUseCase.buildRideSummary(rideDataResult, id)
        }.map { model ->
            model.copy(
                startedAt = id,
                title = title,
                description = description,
                routeImage = image
            )
        }.flatMapCompletable { summary ->
            Completable.fromAction {
                summaryDAO.insertAndReturnId(summary)
            }.doOnComplete {
                // Success is posted once the insert has completed, before the cache deletion that
                // andThen runs next.
                createdSummary.postValue(Resource.success(summary))
            }.andThen(CompletableSource { observer ->
                // when calculate flow for create complete, cleanup
                rideDataCacheRepository.deleteRideDataCache(
                    preferenceStore.userSub,
                    id
                )
                observer.onComplete()
            })
        }.doOnSubscribe {
            // This runs at subscription together with the earlier doOnSubscribe that posts
            // loading; both fire before any repository work.
            analytics.logEvent("ride_data_processing_summary", null)
        }.subscribeOn(scheduler.io2())
        createSummaryDisposable = flow.subscribe({
            Logger.debug("insert and delete both completed.")
        }, { throwable ->
            Logger.error(throwable)
            // The UI gets the class name of the original failure, while Crashlytics receives it
            // wrapped in RideSummaryProccessException.
            createdSummary.postValue(Resource.error(throwable::class.java.simpleName))
            FirebaseCrashlytics.getInstance()
                .recordException(RideSummaryProccessException(throwable))
        })
        disposables.add(createSummaryDisposable!!)
    }

    /**
     * Holds the display-field records keyed by their mode string. subscribeToDataFieldsBinding
     * fills it, and dataFieldBinding and the change methods read it.
     */
    val dataBinding: MutableLiveData<Resource<ArrayMap<String, RideDisplayFields>>> =
        MutableLiveData()
    val dataBindingFlow = dataBinding as LiveData<Resource<ArrayMap<String, RideDisplayFields>>>
    /** The "MIX" and "DATA" display fields as the live ride screen's block bindings. */
    val dataFieldBinding: LiveData<Resource<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>> = dataBinding.map { res ->
        val pair = res.data?.let { m -> m["MIX"]?.let { mix -> m["DATA"]?.let { d ->
            DataFieldMixModeBinding(preferenceStore.userSub, mix.field0, mix.field1, mix.field2) to
                DataFieldDataModeBinding(preferenceStore.userSub, d.field0, d.field1, d.field2, d.field3, d.field4, d.field5, d.field6) } } }
        // The pair is null unless the data is present and contains both the "MIX" and "DATA" keys.
        // A missing status becomes ConnectionState.Success, and the message is passed through. As
        // a LiveData map, this runs only while observed.
        Resource(res.status ?: ConnectionState.Success, pair, res.message)
    }
    /**
     * Disposes the previous subscription before subscribing again, so repeated calls never leave
     * two streams writing dataBinding. Each emitted list is turned into a new map and posted.
     * Errors are only logged and leave the last posted value in place.
     */
    fun subscribeToDataFieldsBinding() {
        dataFieldsDisposable?.dispose()
        val fieldsFlowable = dataFieldRepository.getDisplayFields()
            .map { fields ->
                ArrayMap<String, RideDisplayFields>().apply {
                    // Keyed by mode: if two records share a mode, the later one in the list
                    // replaces the earlier.
                    fields.forEach { put(it.mode, it) }
                }
            }
        dataFieldsDisposable = fieldsFlowable
            .subscribeOn(scheduler.io2())
            .subscribe({
                Logger.debug("data binding set to: $it")
                dataBinding.postValue(Resource.success(it))
            }, { throwable ->
                Logger.error(throwable)
            })
        disposables.add(dataFieldsDisposable!!)
    }

    fun initBindingFields() {
        // The fields are initialized only when no defaults are stored yet. Stored defaults
        // complete without doing anything.
        val flow = dataFieldRepository.checkUserHasDefaultSetting().filter { !it }
            .flatMapCompletable {
                return@flatMapCompletable dataFieldRepository.insertDefaultFields()
            }
            .subscribeOn(scheduler.io2())
        // Both callbacks only log; observeOn moves them to the main thread.
        flow.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.debug("Display fields initialized")
                },
                { throwable ->
                    Logger.error(throwable)
                }
            ).let {
                disposables.add(it)
            }
    }

    /**
     * Does nothing while dataBinding has no data yet, meaning before the first emission from
     * subscribeToDataFieldsBinding. The new field type is written to the repository only.
     * dataBinding changes only if the repository stream emits the updated records. The "DATA" key
     * must be present in the map.
     */
    fun changeDataFieldBinding(block: String, fieldType: Int) {
        dataBinding.value?.data?.let {
            Logger.debug("current display mode: $it")
            val disposable = dataFieldRepository.updateBlock(it["DATA"]!!, block, fieldType)
                .subscribeOn(scheduler.io2())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("data mode $block successfully update to $fieldType")
                }, { updateError ->
                    Logger.error(updateError)
                })
            disposables.add(disposable)
        }
    }

    /**
     * Mirrors changeDataFieldBinding for the "MIX" record. dataBindingFlow is the same object as
     * dataBinding, so both read the same value.
     */
    fun changeMixFieldBinding(block: String, fieldType: Int) {
        dataBindingFlow.value?.data?.let {
            Logger.debug("current display mode: $it")
            val disposable = dataFieldRepository.updateBlock(it["MIX"]!!, block, fieldType)
                .subscribeOn(scheduler.io2())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("mix mode $block successfully update to $fieldType")
                }, { updateError ->
                    Logger.error(updateError)
                })
            disposables.add(disposable)
        }
    }

    /** saved **/
    private val summaryList: MediatorLiveData<Resource<PagedList<RideSummaryModel>>> =
        MediatorLiveData()
    /**
     * Remembers the paged source currently attached to summaryList, so a refetch can detach it.
     * Otherwise the old and new sources would both post into the mediator.
     */
    private var summaryListSource: LiveData<PagedList<RideSummaryModel>>? = null
    val summaryListFlow: LiveData<Resource<PagedList<RideSummaryModel>>> = summaryList

    /**
     * Pages hold 20 summaries. Created on first use and shared by every list built in
     * fetchSummaryList.
     */
    val pagedListConfig: PagedList.Config by lazy {
        PagedList.Config.Builder()
            .setPageSize(20)
            .build()
    }

    /**
     * Returns without touching the list when the gid or the user sub is empty. The gid is only
     * checked, never used in the query. Otherwise, loading is posted, and each PagedList the
     * source produces is posted as success. The mediator forwards them only while summaryListFlow
     * has an active observer.
     */
    fun fetchSummaryList() {
        val filter = preferenceStore.getGid()
        if (filter.isEmpty()) {
            return
        }
        val userSub = preferenceStore.userSub
        if (userSub.isEmpty()) {
            return
        }
        summaryListSource?.let { summaryList.removeSource(it) }
        val pagedLiveData = LivePagedListBuilder(
            // only fetch saved items from database
            summaryDAO.getRideSummariesPaged(userSub),
            pagedListConfig
        )
            // listen to boundary callbacks
            .setBoundaryCallback(boundaryCallback)
            .build()
        summaryListSource = pagedLiveData
        summaryList.postValue(Resource.loading())
        summaryList.addSource(pagedLiveData) {
            summaryList.postValue(Resource.success(it))
        }
    }

    fun onItemZeroLoaded() {
        boundaryCallback.onCleared()
    }

    fun onItemEndLoaded() {
        boundaryCallback.reload()
    }

    val toastMessageFlow: LiveData<Event<String>?> = boundaryCallback.status

    /** ride data binding **/
    private val rideDataBinding: MutableLiveData<Resource<Triple<List<LatLng>, RideDataCache, Boolean>>> =
        MutableLiveData()
    private val rideChartDataBinding: MutableLiveData<Resource<SparseArray<List<ChartEntry>>>> =
        MutableLiveData()

    fun getRideDataBinding(): LiveData<Resource<Triple<List<LatLng>, RideDataCache, Boolean>>> {
        return rideDataBinding
    }

    /**
     * Resumes an unfinished ride from the stored key. A blank key or 0 throws
     * RideDataLostException, and a non-numeric key throws NumberFormatException from toLong. Both
     * are caught below and nothing is posted. For a key such as "1600", ride 1600 is saved in the
     * SavedStateHandle and its cached samples are loaded.
     */
    fun getLatestRideCache() {
        Logger.debug("resume ride")
        try {
            preferenceStore.rideNotFinishedKey
                .takeUnless { it.isBlank() }
                ?.toLong()
                ?.takeIf { it != 0L }
                ?.let { rideKey ->
                    Logger.debug("resume ride: found ride key: $rideKey")
                    // Written to the SavedStateHandle, so the resumed ride's id and type are
                    // restored with the ViewModel's saved state.
                    handle.set("startedAt", rideKey)
                    val activityType = RideMode.Workout
                    // A resumed ride is always given the Workout mode, whatever mode it was
                    // started in.
                    handle.set("activity_type", activityType)
                    Logger.debug("resume ride: save state to ViewModel Handle class: $rideKey, $activityType")
                    // The Triple holds the polyline from every cached sample that has both
                    // coordinates, the last cached sample and true. An empty cache list makes
                    // last() throw, which ends in the "cannot resume ride" error.
                    rideDataCacheRepository.getLatestRideDataCache(preferenceStore.userSub, rideKey)
                        .flatMap { caches ->
                            Single.just(
                                Triple(
                                    caches.filter { it.latitude != null && it.longitude != null }.map { LatLng(it.latitude!!, it.longitude!!) },
                                    caches.last(),
                                    true
                                )
                            )
                        }
                        .doOnSubscribe {
                            rideDataBinding.postValue(Resource.loading())
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ triple ->
                            Logger.debug("resume ride: found latest ride data cache: $triple")
                            rideDataBinding.postValue(Resource.success(triple))
                        }, { throwable ->
                            Logger.error(throwable)
                            rideDataBinding.postValue(Resource.error("cannot resume ride"))
                            FirebaseCrashlytics.getInstance().recordException(throwable)
                        })
                        .also { disposables.add(it) }
                } ?: throw RideDataLostException()
        } catch (e: Throwable) {
            // a ride that cannot be resumed is silently ignored
            val isRideDataLost = e is RideDataLostException
        }
    }

    /** summary update **/
    private val summaryUpdate = MutableLiveData<Resource<RideSummaryModel>>()
    fun getSummaryUpdate(): LiveData<Resource<RideSummaryModel>> {
        return summaryUpdate
    }

    private val refreshedSummary = MutableLiveData<Resource<RideSummaryModel>>()
    fun getRefreshedSummary(): LiveData<Resource<RideSummaryModel>> {
        return refreshedSummary
    }

    /**
     * Only summaries with a server id are sent. The backend Single must succeed before the local
     * upsert runs, and its Boolean is then forwarded. The row is upserted even when that Boolean
     * is false. True posts the model to both summaryUpdate and refreshedSummary; false posts an
     * error only to summaryUpdate.
     */
    fun updateSummary(model: RideSummaryModel) {
        if (model.serverId == null) {
            return
        }
        val flow = rideDataBackend.updateSummary(model).flatMap { result ->
            Completable.fromCallable {
                summaryDAO.upsertAndReturnId(model)
            }.andThen(Single.just(result))
        }.doOnSubscribe {
            summaryUpdate.postValue(Resource.loading())
        }.subscribeOn(scheduler.io2()).observeOn(AndroidSchedulers.mainThread())
        val disposable = flow.subscribe({
            if (it) {
                summaryUpdate.postValue(Resource.success(model))
                refreshedSummary.postValue(Resource.success(model))
            } else {
                summaryUpdate.postValue(Resource.error(null))
            }
        }, { throwable ->
            summaryUpdate.postValue(Resource.error(throwable::class.java.simpleName))
            Logger.error(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        })
        disposables.add(disposable)
    }

    /**
     * Reads the stored summary and syncs it with the server.
     */
    private val fetchedSummary = MutableLiveData<Resource<RideSummaryModel>>()
    fun getFetchedSummary(): LiveData<Resource<RideSummaryModel>> {
        return fetchedSummary
    }

    /**
     * Loads the stored summary for the current user, then syncs it by its startedAt rather than by
     * the id passed in. The synced result is posted. Failures are logged as warnings and posted as
     * the error's class name, but not sent to Crashlytics.
     */
    fun fetchSummary(id: Long) {
        val userSub = preferenceStore.userSub.takeUnless { it.isBlank() } ?: return
        val flow = Single.fromCallable { summaryDAO.getRideSummary(userSub, id) }.flatMap { model ->
            syncSummaryUseCase(model.startedAt)
        }.subscribeOn(scheduler.io2())

        val disposable = flow.subscribe({
            Logger.debug("fetchSummary: $it")
            fetchedSummary.postValue(Resource.success(it))
        }, { error ->
            Logger.warn(error)
            fetchedSummary.postValue(Resource.error(error::class.java.simpleName))
        })
        disposables.add(disposable)
    }

    /**
     * Merges the given statuses into the stored flags with bitwise or, so flags can only be added
     * here, never cleared. For example, stored flags 4 plus statuses with flags 1 and 2 gives 7.
     * An empty set upserts the row unchanged.
     */
    fun updateSyncStatus(id: Long, syncStatus: Set<SyncStatus>) {
        val userSub = preferenceStore.userSub.takeUnless { it.isBlank() } ?: return
        val disposable = Single.fromCallable {
            summaryDAO.getRideSummary(
                userSub,
                id
            )
        }.flatMap { item ->
            val updated: RideSummaryModel = item.copy(
                syncStatus = syncStatus.fold(item.syncStatus) { flags, it -> flags or it.flag }
            )
            Single.fromCallable { summaryDAO.upsertAndReturnId(updated) }
        }
            .subscribeOn(scheduler.io2())
            .subscribe({
                Logger.debug("delete downloaded residue: $it")
            }, { e ->
                Logger.error(e)
            })
        disposables.add(disposable)
    }

    /** plan */
    val planStageResource = MutableLiveData<Resource<PlanStage>>()

    val placeResourceLiveData = MutableLiveData<Resource<Place>>()

    enum class PlanStage {
        NOT_DETERMINED,
        PLACE_SELECTED,
        START,
        DESTINATION,
        PLANNED
    }

    /** place search history **/
    //quick access
    private val placeSearchHistory = MutableLiveData<Resource<List<PlaceSearchHistory>>>()
    val historyListLiveData: LiveData<Resource<List<PlaceSearchHistory>>> = placeSearchHistory
    /**
     * Reads all saved searches for the current user once and posts them. A blank user sub returns
     * without posting anything, so observers keep the previous list.
     */
    fun loadPlaceSearchHistory() {
        val userSub = preferenceStore.userSub.takeUnless { it.isBlank() } ?: return
        placeSearchHistoryRepository.getAll(userSub).subscribeOn(Schedulers.io())
            .subscribe({
                placeSearchHistory.postValue(Resource.success(it))
            }, { throwable ->
                Logger.error(throwable)
                placeSearchHistory.postValue(Resource.error(throwable::class.java.simpleName))
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }).let { disposable ->
                disposables.add(disposable)
            }
    }

    fun savePlaceSearch(
        name: String,
        secondaryText: String?,
        placeId: String?,
        latitude: Double,
        longitude: Double
    ) {
        // The record is stamped with the current time in epoch milliseconds and the current user
        // sub. The save result is only logged, and historyListLiveData is not reloaded here.
        val searchHistory = PlaceSearchHistory(
            Instant.now().toEpochMilli(),
            preferenceStore.userSub,
            placeId,
            name,
            secondary = secondaryText,
            latitude = latitude,
            longitude = longitude
        )
        Single.fromCallable {
            placeSearchHistoryRepository.save(searchHistory)
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger.debug("search history saved: $it")
            }, {
                Logger.error(it)
            }).let { disposable ->
                disposables.add(disposable)
            }
    }

    /** route **/

    fun saveRouteAndStart(route: Route, id: Long, destinationName: String) {
        // Maps the route into legs for the given ride id. When the mapper returns no legs, nothing
        // is written; otherwise the legs are inserted on an io thread and the outcome is only
        // logged.
        val legs = routeLegMapperUseCase(route, id, destinationName)
        if (legs.isEmpty()) return
        Logger.debug("transform leg: $legs")
        val saveFlow = Single.fromCallable {
            routeLegRepository.insertRouteLeg(legs)
        }
        val disposable = saveFlow
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger.debug("save route success: $it")
            }, { e ->
                Logger.error(e)
            })
        disposables.add(disposable)
    }

    /** ride data chart **/
    fun getRideDataChartEntry(id: Long, model: RideSummaryModel) {
        // The download check is turned into a Single through a Flowable. Single.fromPublisher
        // fails if the publisher completes without an item, so a missing file ends in the error
        // branch. The single item is then read into a sequence of samples.
        val disposable = Single.fromPublisher(checkOrDownloadProtoBufUseCase(id, model).toFlowable())
            .map {
                readRideDataFromLocalUseCase.readSequence(it)
            }
            .doOnSubscribe {
                // Both run at subscription, before any download or read work starts.
                analytics.logEvent("ride_data_download", null)
                rideChartDataBinding.postValue(Resource.loading())
            }
            .map { sequence ->
                val ridePoints = sequence.dataList
                    .filter { it.latitude != 0.0 && it.longitude != 0.0 }
                    .map { LatLng(it.latitude, it.longitude) }
                // The polyline is built from the full sequence, not the reduced one, and drops any
                // sample whose latitude or longitude is exactly 0.0.
                val chartEntries = SparseArray<List<ChartEntry>>()
                val elevationEntries = ArrayList<ChartEntry>()
                val speedEntries = ArrayList<ChartEntry>()
                val cadenceEntries = ArrayList<ChartEntry>()
                val powerEntries = ArrayList<ChartEntry>()
                val connectionEntries = ArrayList<ChartEntry>()
                val gpsStrengthEntries = ArrayList<ChartEntry>()
                // An empty sequence raises an exception here, which ends the chain in onError and
                // posts an error named IllegalArgumentException.
                val dataList = sequence.dataList.takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException("Ride data is empty.")
                val size = dataList.size
                // keep at most about 100 samples for the chart
                val reducedData: List<RideData> = if (size <= 100) {
                    sequence.dataList
                } else {
                    // For example, 250 samples give ceil(2.5) = 3, and slicing indices 0, 3, 6
                    // through 249 keeps 84 of them. 101 samples give step 2 and keep 51.
                    val reduceStep = ceil(size / 100.0).roundToInt()
                    Logger.debug("Ride data sequence reduce step: $reduceStep")
                    sequence.dataList.toMutableList()
                        .slice(sequence.dataList.indices step reduceStep)
                }
                Logger.debug("Ride data sequence before reduce data $size, after ${reducedData.size}")
                // Only the first sample at each riding distance is kept, so no two entries in a
                // series share an x value.
                reducedData.distinctBy { it.ridingDistance }
                    .takeIf { it.isNotEmpty() }
                    ?.mapIndexed { _, data ->
                        val distance = if (!preferenceStore.isMetric) {
                            // Distance is the x axis of every series. isMetric is read for each
                            // sample, and miles replace kilometres when it is false.
                            measure.kmToMiles(data.ridingDistance.toDouble()).toFloat()
                        } else {
                            data.ridingDistance.toFloat()
                        }
                        val elevation = if (!preferenceStore.isMetric) {
                            // Imperial elevation is rounded to whole feet; metric elevation keeps
                            // its fractional part.
                            measure.mToFeet(data.elevation).roundToInt().toFloat()
                        } else {
                            data.elevation.toFloat()
                        }
                        // 999999 marks a missing elevation value
                        if (data.elevation.toFloat() != 999999f) {
                            // The missing-value check uses the raw elevation, so it works the same
                            // in both unit systems.
                            elevationEntries.add(ChartEntry(distance, elevation))
                        }
                        val speed = if (!preferenceStore.isMetric) {
                            measure.kmhToMph(data.speed.toDouble()).toFloat()
                        } else {
                            data.speed.toFloat()
                        }
                        speedEntries.add(ChartEntry(distance, speed))
                        // A null cadence or power is plotted as 0, keeping those series the same
                        // length as the speed series.
                        cadenceEntries.add(
                            ChartEntry(distance, if (data.cadenceNull) 0f else data.cadenceValue.toFloat())
                        )
                        powerEntries.add(
                            ChartEntry(distance, if (data.powerNull) 0f else data.powerValue.toFloat())
                        )
                        // The connection flag is plotted as 1 when connected and 0 otherwise.
                        connectionEntries.add(ChartEntry(distance, if (data.connection) 1f else 0f))
                        gpsStrengthEntries.add(ChartEntry(distance, data.gpsStrength.toFloat()))
                    }
                // Each series is sorted by x, so entries are in ascending distance order whatever
                // order the samples arrived in.
                val comparator = ChartEntryComparator()
                elevationEntries.sortWith(comparator)
                // Series are stored under fixed keys: elevation 1, speed 4, power 5, cadence 6,
                // connection 14, GPS strength 15. Code reading getRideDataChart must use the same
                // keys.
                chartEntries.put(1, elevationEntries)
                speedEntries.sortWith(comparator)
                chartEntries.put(4, speedEntries)
                cadenceEntries.sortWith(comparator)
                chartEntries.put(6, cadenceEntries)
                powerEntries.sortWith(comparator)
                chartEntries.put(5, powerEntries)
                connectionEntries.sortWith(comparator)
                chartEntries.put(14, connectionEntries)
                gpsStrengthEntries.sortWith(comparator)
                chartEntries.put(15, gpsStrengthEntries)
                chartEntries to ridePoints
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ pair ->
                rideChartDataBinding.postValue(Resource.success(pair.first))
                // The chart data is posted first and the ride points second. Each observer sees
                // its own LiveData change independently.
                objectRidePoints.postValue(pair.second)
            }, { throwable ->
                Logger.error(throwable)
                rideChartDataBinding.postValue(Resource.error(throwable::class.java.simpleName))
                // The UI receives the failure's class name, while Crashlytics receives it wrapped
                // in RideRawDataDownloadException.
                FirebaseCrashlytics.getInstance()
                    .recordException(RideRawDataDownloadException(throwable))
            })
        disposables.add(disposable)
    }

    fun getRideDataChart(): LiveData<Resource<SparseArray<List<ChartEntry>>>> {
        return rideChartDataBinding
    }

    fun getRidePoints(): LiveData<List<LatLng>?> {
        return objectRidePoints
    }

    /**
     * Declared after its users. Property initializers run in order during construction, before any
     * method here can run, so the value is already set when a chart result arrives.
     */
    private val objectRidePoints: MutableLiveData<List<LatLng>?> =
        MutableLiveData()

}
