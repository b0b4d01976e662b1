/*
 * Declares the storage operations for saved bike records, queried per user sub by frame number or
 * MAC address. Queries return RxJava Singles, while insert and delete return plain numbers
 * directly.
 */
package app.bike.repository;

import com.galbevel.hpb.shared.model.MyEbikeInformation;

import java.util.List;
import io.reactivex.Single;

public abstract class MyEbikeInformationDao {
  public abstract Single<List<MyEbikeInformation>> findMyEbikes(String sub);

  public abstract long insert(MyEbikeInformation myEbikeInformation);

  public abstract Single<MyEbikeInformation> findBikeInformation(String sub,
      String frameNumber);

  public abstract Single<MyEbikeInformation> findBikeInformationByMac(String sub,
      String macAddress);

  public abstract int delete(String sub, String macAddress);
}
