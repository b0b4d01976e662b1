package app.bike.repository;

import com.galbevel.hpb.shared.model.MyEbikeInformation;

import java.util.List;

import t.c.u_2;

/**
 * Each query takes the user sub as its first argument, alongside the frame number or MAC.
 */
public abstract class MyEbikeInformationDao {
  public abstract u_2<List<MyEbikeInformation>> findMyEbikes(String sub);

  public abstract long insert(MyEbikeInformation myEbikeInformation);

  public abstract u_2<MyEbikeInformation> findBikeInformation(String sub,
      String frameNumber);

  public abstract u_2<MyEbikeInformation> findBikeInformationByMac(String sub,
      String macAddress);
}
