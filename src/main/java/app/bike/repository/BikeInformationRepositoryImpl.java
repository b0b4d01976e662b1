/*
 * Implements the bike information repository by combining a remote API, a local DAO and the
 * preference store. fetchBikeInformation looks up a frame number remotely and turns the response
 * into a MyEbikeInformation record; the Single fails when the response carries an error message.
 * save writes such a record through the DAO. The lookup, list and delete methods all forward to
 * the DAO, keyed by the user sub plus a frame number or MAC address. The constructor and every
 * method except deleteBikeInformation reject null arguments up front through the Kotlin runtime
 * checks.
 */
package app.bike.repository;

import com.galbevel.hpb.api.bikeInfomation.BikeInformation;
import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi;
import com.galbevel.hpb.shared.domain.BikeInformationRepository;
import com.galbevel.hpb.shared.domain.PreferenceStore;
import com.galbevel.hpb.shared.model.MyEbikeInformation;
import com.galbevel.hpb.shared.presentation.InvalidFrameNumberException;

import java.util.List;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class BikeInformationRepositoryImpl implements BikeInformationRepository {
  public final PreferenceStore preferenceStore;

  public final BikeInformationApi bikeInformationApi;

  public final MyEbikeInformationDao myEbikeInformationDao;

  public BikeInformationRepositoryImpl(PreferenceStore preferenceStore,
      BikeInformationApi bikeInformationApi, MyEbikeInformationDao myEbikeInformationDao) {
    Intrinsics.checkNotNullParameter(preferenceStore,"preferenceStore");
    Intrinsics.checkNotNullParameter(bikeInformationApi,"bikeInformationApi");
    Intrinsics.checkNotNullParameter(myEbikeInformationDao,"myEbikeInformationDAO");


    this.preferenceStore = preferenceStore;
    this.bikeInformationApi = bikeInformationApi;
    this.myEbikeInformationDao = myEbikeInformationDao;
  }

  /**
   * Nothing runs until the returned Single is subscribed. The mapping runs for each emitted
   * response, so the user sub is read from the preference store when the response arrives, not
   * when this method is called.
   */
  @Override public Single<MyEbikeInformation> fetchBikeInformation(final String frameNumber,
      final String macAddress) {
    Intrinsics.checkNotNullParameter(frameNumber,"frameNumber");
    Intrinsics.checkNotNullParameter(macAddress, "macAddress");

    Single<MyEbikeInformation> single =
        bikeInformationApi.getBikeInformation(frameNumber).map(
            new Function<BikeInformation, MyEbikeInformation>() {
              @Override public MyEbikeInformation apply(BikeInformation it) throws Exception {
                Intrinsics.checkNotNullParameter(it,"it");

                // A non-empty error message means the frame number was rejected
                boolean isEmpty = it.getErrorMsg().length() == 0;
                // Thrown inside map, the exception becomes the Single's error signal instead of
                // escaping this method; a message of even one character fails the lookup.
                if (!isEmpty) {
                  throw new InvalidFrameNumberException();
                }

                // The record keeps both the frame number the caller passed and the one the server
                // returned, as its first and last constructor arguments.
                return new MyEbikeInformation(
                    frameNumber,
                    macAddress,
                    preferenceStore.getUserSub(),
                    it.getItemId(),
                    it.getItemGroupName(),
                    Integer.valueOf(it.getModelYear()),
                    it.getImageURL(),
                    it.getServerName(),
                    it.getCountry(),
                    it.getFrameNumber()
                    );
              }
            }
             );

    Intrinsics.checkNotNullExpressionValue(single, "bikeInformationApi.getBi\u2026          }\n            }");
    return single;
  }

  @Override public Single<MyEbikeInformation> getBikeInformation(String sub, String frameNumber) {
    Intrinsics.checkNotNullParameter(sub,"sub");
    Intrinsics.checkNotNullParameter(frameNumber,"frameNumber");

    return myEbikeInformationDao.findBikeInformation(sub, frameNumber);
  }

  @Override public Single<MyEbikeInformation> getBikeInformationByMac(String sub,
      String macAddress) {
    Intrinsics.checkNotNullParameter(sub,"sub");
    Intrinsics.checkNotNullParameter(macAddress,"macAddress");


    return myEbikeInformationDao.findBikeInformationByMac(sub, macAddress);
  }

  @Override public Single<List<MyEbikeInformation>> getMyEbikes(String sub) {
    Intrinsics.checkNotNullParameter(sub, "sub");

    return myEbikeInformationDao.findMyEbikes(sub);
  }

  @Override public Completable deleteBikeInformation(final String sub, final String macAddress) {
    // fromAction defers the delete until subscription and repeats it on each subscription. The row
    // count that delete returns is not passed on; the Completable signals only completion or
    // error.
    return Completable.fromAction(() -> myEbikeInformationDao.delete(sub, macAddress));
  }

  @Override public long save(MyEbikeInformation myEbikeInformation) {
    Intrinsics.checkNotNullParameter(myEbikeInformation,"myEbikeInformation");

    // Returns whatever the DAO's insert returns, without checking it.
    return myEbikeInformationDao.insert(myEbikeInformation);
  }
}
