package app.dao.field;

import com.galbevel.hpb.ride.DisplayFieldRepositoryImpl;

import provider.d_2;

public final class DisplayFieldRepositoryFactory implements d_2<DisplayFieldRepositoryImpl> {
  public final qa.a_2<DataFieldMixDao> provider;

  public DisplayFieldRepositoryFactory(qa.a_2<DataFieldMixDao> obj) {
    this.provider = obj;
  }

  @Override
  public DisplayFieldRepositoryImpl get() {
    return newInstance(this.provider.get());
  }

  public static DisplayFieldRepositoryFactory create(qa.a_2<DataFieldMixDao> obj) {
    return new DisplayFieldRepositoryFactory(obj);
  }

  public static DisplayFieldRepositoryImpl newInstance(DataFieldMixDao obj) {
    return new DisplayFieldRepositoryImpl(obj);
  }
}
