package app.prefs;

public final class MissionProtobufLogger<T> implements t.c.d0.g<Integer> {
   public static final MissionProtobufLogger INSTANCE = new MissionProtobufLogger<>();

   @Override
   public final void accept(Integer it) {
      // Only logs the upcoming status and changes nothing.
      e0.a.a.a("MISSION_PROTOBUF:syncStatus will change to " + it);
   }
}
