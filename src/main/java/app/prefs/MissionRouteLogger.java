package app.prefs;

public final class MissionRouteLogger<T> implements t.c.d0.g<Integer> {
   public static final MissionRouteLogger INSTANCE = new MissionRouteLogger<>();

   @Override
   public final void accept(Integer it) {
      // Only logs the upcoming status and changes nothing.
      e0.a.a.a("MISSION_ROUTE_IMAGE: syncStatus will change to " + it);
   }
}
