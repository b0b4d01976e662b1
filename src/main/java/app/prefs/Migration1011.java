package app.prefs;

public class Migration1011 extends n.x.y0.b {
   public Migration1011() {
      super(10, 11);
   }

   @Override
   public void a(n.z.a.g database) {
   }
}
