/*
 * Pages ride summaries from the backend into the local repository as a PagedList reaches its
 * boundaries. An empty list or the end of the list triggers fetchSummaries, which downloads one
 * page, advances or clears the shared page counter, loads local summaries for the same time range
 * and hands both lists to the sync use case. Errors are logged, recorded in Crashlytics and posted
 * to status as an Event holding the exception class name. reload restarts at page 1, and onCleared
 * cancels pending fetches.
 */
package com.galbevel.hpb.ride

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.Event
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.PreferenceStore
import data.RideDataBackend
import com.galbevel.hpb.shared.domain.RideSummaryRepository
import app.model.RideSummaryListModel
import app.ride.RideSummarySync
import io.reactivex.Single
import androidx.paging.PagedList
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import logging.Logger

class RideSummaryBoundaryCallback constructor(
    private val syncSummaryListUseCase: RideSummarySync,
    private val rideDataBackend: RideDataBackend,
    private val rideSummaryRepository: RideSummaryRepository,
    private val preferenceStore: PreferenceStore,
    private val scheduler: SchedulerProvider
) : PagedList.BoundaryCallback<RideSummaryModel>() {

    /**
     * Next page to request; null means the last page was short, so end-of-list callbacks stop
     * fetching. Volatile because doOnSuccess writes it from the subscription thread.
     */
    @Volatile
    private var page: Int? = 1
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val mutableStatus = MutableLiveData<Event<String>?>()
    val status: LiveData<Event<String>?> = mutableStatus

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        Logger.debug("onZeroItemsLoaded")

        // Fetches page 1 without resetting the page field; doOnSuccess advances from the
        // requested page.
        fetchSummaries(1)
    }

    override fun onItemAtEndLoaded(itemAtEnd: RideSummaryModel) {
        super.onItemAtEndLoaded(itemAtEnd)
        Logger.debug("onItemAtEndLoaded: $page, itemAtEnd: ${itemAtEnd.startedAt}")
        // A null page makes fetchSummaries do nothing, so no request follows a short page.
        fetchSummaries(page)
    }

    override fun onItemAtFrontLoaded(itemAtFront: RideSummaryModel) {
    }

    /**
     * Cancels in-flight fetches; clear leaves the container usable, so a later reload can still
     * add work.
     */
    fun onCleared() {
        disposables.clear()
    }

    fun reload() {
        // Resetting first means the reply to page 1 sets the counter to 2 or null.
        page = 1
        fetchSummaries(page)
    }

    private fun fetchSummaries(page: Int?) {
        page?.let {
            val disposable = rideDataBackend
                .getSummary(it)
                .onErrorReturn(::emptyListOn404)
                // A full page of 20 means there may be a next page
                .doOnSuccess {
                    Logger.debug("fetch ride summary from server, size: ${it.size}")
                    if (it.size == 20)
                        // Uses the parameter, not the field: a full page 3 sets the field to 4,
                        // while a page of 7 items sets it to null.
                        this.page = page?.plus(1)
                    else this.page = null
                }
                .flatMap { results ->
                    if (results.isEmpty()) {
                        // An empty page, including a 404 mapped to empty, skips the local lookup
                        // and completes with Unit.
                        Single.just(Unit)
                    } else {
                        // The non-null assertions hold because results is non-empty here; the
                        // window runs from the oldest to the newest startedAt in this page.
                        val toTime = results.maxByOrNull { it.startedAt }!!.startedAt
                        val fromTime = results.minByOrNull { it.startedAt }!!.startedAt
                        Logger.debug("fromTime: $fromTime, toTime: $toTime")
                        // Loads this user's local summaries in the same window so the sync can
                        // compare them with the remote page.
                        val localDataSource = rideSummaryRepository
                            .getRideSummaryWithin(preferenceStore.userSub, toTime, fromTime)
                        // zip waits for the local query and passes both lists to
                        // syncSummaryListUseCase, whose result reaches the success log.
                        Single.zip(Single.just(results), localDataSource) { remote,
                                                                            local -> syncSummaryListUseCase(remote, local) }
                    }
                }
                .subscribeOn(scheduler.io2())
                .subscribe(
                    { Logger.debug("summary db updated: $it") },
                    { e ->
                        Logger.error(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // postValue is used because no observeOn moves this callback to the main
                        // thread.
                        mutableStatus.postValue(Event(e::class.java.simpleName))
                    }
                )

            // Kept so onCleared can cancel it.
            disposables.add(disposable)
        }
    }

    /**
     * Turns an HTTP 404 into an empty page, which ends paging in doOnSuccess; any other error is
     * rethrown to the subscribe error handler.
     */
    private fun emptyListOn404(error: Throwable): List<RideSummaryListModel> {
        return when (error) {
            is HttpException -> if (error.code() == 404) {
                emptyList()
            } else throw error
            else -> throw error
        }
    }

}
