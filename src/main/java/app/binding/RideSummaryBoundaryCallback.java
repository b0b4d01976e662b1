/*
 * Drives network paging for a PagedList of ride summaries: when the list is empty it fetches with
 * no token, and when the last loaded item carries a paged token it fetches again with that token.
 * Each fetched page is paired with the current user's stored summaries whose start times fall in
 * the page's range, and the token, page and stored list go to CheckSyncStatusAndSaveUseCase, whose
 * returned ids are logged. Every load first disposes the previous one, subscribes on the io
 * scheduler and reports failures through syncStatus.
 */
package app.binding;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.galbevel.hpb.shared.domain.PreferenceStore;

import com.galbevel.hpb.shared.Resource;
import com.galbevel.hpb.shared.domain.RideRepository;
import com.galbevel.hpb.shared.model.RideSummaryModel;
import com.galbevel.hpb.shared.usecase.CheckSyncStatusAndSaveUseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;

public final class RideSummaryBoundaryCallback extends PagedList.BoundaryCallback<RideSummaryModel> {
    public final CheckSyncStatusAndSaveUseCase checkSyncStatusAndSaveUseCase;
    public final RideRepository rideRepository;
    public final RideSummaryDao rideSummaryDao;
    public final PreferenceStore preferenceStorage;
    /**
     * Holds at most one load, because loadSummary clears it before adding the new subscription.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Resource<String>> mutableSyncStatus = new MutableLiveData<>();
    /**
     * Read-only view of mutableSyncStatus; in this class it only ever receives error values.
     */
    public final LiveData<Resource<String>> syncStatus;

    public RideSummaryBoundaryCallback(CheckSyncStatusAndSaveUseCase checkSyncUseCase, RideRepository rideRepository, RideSummaryDao rideSummaryDao, PreferenceStore preferenceStorage) {
        Intrinsics.checkNotNullParameter(checkSyncUseCase, "checkSyncStatusAndSaveUseCase");
        Intrinsics.checkNotNullParameter(rideRepository, "rideRepository");
        Intrinsics.checkNotNullParameter(rideSummaryDao, "rideSummaryDAO");
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        this.checkSyncStatusAndSaveUseCase = checkSyncUseCase;
        this.rideRepository = rideRepository;
        this.rideSummaryDao = rideSummaryDao;
        this.preferenceStorage = preferenceStorage;
        this.syncStatus = this.mutableSyncStatus;
    }

    @Override
    public void onZeroItemsLoaded() {
        super.onZeroItemsLoaded();
        // An empty list starts loading with no token, unlike the end-of-list path, which passes
        // the last item's token.
        loadSummary(null);
    }

    public final void clearDisposables() {
        this.disposables.clear();
    }

    public final void loadSummary(String str) {
        // Disposing the previous subscription here cancels a load still in flight, so only the
        // newest request can save or report.
        clearDisposables();
        Disposable disposable = this.rideRepository.getSummary(str).doOnSuccess(new Consumer<Pair<String, ? extends List<RideSummaryModel>>>() {
            @Override
            public final void accept(Pair<String, ? extends List<RideSummaryModel>> pair) {
                RideSummaryBoundaryCallback.this.onPagedTokenReceived(pair.getFirst());
            }
        }).flatMap(new Function<Pair<String, ? extends List<RideSummaryModel>>, SingleSource<? extends List<Long>>>() {
            @Override
            public final SingleSource<? extends List<Long>> apply(Pair<String, ? extends List<RideSummaryModel>> pair) {
                Single<List<RideSummaryModel>> rideSummaryWithin;
                Intrinsics.checkNotNullParameter(pair, "it");
                List<RideSummaryModel> summaries = pair.getSecond();
                List<RideSummaryModel> list = !summaries.isEmpty() ? summaries : null;
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                // An empty page takes the else branch, which skips the local query and compares
                // against an empty list.
                if (!list.isEmpty()) {
                    // The newest and oldest start times bound the stored summaries to compare with.
                    Iterator<RideSummaryModel> it = list.iterator();
                    RideSummaryModel latest;
                    if (!it.hasNext()) {
                        latest = null;
                    } else {
                        latest = it.next();
                        if (it.hasNext()) {
                            long startedAt = latest.getStartedAt();
                            do {
                                RideSummaryModel next = it.next();
                                long nextStartedAt = next.getStartedAt();
                                // Strict comparison keeps the first of equal start times; for
                                // start times 300, 100, 200 this loop ends holding 300.
                                if (startedAt < nextStartedAt) {
                                    latest = next;
                                    startedAt = nextStartedAt;
                                }
                            } while (it.hasNext());
                        }
                    }
                    long latestStartedAt = latest != null ? latest.getStartedAt() : 0L;
                    Iterator<RideSummaryModel> it2 = list.iterator();
                    RideSummaryModel earliest = null;
                    if (it2.hasNext()) {
                        earliest = it2.next();
                        if (it2.hasNext()) {
                            long startedAt = earliest.getStartedAt();
                            do {
                                RideSummaryModel next = it2.next();
                                long nextStartedAt = next.getStartedAt();
                                // Mirrors the loop above but keeps the smallest start time; for
                                // 300, 100, 200 it ends holding 100.
                                if (startedAt > nextStartedAt) {
                                    earliest = next;
                                    startedAt = nextStartedAt;
                                }
                            } while (it2.hasNext());
                        }
                    }
                    long earliestStartedAt = earliest != null ? earliest.getStartedAt() : 0L;
                    // Arguments go newest first: with the example above, the query is for the
                    // current user with 300 and then 100.
                    Single<List<RideSummaryModel>> storedWithin = RideSummaryBoundaryCallback.this.rideSummaryDao.getRideSummaryWithin(RideSummaryBoundaryCallback.this.preferenceStorage.getUserSub(), latestStartedAt, earliestStartedAt);
                    // A null Single from the DAO is replaced by an empty list, so the zip below
                    // still has a second source.
                    if (storedWithin == null) {
                        rideSummaryWithin = Single.just(CollectionsKt.emptyList());
                        Intrinsics.checkNotNullExpressionValue(rideSummaryWithin, "Single.just(emptyList())");
                    } else {
                        rideSummaryWithin = storedWithin;
                    }
                } else {
                    rideSummaryWithin = Single.just(CollectionsKt.emptyList());
                    Intrinsics.checkNotNullExpressionValue(rideSummaryWithin, "Single.just(emptyList())");
                }
                // Zip waits for the stored list and then calls the use case once with the token,
                // the network page and the stored page.
                return Single.zip(Single.just(pair), rideSummaryWithin, new BiFunction<Pair<String, ? extends List<RideSummaryModel>>, List<RideSummaryModel>, List<Long>>() {
                    @Override
                    public List<Long> apply(Pair<String, ? extends List<RideSummaryModel>> network, List<RideSummaryModel> fromRoom) {
                        Intrinsics.checkNotNullParameter(network, "network");
                        Intrinsics.checkNotNullParameter(fromRoom, "fromRoom");
                        return RideSummaryBoundaryCallback.this.checkSyncStatusAndSaveUseCase.invoke(network.getFirst(), network.getSecond(), fromRoom);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe(InsertIdsLogger.INSTANCE, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                Timber.e(throwable);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                // The error is logged and sent to Crashlytics before being posted; postValue is
                // used because this consumer can run off the main thread, where LiveData's
                // setValue is not allowed.
                RideSummaryBoundaryCallback.this.mutableSyncStatus.postValue(new Resource<>(throwable.getClass().getSimpleName(), null));
            }
        });
        // Registering the subscription lets the next loadSummary or the end-of-list branch dispose
        // it.
        this.disposables.add(disposable);
    }

    public final LiveData<Resource<String>> getSyncStatus() {
        return this.syncStatus;
    }

    @Override
    public void onItemAtEndLoaded(RideSummaryModel itemAtEnd) {
        Intrinsics.checkNotNullParameter(itemAtEnd, "itemAtEnd");
        super.onItemAtEndLoaded(itemAtEnd);
        Timber.d("onItemAtEndLoaded");
        // The token comes from the last loaded item; for example a token "t2" triggers
        // loadSummary("t2"), while null means no further pages.
        String pagedToken = itemAtEnd.getPagedToken();
        if (pagedToken != null) {
            loadSummary(pagedToken);
            return;
        }
        Timber.d("Get summary API reach its end.");
        // At the end, any load still running is disposed and nothing new is started.
        clearDisposables();
    }

    @Override
    public void onItemAtFrontLoaded(RideSummaryModel itemAtFront) {
        // Only the null check runs; nothing is loaded toward the front of the list.
        Intrinsics.checkNotNullParameter(itemAtFront, "itemAtFront");
    }

    /**
     * Receives each page's token from doOnSuccess before the comparison step; its body is empty,
     * so the token only has an effect through the pair passed on.
     */
    public final void onPagedTokenReceived(String str) {
    }
}
