package app.prefs;

public final class MissionSummaryLogger<T> implements t.c.d0.g<Integer> {
   public static final MissionSummaryLogger INSTANCE = new MissionSummaryLogger<>();

   @Override
   public final void accept(Integer it) {
      // Only logs the upcoming status and changes nothing.
      e0.a.a.a("MISSION_SUMMARY: syncStatus will change to " + it);
   }
}
